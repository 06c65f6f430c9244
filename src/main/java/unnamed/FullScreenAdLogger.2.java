package unnamed;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kotlin.core.config.ProxyConfig;
import com.kwad.sdk.core.response.model.AdInfo;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class FullScreenAdLogger {
    // Walks the feed ad's internal fields for each ad network (pangle, gdt, ks, baidu) and prints what it finds.
    public static void logMaterials(TTFeedAd ad) {
        // A single try covers the whole walk. The nested catch blocks rethrow, so the first
        // failure anywhere stops all further output for this ad.
        try {
            // When isNeedMaterial reports false, the ad is not wrapped and nothing is printed.
            // This is the only early exit.
            if (!ProxyConfig.instance().isNeedMaterial()) {
                return;
            }
            JsonWrapper jsonWrapper = JsonWrapper.wrap(ad);
            Gson g = (new GsonBuilder()).disableHtmlEscaping().create();

            // One instance is serialized by every print below, so anything set on it in one branch
            // also shows in every later print for the same ad.
            AdLogEntry adLogEntry = new AdLogEntry();

            // Every section under "b" is guarded by this check. The top-level "iz" section further
            // down is checked separately and still runs when "b" has no content.
            if (hasContent(jsonWrapper.child("b").value)) {
                if (hasContent(jsonWrapper.child("b").child("by").value)) {
                    JsonWrapper byData = jsonWrapper.child("b").child("by");
                    System.out.println("TTFeedAd---b---by---");
                    if (hasContent(byData.child("wn").value)) {
                        // The flag starts true and only "pangle" sets it false, so the detailed
                        // block below runs for "pangle" alone. "baidu", "gdt", "ks" and any
                        // unlisted value skip straight past it, and nothing is printed for them in
                        // this branch.
                        boolean safeCondition = true;
                        switch (byData.child("wn").asString()) {
                            case "baidu":
                                safeCondition = true;
                                break;
                            case "gdt":
                                safeCondition = true;
                                break;
                            case "ks":
                                safeCondition = true;
                                break;
                            case "pangle":
                                safeCondition = false;
                                break;
                        }
                        if (!safeCondition) {
                            try {
                                // The price lookup order is "r", then "p", then "yv", then "zv",
                                // and the first one with content wins. When "r" holds an Integer,
                                // it is not the JSON text, so "p" is parsed instead even though
                                // "p" was never checked here. An empty or non-JSON "p" then throws
                                // and ends logging for the ad.
                                if (hasContent(byData.child("r").value)) {
                                    JSONObject ext;
                                    if (byData.child("r").value instanceof Integer) {
                                        // optDouble yields NaN when "bidding_rit_cpm" is missing
                                        // or not numeric, so the string is "NaN" rather than an
                                        // exception. For example, {"bidding_rit_cpm":12.5} gives
                                        // "12.5" and {} gives "NaN".
                                        ext = new JSONObject(byData.child("p").asString());
                                        (ext.optDouble("bidding_rit_cpm") + "").toString();
                                    } else {
                                        ext = new JSONObject(byData.child("r").asString());
                                        (ext.optDouble("bidding_rit_cpm") + "").toString();
                                    }

                                } else if (hasContent(byData.child("p").value)) {
                                    JSONObject ext = new JSONObject(byData.child("p").asString());
                                    (ext.optDouble("bidding_rit_cpm") + "").toString();
                                } else if (hasContent(byData.child("yv").value)) {
                                    String ecpm = byData.child("yv").cast(Double.class).toString();
                                } else if (hasContent(byData.child("zv").value)) {
                                    String ecpm = byData.child("zv").cast(Double.class).toString();
                                }
                            } catch (Exception e) {
                                // Any parse failure in the price lookup is rethrown unchecked, so
                                // the outer catch takes it and every section after this one is
                                // skipped for this ad; nothing further is printed.
                                throw new RuntimeException(e);
                            }
                            if (hasContent(byData.child("h").value)) {
                                JsonWrapper p = byData.child("h");
                                if (hasContent(p.child("f").value)) {
                                    JsonWrapper k = p.child("f");
                                    if (hasContent(k.child("fn").value)) {
                                        String fn = k.child("fn").asString();
                                    }
                                    if (hasContent(k.child("dx").value)) {
                                        String dx = k.child("dx").asString();
                                    }
                                    if (hasContent(k.child("kc").value)) {
                                        String kc;
                                        // "jk" is read only when "kc" has content but its string
                                        // is empty. When "kc" itself has no content, the outer
                                        // check fails and "jk" is never consulted. The "bz/nx"
                                        // pangle path below has no such fallback.
                                        if (isNotEmpty(k.child("kc").asString())) {
                                            kc = k.child("kc").asString();
                                        } else if (hasContent(k.child("jk").value)) {
                                            kc = k.child("jk").asString();
                                        }
                                    }
                                    if (hasContent(k.child("b").value)) {
                                        String le = k.child("b").asString();
                                    }
                                    if (hasContent(k.child("jq").value)) {
                                        ArrayList<Object> jq = (ArrayList<Object>) k.child("jq").cast(ArrayList.class);
                                        if (!jq.isEmpty()) {
                                            // Only the first element of "jq" is inspected.
                                            if (hasContent(JsonWrapper.wrap(jq.get(0)).child("bz"))) {
                                                String bz = JsonWrapper.wrap(jq.get(0)).child("bz").asString();
                                            }
                                        }
                                    }

                                    if (hasContent(k.child("er").value)) {
                                        JsonWrapper er = k.child("er");
                                        if (hasContent(er.child("bz").value)) {
                                            JsonWrapper bz = er.child("bz");
                                            // The nested read goes "er" to "bz" to "g", and each
                                            // level is checked before descending.
                                            if (hasContent(bz.child("g").value)) {
                                                String g2 = bz.child("g").asString();
                                            }
                                        }
                                    }

                                }
                            }
                            System.out.println("TTFeedAd---b---by---wn---csj---" + g.toJson(adLogEntry));
                        }
                    }
                }

                // This is independent of the "by" section above, so both sections can print for
                // the same ad.
                if (hasContent(jsonWrapper.child("b").child("bz").value)) {
                    System.out.println("TTFeedAd---b---bz");
                    JsonWrapper bzData = jsonWrapper.child("b").child("bz");
                    if (hasContent(bzData.child("f").value)) {
                        JsonWrapper bzData_f = bzData.child("f");
                        if (hasContent(bzData_f.child("dp").value)) {
                            // The raw value is cast directly rather than through cast(). Any other
                            // list type throws ClassCastException, which ends logging through the
                            // outer catch.
                            CopyOnWriteArrayList listData = (CopyOnWriteArrayList) bzData_f.child("dp").value;
                            System.out.println("TTFeedAd---b---bz---dq--" + listData.size());
                        }
                        if (hasContent(bzData_f.child("nx").value)) {
                            // Same direct cast as "dp". Each element is dispatched on its own "wn"
                            // value, and an element with an unlisted value prints nothing.
                            CopyOnWriteArrayList listData = (CopyOnWriteArrayList) bzData_f.child("nx").value;
                            System.out.println("TTFeedAd---b---bz---nx--" + listData.size());
                            if (!listData.isEmpty()) {
                                for (Object item : listData) {
                                    JsonWrapper objectData = JsonWrapper.wrap(item);
                                    switch (Objects.toString(objectData.child("wn").asString(), "")) {
                                        case "gdt": {
                                            // The price comes from "yv" first, and from "zv" only
                                            // when "yv" has no content.
                                            if (hasContent(objectData.child("yv").value)) {
                                                String ecpm = objectData.child("yv").cast(Double.class).toString();
                                            } else if (hasContent(objectData.child("zv").value)) {
                                                String ecpm = objectData.child("zv").cast(Double.class).toString();
                                            }
                                            // The material object is reached through a fixed path.
                                            // The "bz/nx" and "q" gdt paths read key "M" at the
                                            // end of it, while the "iz" and "qp/yo" gdt paths read
                                            // "N".
                                            JsonWrapper aData = objectData.child("h").child("a").child("f").child("b");

                                            if (hasContent(aData.child("M").value)) {
                                                JSONObject m = (JSONObject) aData.child("M").cast(JSONObject.class);
                                                String img = m.optString("img");
                                                String video = m.optString("video");
                                                String txt = m.optString("txt");
                                                String desc = m.optString("desc");
                                                String button_txt = m.optString("button_txt");
                                                String customized_invoke_url = m.optString("customized_invoke_url");
                                            }
                                            System.out.println("TTFeedAd---b---bz---nx---gdt---" + g.toJson(adLogEntry));
                                            break;
                                        }
                                        case "ks": {
                                            if (hasContent(objectData.child("yv").value)) {
                                                String ecpm = objectData.child("yv").cast(Double.class).toString();
                                            } else if (hasContent(objectData.child("zv").value)) {
                                                String ecpm = objectData.child("zv").cast(Double.class).toString();
                                            }
                                            // Only the first AdInfo in the list is read. Within
                                            // it, only the first entry of materialFeatureList is
                                            // read.
                                            ArrayList<Object> adInfoList = (ArrayList<Object>) objectData.child("h").child("a").child("mAdTemplate").child("adInfoList").cast(ArrayList.class);
                                            if (adInfoList != null && !adInfoList.isEmpty()) {
                                                AdInfo adInfo = (AdInfo) adInfoList.get(0);
                                                // Each of the three info blocks is checked for null
                                                // on its own, so a missing one skips only its own
                                                // fields.
                                                if (adInfo.adMaterialInfo != null) {
                                                    if (!adInfo.adMaterialInfo.materialFeatureList.isEmpty()) {
                                                        String l = adInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl;
                                                        String coverUrl = adInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl;
                                                    }
                                                }
                                                if (adInfo.adConversionInfo != null) {
                                                    String appDownloadUrl = adInfo.adConversionInfo.appDownloadUrl;
                                                }
                                                if (adInfo.adBaseInfo != null) {
                                                    String productName = adInfo.adBaseInfo.productName;
                                                    String adDescription = adInfo.adBaseInfo.adDescription;
                                                    String appName = adInfo.adBaseInfo.appName;
                                                    String adActionDescription = adInfo.adBaseInfo.adActionDescription;
                                                    String clickUrl = adInfo.adBaseInfo.clickUrl;

                                                }
                                            }
                                            System.out.println("TTFeedAd---b---bz---nx---ks---" + g.toJson(adLogEntry));
                                            break;
                                        }
                                        case "baidu": {

                                            if (hasContent(objectData.child("yv").value)) {
                                                String ecpm = objectData.child("yv").cast(Double.class).toString();
                                            } else if (hasContent(objectData.child("zv").value)) {
                                                String ecpm = objectData.child("zv").cast(Double.class).toString();
                                            }

                                            // The baidu material sits at "h.a.h" under this
                                            // element. Under "qp/yo" it sits at "k.a.h", and under
                                            // "zv/aj/ja" at "lw.c.mAdProd.Q".
                                            JsonWrapper aData = objectData.child("h").child("a").child("h");
                                            if (hasContent(aData.child("ai").value)) {
                                                JSONObject adJson = (JSONObject) aData.child("ai").cast(JSONObject.class);
                                                String appname = adJson.optString("appname");
                                                String tit = adJson.optString("tit");
                                                String w_picurl = adJson.optString("w_picurl");
                                                String curl = adJson.optString("curl");
                                                String vurl = adJson.optString("vurl");

                                            }

                                            System.out.println("TTFeedAd---b---bz---nx---baidu---" + g.toJson(adLogEntry));
                                            break;
                                        }
                                        case "pangle": {
                                            try {
                                                // Same "r", "p", "yv", "zv" order and Integer rule
                                                // as the "by" section. A failure here also ends the
                                                // whole walk, not just this element.
                                                if (hasContent(objectData.child("r").value)) {
                                                    JSONObject ext;
                                                    if (objectData.child("r").value instanceof Integer) {
                                                        ext = new JSONObject(objectData.child("p").asString());
                                                        (ext.optDouble("bidding_rit_cpm") + "").toString();
                                                    } else {
                                                        ext = new JSONObject(objectData.child("r").asString());
                                                        (ext.optDouble("bidding_rit_cpm") + "").toString();
                                                    }
                                                } else if (hasContent(objectData.child("p").value)) {
                                                    JSONObject ext = new JSONObject(objectData.child("p").asString());
                                                    (ext.optDouble("bidding_rit_cpm") + "").toString();
                                                } else if (hasContent(objectData.child("yv").value)) {
                                                    String ecpm = objectData.child("yv").cast(Double.class).toString();
                                                } else if (hasContent(objectData.child("zv").value)) {
                                                    String ecpm = objectData.child("zv").cast(Double.class).toString();
                                                }
                                            } catch (Exception e) {
                                                throw new RuntimeException(e);
                                            }
                                            if (hasContent(objectData.child("h").value)) {
                                                JsonWrapper p = objectData.child("h");
                                                if (hasContent(p.child("f").value)) {
                                                    JsonWrapper k = p.child("f");
                                                    if (hasContent(k.child("fn").value)) {
                                                        String fn = k.child("fn").asString();
                                                    }
                                                    if (hasContent(k.child("dx").value)) {
                                                        String dx = k.child("dx").asString();
                                                    }
                                                    // This path has no "jk" fallback, unlike the same
                                                    // read in the "by" section.
                                                    if (hasContent(k.child("kc").value)) {
                                                        String kc = k.child("kc").asString();
                                                    }
                                                    if (hasContent(k.child("b").value)) {
                                                        String le = k.child("b").asString();
                                                    }
                                                    if (hasContent(k.child("jq").value)) {
                                                        ArrayList<Object> jq = (ArrayList<Object>) k.child("jq").cast(ArrayList.class);
                                                        if (!jq.isEmpty()) {
                                                            if (hasContent(JsonWrapper.wrap(jq.get(0)).child("bz"))) {
                                                                String bz = JsonWrapper.wrap(jq.get(0)).child("bz").asString();
                                                            }
                                                        }
                                                    }

                                                    if (hasContent(k.child("er").value)) {
                                                        JsonWrapper er = k.child("er");
                                                        if (hasContent(er.child("bz").value)) {
                                                            JsonWrapper bz = er.child("bz");
                                                            if (hasContent(bz.child("g").value)) {
                                                                String g2 = bz.child("g").asString();
                                                            }
                                                        }
                                                    }

                                                }
                                            }
                                            System.out.println("TTFeedAd---b---bz---nx---csj---" + g.toJson(adLogEntry));

                                            break;
                                        }

                                    }
                                }
                            }
                        }
                    }

                }

                if (hasContent(jsonWrapper.child("b").child("iz").value)) {
                    JsonWrapper izData = jsonWrapper.child("b").child("iz");
                    if (hasContent(izData.child("x").value)) {
                        // Only "pangle" turns this on. "ks", "gdt" and any unlisted value go to
                        // the else switch, which handles "gdt" and "ks" only, so "baidu" or any
                        // other value prints nothing here.
                        boolean isNormalCallback = false;

                        switch (izData.child("x").asString()) {
                            case "pangle":
                                isNormalCallback = true;
                                break;
                            case "ks":
                                isNormalCallback = false;
                                break;
                            case "gdt":
                                isNormalCallback = false;
                                break;
                        }
                        if (isNormalCallback) {
                            try {
                                // Same price order and Integer rule as the other pangle paths.
                                if (hasContent(izData.child("r").value)) {
                                    JSONObject ext;
                                    if (izData.child("r").value instanceof Integer) {
                                        ext = new JSONObject(izData.child("p").asString());
                                        (ext.optDouble("bidding_rit_cpm") + "").toString();
                                    } else {
                                        ext = new JSONObject(izData.child("r").asString());
                                        (ext.optDouble("bidding_rit_cpm") + "").toString();
                                    }
                                } else if (hasContent(izData.child("p").value)) {
                                    JSONObject ext = new JSONObject(izData.child("p").asString());
                                    (ext.optDouble("bidding_rit_cpm") + "").toString();
                                } else if (hasContent(izData.child("yv").value)) {
                                    String ecpm = izData.child("yv").cast(Double.class).toString();
                                } else if (hasContent(izData.child("zv").value)) {
                                    String ecpm = izData.child("zv").cast(Double.class).toString();
                                }
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                            if (hasContent(izData.child("k").value)) {
                                JsonWrapper k = izData.child("k");
                                if (hasContent(k.child("qp").value)) {
                                    JsonWrapper qp = k.child("qp");
                                    if (hasContent(qp.child("jc").value)) {
                                        String jc = qp.child("jc").asString();
                                    }
                                    // "o" wins. "hl.g" is read only when "o" has no content.
                                    if (hasContent(qp.child("o").value)) {
                                        String o = qp.child("o").asString();
                                    } else if (hasContent(qp.child("hl").value)) {
                                        if (hasContent(qp.child("hl").child("g").value)) {
                                            String hlG = qp.child("hl").child("g").asString();
                                        }
                                    }
                                    // "ec.q" wins. "f" is read only when "ec" has no content.
                                    if (hasContent(qp.child("ec").value)) {
                                        JsonWrapper ec = qp.child("ec");
                                        if (hasContent(ec.child("q").value)) {
                                            String q = ec.child("q").asString();
                                        }
                                    } else if (hasContent(qp.child("f").value)) {
                                        String f = qp.child("f").asString();
                                    }
                                    if (hasContent(qp.child("au").value)) {
                                        String au = qp.child("au").asString();
                                    }
                                    // When "ey.b" has content, its "l" and "f" are read and the
                                    // "g" list is skipped. The "g" list is read when "ey" is
                                    // absent, or when "ey" is present without "b".
                                    if (hasContent(qp.child("ey").value)) {
                                        JsonWrapper ey = qp.child("ey");
                                        if (hasContent(ey.child("b").value)) {
                                            JsonWrapper b = ey.child("b");
                                            if (hasContent(b.child("l").value)) {
                                                String l = b.child("l").asString();
                                            }
                                            if (hasContent(b.child("f").value)) {
                                                String f = b.child("f").asString();
                                            }
                                        } else if (hasContent(qp.child("g").value)) {
                                            // Only the first element of "g" is inspected.
                                            ArrayList<Object> gList = (ArrayList<Object>) qp.child("g").cast(ArrayList.class);
                                            if (!gList.isEmpty()) {
                                                if (hasContent(JsonWrapper.wrap(gList.get(0)).child("b").value)) {
                                                    String b = JsonWrapper.wrap(gList.get(0)).child("b").asString();
                                                }
                                            }
                                        }
                                    } else if (hasContent(qp.child("g").value)) {
                                        ArrayList<Object> gList = (ArrayList<Object>) qp.child("g").cast(ArrayList.class);
                                        if (!gList.isEmpty()) {
                                            if (hasContent(JsonWrapper.wrap(gList.get(0)).child("b").value)) {
                                                String b = JsonWrapper.wrap(gList.get(0)).child("b").asString();
                                            }
                                        }
                                    }
                                }

                            }
                            System.out.println("TTFeedAd---b---iz---csj---" + g.toJson(adLogEntry));

                        } else {
                            // This switch only sees values that did not turn on isNormalCallback,
                            // and it handles just "gdt" and "ks".
                            switch (izData.child("x").asString()) {
                                case "gdt": {
                                    if (hasContent(izData.child("yv").value)) {
                                        String ecpm = izData.child("yv").cast(Double.class).toString();
                                    } else if (hasContent(izData.child("zv").value)) {
                                        String ecpm = izData.child("zv").cast(Double.class).toString();
                                    }
                                    // This material path starts at "k" rather than "h", unlike the
                                    // "bz/nx" section.
                                    JsonWrapper aData = izData.child("k").child("a").child("f").child("b");

                                    if (hasContent(aData.child("N").value) && hasContent(aData.child("N").value)) {
                                        JSONObject m = (JSONObject) aData.child("N").cast(JSONObject.class);
                                        String img = m.optString("img");
                                        String video = m.optString("video");
                                        String txt = m.optString("txt");
                                        String desc = m.optString("desc");
                                        String button_txt = m.optString("button_txt");
                                        String customized_invoke_url = m.optString("customized_invoke_url");
                                    }
                                    System.out.println("TTFeedAd---b---iz---gdt---" + g.toJson(adLogEntry));
                                    break;
                                }
                                case "ks": {
                                    if (hasContent(izData.child("yv").value)) {
                                        String ecpm = izData.child("yv").cast(Double.class).toString();
                                    } else if (hasContent(izData.child("zv").value)) {
                                        String ecpm = izData.child("zv").cast(Double.class).toString();
                                    }
                                    // Only the first AdInfo and its first material feature are
                                    // read, the same as in the "bz/nx" ks handler.
                                    ArrayList<Object> adInfoList = (ArrayList<Object>) izData.child("k").child("a").child("mAdTemplate").child("adInfoList").cast(ArrayList.class);
                                    if (adInfoList != null && !adInfoList.isEmpty()) {
                                        AdInfo adInfo = (AdInfo) adInfoList.get(0);
                                        if (adInfo.adMaterialInfo != null) {
                                            if (!adInfo.adMaterialInfo.materialFeatureList.isEmpty()) {
                                                String l = adInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl;
                                                String coverUrl = adInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl;
                                            }
                                        }
                                        if (adInfo.adConversionInfo != null) {
                                            String appDownloadUrl = adInfo.adConversionInfo.appDownloadUrl;
                                        }
                                        if (adInfo.adBaseInfo != null) {
                                            String productName = adInfo.adBaseInfo.productName;
                                            String adDescription = adInfo.adBaseInfo.adDescription;
                                            String appName = adInfo.adBaseInfo.appName;
                                            String adActionDescription = adInfo.adBaseInfo.adActionDescription;
                                            String clickUrl = adInfo.adBaseInfo.clickUrl;

                                        }
                                    }
                                    System.out.println("TTFeedAd---b---iz---ks---" + g.toJson(adLogEntry));

                                    break;
                                }
                            }
                        }
                    }
                }

                if (hasContent(jsonWrapper.child("b").child("b").value)) {
                    JsonWrapper bData = jsonWrapper.child("b").child("b");
                    if (hasContent(bData.child("qp").value)) {
                        JsonWrapper qp = bData.child("qp");
                        if (hasContent(qp.child("yo").value)) {
                            // This goes through cast(), unlike the direct casts in the "bz"
                            // section. The size is printed before the list is walked, including
                            // when it is 0.
                            CopyOnWriteArrayList yo = (CopyOnWriteArrayList) qp.child("yo").cast(CopyOnWriteArrayList.class);
                            System.out.println("TTFeedAd---b---b---qp---yo---大小" + yo.size());

                            if (!yo.isEmpty()) {
                                for (Object item : yo) {
                                    JsonWrapper yoData = JsonWrapper.wrap(item);
                                    // Elements here are dispatched on "x", not "wn". An unlisted
                                    // value prints nothing for that element.
                                    switch (Objects.toString(yoData.child("x").asString(), "")) {
                                        case "gdt": {
                                            if (hasContent(yoData.child("yv").value)) {
                                                String ecpm = yoData.child("yv").cast(Double.class).toString();
                                            } else if (hasContent(yoData.child("zv").value)) {
                                                String ecpm = yoData.child("zv").cast(Double.class).toString();
                                            }
                                            JsonWrapper aData = yoData.child("k").child("a").child("f").child("b");

                                            if (hasContent(aData.child("N").value)) {
                                                JSONObject m = (JSONObject) aData.child("N").cast(JSONObject.class);
                                                String img = m.optString("img");
                                                String video = m.optString("video");
                                                String txt = m.optString("txt");
                                                String desc = m.optString("desc");
                                                String button_txt = m.optString("button_txt");
                                                String customized_invoke_url = m.optString("customized_invoke_url");
                                            }
                                            System.out.println("TTFeedAd---b---b---qp---yo---gdt---" + g.toJson(adLogEntry));

                                            break;
                                        }
                                        case "ks": {
                                            if (hasContent(yoData.child("yv").value)) {
                                                String ecpm = yoData.child("yv").cast(Double.class).toString();
                                            } else if (hasContent(yoData.child("zv").value)) {
                                                String ecpm = yoData.child("zv").cast(Double.class).toString();
                                            }
                                            ArrayList<Object> adInfoList = (ArrayList<Object>) yoData.child("k").child("a").child("mAdTemplate").child("adInfoList").cast(ArrayList.class);
                                            if (adInfoList != null && !adInfoList.isEmpty()) {
                                                AdInfo adInfo = (AdInfo) adInfoList.get(0);
                                                if (adInfo.adMaterialInfo != null) {
                                                    if (!adInfo.adMaterialInfo.materialFeatureList.isEmpty()) {
                                                        String l = adInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl;
                                                        String coverUrl = adInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl;
                                                    }
                                                }
                                                if (adInfo.adConversionInfo != null) {
                                                    String appDownloadUrl = adInfo.adConversionInfo.appDownloadUrl;
                                                }
                                                if (adInfo.adBaseInfo != null) {
                                                    String productName = adInfo.adBaseInfo.productName;
                                                    String adDescription = adInfo.adBaseInfo.adDescription;
                                                    String appName = adInfo.adBaseInfo.appName;
                                                    String adActionDescription = adInfo.adBaseInfo.adActionDescription;
                                                    String clickUrl = adInfo.adBaseInfo.clickUrl;

                                                }
                                            }
                                            System.out.println("TTFeedAd---b---b---qp---yo---ks---" + g.toJson(adLogEntry));
                                            break;
                                        }
                                        case "baidu": {

                                            if (hasContent(yoData.child("yv").value)) {
                                                String ecpm = yoData.child("yv").cast(Double.class).toString();
                                            } else if (hasContent(yoData.child("zv").value)) {
                                                String ecpm = yoData.child("zv").cast(Double.class).toString();
                                            }
                                            // The baidu material sits at "k.a.h" in this list.
                                            JsonWrapper aData = yoData.child("k").child("a").child("h");

                                            if (hasContent(aData.child("ai").value)) {
                                                JSONObject adJson = (JSONObject) aData.child("ai").cast(JSONObject.class);
                                                String appname = adJson.optString("appname");
                                                String tit = adJson.optString("tit");
                                                String w_picurl = adJson.optString("w_picurl");
                                                String curl = adJson.optString("curl");
                                                String vurl = adJson.optString("vurl");

                                            }
                                            System.out.println("TTFeedAd---b---b---qp---yo---baidu---" + g.toJson(adLogEntry));

                                            break;
                                        }
                                        case "pangle": {
                                            try {
                                                // Same price order and Integer rule as the other
                                                // pangle paths. A failure here ends the walk for
                                                // every later element and section.
                                                if (hasContent(yoData.child("r").value)) {
                                                    JSONObject ext;
                                                    if (yoData.child("r").value instanceof Integer) {
                                                        ext = new JSONObject(yoData.child("p").asString());
                                                        (ext.optDouble("bidding_rit_cpm") + "").toString();
                                                    } else {
                                                        ext = new JSONObject(yoData.child("r").asString());
                                                        (ext.optDouble("bidding_rit_cpm") + "").toString();
                                                    }
                                                } else if (hasContent(yoData.child("p").value)) {
                                                    JSONObject ext = new JSONObject(yoData.child("p").asString());
                                                    (ext.optDouble("bidding_rit_cpm") + "").toString();
                                                } else if (hasContent(yoData.child("yv").value)) {
                                                    String ecpm = yoData.child("yv").cast(Double.class).toString();
                                                } else if (hasContent(yoData.child("zv").value)) {
                                                    String ecpm = yoData.child("zv").cast(Double.class).toString();
                                                }
                                            } catch (Exception e) {
                                                throw new RuntimeException(e);
                                            }

                                            // The fields come straight from "k.qp" without
                                            // checking that "k" or "qp" has content first. The
                                            // following checks run on whatever that path yields.
                                            JsonWrapper q = yoData.child("k").child("qp");
                                            if (hasContent(q.child("jc").value)) {
                                                String jc = q.child("jc").asString();
                                            }

                                            // Unlike the "b/iz" path, "o" must also be a non-empty
                                            // string to win here. An "o" that has content but an
                                            // empty string falls through to "hl.g".
                                            if (hasContent(q.child("o").value) && isNotEmpty(q.child("o").asString())){
                                                String o = q.child("o").asString();
                                            }else if (hasContent(q.child("hl").value)) {
                                                if (hasContent(q.child("hl").child("g").value)) {
                                                    String hlG = q.child("hl").child("g").asString();
                                                }
                                            }

                                            // "ec.q" wins. "f" is read only when "ec" has no
                                            // content.
                                            if (hasContent(q.child("ec").value)) {
                                                JsonWrapper ec = q.child("ec");
                                                if (hasContent(ec.child("q").value)) {
                                                    String q2 = ec.child("q").asString();
                                                }
                                            } else if (hasContent(q.child("f").value)) {
                                                String f = q.child("f").asString();
                                            }

                                            if (hasContent(q.child("au").value)) {
                                                String au = q.child("au").asString();
                                            }
                                            // When "ey.b" has content, its "l" and "f" are read.
                                            // Otherwise, or when "ey" is absent, the first element
                                            // of "g" is read.
                                            if (hasContent(q.child("ey").value)) {
                                                JsonWrapper ey = q.child("ey");
                                                if (hasContent(ey.child("b").value)) {
                                                    JsonWrapper b = ey.child("b");
                                                    if (hasContent(b.child("l").value)) {
                                                        String l = b.child("l").asString();
                                                    }
                                                    if (hasContent(b.child("f").value)) {
                                                        String f = b.child("f").asString();
                                                    }
                                                } else if (hasContent(q.child("g").value)) {
                                                    ArrayList<Object> gList = (ArrayList<Object>) q.child("g").cast(ArrayList.class);
                                                    if (!gList.isEmpty()) {
                                                        if (hasContent(JsonWrapper.wrap(gList.get(0)).child("b").value)) {
                                                            String b = JsonWrapper.wrap(gList.get(0)).child("b").asString();
                                                        }
                                                    }
                                                }
                                            } else if (hasContent(q.child("g").value)) {
                                                ArrayList<Object> gList = (ArrayList<Object>) q.child("g").cast(ArrayList.class);
                                                if (!gList.isEmpty()) {
                                                    if (hasContent(JsonWrapper.wrap(gList.get(0)).child("b").value)) {
                                                        String b = JsonWrapper.wrap(gList.get(0)).child("b").asString();
                                                    }
                                                }
                                            }
                                            System.out.println("TTFeedAd---b---b---qp---yo---csj---" + g.toJson(adLogEntry));
                                            break;
                                        }
                                    }
                                }
                            }

                        }
                        hasContent(qp.child("iz").value);
                    }

                }

                // This section dispatches on "il" and takes the price from "x" rather than "yv" or
                // "zv". "ks" and "baidu" print without reading any fields.
                if (hasContent(jsonWrapper.child("b").child("q").value)) {
                    JsonWrapper qData = jsonWrapper.child("b").child("q");
                    if (hasContent(qData.child("il").value)) {
                        switch (qData.child("il").asString()) {
                            case "gdt": {
                                if (hasContent(qData.child("x").value)) {
                                    String ecpm = qData.child("x").cast(Double.class).toString();
                                }
                                JsonWrapper aData = qData.child("lw").child("a").child("f").child("b");

                                if (hasContent(aData.child("M").value)) {
                                    JSONObject m = (JSONObject) aData.child("M").cast(JSONObject.class);
                                    String img = m.optString("img");
                                    String video = m.optString("video");
                                    String txt = m.optString("txt");
                                    String desc = m.optString("desc");
                                    String button_txt = m.optString("button_txt");
                                    String customized_invoke_url = m.optString("customized_invoke_url");
                                }

                                System.out.println("TTFeedAd---b---q---gdt---" + g.toJson(adLogEntry));
                                break;
                            }
                            case "ks": {

                                System.out.println("TTFeedAd---b---q---ks---" + g.toJson(adLogEntry));
                                break;
                            }
                            case "baidu": {

                                System.out.println("TTFeedAd---b---q---baidu---" + g.toJson(adLogEntry));
                                break;
                            }
                            case "pangle": {

                                if (hasContent(qData.child("x").value)) {
                                    String ecpm = qData.child("x").cast(Double.class).toString();
                                }

                                // Pangle fields here come from "lw.aj".
                                JsonWrapper k = qData.child("lw").child("aj");
                                // Only the first element of "b" is inspected.
                                if (hasContent(k.child("b").value)) {
                                    ArrayList<Object> b = (ArrayList<Object>) k.child("b").cast(ArrayList.class);
                                    if (!b.isEmpty()) {
                                        JsonWrapper bData = JsonWrapper.wrap(b.get(0));
                                        if (hasContent(bData.child("zv").value)) {
                                            String zv = bData.child("zv").asString();
                                        }
                                    }
                                }

                                if (hasContent(k.child("k").value)) {
                                    String k2 = k.child("k").asString();
                                }
                                if (hasContent(k.child("rl").value)) {
                                    String rl = k.child("rl").asString();
                                }
                                if (hasContent(k.child("tc").value)) {
                                    String tc = k.child("tc").asString();
                                }

                                if (hasContent(k.child("t").value)) {
                                    String t = k.child("t").asString();
                                }

                                // "v.q" wins. "a" is read only when "v" has no content.
                                if (hasContent(k.child("v").value)) {
                                    JsonWrapper v2Data = k.child("v");
                                    if (hasContent(v2Data.child("q").value)) {
                                        String q2 = v2Data.child("q").asString();
                                    }
                                } else if (hasContent(k.child("a").value)) {
                                    String a = k.child("a").asString();
                                }

                                System.out.println("TTFeedAd---b---q---csj---" + g.toJson(adLogEntry));

                                break;
                            }
                        }

                    }

                }

                // Each element of "aj.ja" is dispatched on "il". The "aj.q" list after the loop
                // only has its size printed.
                if (hasContent(jsonWrapper.child("b").child("zv").value)) {
                    JsonWrapper zvData = jsonWrapper.child("b").child("zv");

                    if (hasContent(zvData.child("aj").value)) {
                        JsonWrapper ajData = zvData.child("aj");
                        if (hasContent(ajData.child("ja").value)) {
                            // This goes through cast() and must yield a CopyOnWriteArrayList.
                            CopyOnWriteArrayList listData = (CopyOnWriteArrayList) ajData.child("ja").cast(CopyOnWriteArrayList.class);
                            // An empty list skips both the size print and the loop.
                            if (!listData.isEmpty()) {
                                System.out.println("TTFeedAd---b---zv---aj---ja--大小=" + listData.size());
                                for (Object item : listData) {
                                    JsonWrapper objectData = JsonWrapper.wrap(item);
                                    switch (Objects.toString(objectData.child("il").asString(), "")) {
                                        case "gdt": {

                                            if (hasContent(objectData.child("x").value)) {
                                                String ecpm = objectData.child("x").cast(Double.class).toString();
                                            }
                                            JsonWrapper aData = null;
                                            // The gdt material is looked for at "lw.a.f" first,
                                            // then at "lw.b.a.a.b.x". The second path is the
                                            // object itself, whereas the first continues into "b".
                                            if (hasContent(objectData.child("lw").child("a").child("f").value)) {
                                                aData = objectData.child("lw").child("a").child("f").child("b");
                                            } else if (hasContent(objectData.child("lw").child("b").child("a").child("a").child("b").child("x").value)) {
                                                aData = objectData.child("lw").child("b").child("a").child("a").child("b").child("x");
                                            }

                                            if (hasContent(aData.child("M").value)) {
                                                JSONObject m = (JSONObject) aData.child("M").cast(JSONObject.class);
                                                String img = m.optString("img");
                                                String video = m.optString("video");
                                                String txt = m.optString("txt");
                                                String desc = m.optString("desc");
                                                String button_txt = m.optString("button_txt");
                                                String quick_app_link = m.optString("quick_app_link");
                                                String ecpm = m.optString("ecpm");
                                            }
                                            System.out.println("TTFeedAd---b---zv---aj---ja---gdt--" + g.toJson(adLogEntry));

                                            break;
                                        }
                                        case "ks": {

                                            if (hasContent(objectData.child("x").value)) {
                                                String ecpm = objectData.child("x").cast(Double.class).toString();
                                            }
                                            JsonWrapper aData = objectData.child("lw");

                                            ArrayList<Object> adInfoList = null;
                                            // The ks template is taken from "lw.a" first, then
                                            // from "lw.c". "c" is consulted only when
                                            // "a.mAdTemplate" has no content.
                                            if (hasContent(aData.child("a").child("mAdTemplate").value)) {
                                                adInfoList = (ArrayList<Object>) aData.child("a").child("mAdTemplate").child("adInfoList").cast(ArrayList.class);
                                            } else {
                                                if (hasContent(aData.child("c").child("mAdTemplate").value)) {
                                                    adInfoList = (ArrayList<Object>) aData.child("c").child("mAdTemplate").child("adInfoList").cast(ArrayList.class);

                                                }
                                            }

                                            if (adInfoList != null && !adInfoList.isEmpty()) {
                                                AdInfo adInfo = (AdInfo) adInfoList.get(0);
                                                if (adInfo.adMaterialInfo != null) {
                                                    if (!adInfo.adMaterialInfo.materialFeatureList.isEmpty()) {
                                                        String l = adInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl;
                                                        String coverUrl = adInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl;
                                                    }
                                                }
                                                if (adInfo.adConversionInfo != null) {
                                                    String appDownloadUrl = adInfo.adConversionInfo.appDownloadUrl;
                                                }
                                                if (adInfo.adBaseInfo != null) {
                                                    String productName = adInfo.adBaseInfo.productName;
                                                    String adDescription = adInfo.adBaseInfo.adDescription;
                                                    String appName = adInfo.adBaseInfo.appName;
                                                    String adActionDescription = adInfo.adBaseInfo.adActionDescription;
                                                    String clickUrl = adInfo.adBaseInfo.clickUrl;

                                                }
                                            }
                                            System.out.println("TTFeedAd---b---zv---aj---ja---ks--" + g.toJson(adLogEntry));
                                            break;
                                        }

                                        case "baidu": {

                                            if (hasContent(objectData.child("x").value)) {
                                                String ecpm = objectData.child("x").cast(Double.class).toString();
                                            }
                                            // The baidu material sits at "lw.c.mAdProd.Q" in this
                                            // list.
                                            JsonWrapper aData = objectData.child("lw").child("c").child("mAdProd").child("Q");

                                            if (hasContent(aData.child("ai").value)) {
                                                JSONObject adJson = (JSONObject) aData.child("ai").cast(JSONObject.class);
                                                String appname = adJson.optString("appname");
                                                String tit = adJson.optString("tit");
                                                String w_picurl = adJson.optString("w_picurl");
                                                String curl = adJson.optString("curl");
                                                String vurl = adJson.optString("vurl");

                                            }
                                            System.out.println("TTFeedAd---b---zv---aj---ja---baidu--" + g.toJson(adLogEntry));

                                            break;
                                        }
                                        case "pangle": {

                                            try {
                                                // The pangle price here comes from the JSON in "xs"
                                                // first, then from "x". There is no "r" or "p"
                                                // lookup in this list.
                                                if (hasContent(objectData.child("xs").value)) {
                                                    JSONObject ext = new JSONObject(objectData.child("xs").asString());
                                                    ext.optDouble("bidding_rit_cpm");

                                                } else if (hasContent(objectData.child("x").value)) {
                                                    String ecpm = objectData.child("x").cast(Double.class).toString();
                                                }
                                            } catch (Exception e) {
                                                throw new RuntimeException(e);
                                            }
                                            JsonWrapper itemData = null;
                                            // Fields come from "b.q" first, then from "lw.aj".
                                            if (hasContent(objectData.child("b").child("q").value)) {
                                                itemData = objectData.child("b").child("q");
                                            } else if (hasContent(objectData.child("lw").child("aj").value)) {
                                                itemData = objectData.child("lw").child("aj");
                                            }

                                            // "v.q" wins. "a" is read only when "v" has no
                                            // content.
                                            if (hasContent(itemData.child("v").value)) {
                                                JsonWrapper v2Data = itemData.child("v");
                                                if (hasContent(v2Data.child("q").value)) {
                                                    String q2 = v2Data.child("q").asString();
                                                }
                                            } else if (hasContent(itemData.child("a").value)) {
                                                String a = itemData.child("a").asString();
                                            }

                                            // When "nj" has content, its "zv.t" and "zv.vh" are
                                            // read. Otherwise the first element of "b" supplies
                                            // "zv".
                                            if (hasContent(itemData.child("nj").value)) {
                                                JsonWrapper njData = itemData.child("nj");
                                                if (hasContent(njData.child("zv").value)) {
                                                    JsonWrapper nj = njData.child("zv");
                                                    if (hasContent(nj.child("t").value)) {
                                                        String t = nj.child("t").asString();
                                                    }
                                                    if (hasContent(nj.child("vh").value)) {
                                                        String vh = nj.child("vh").asString();
                                                    }
                                                }
                                            } else if (hasContent(itemData.child("b").value)) {
                                                ArrayList<Object> b = (ArrayList<Object>) itemData.child("b").cast(ArrayList.class);
                                                if (!b.isEmpty()) {
                                                    JsonWrapper bData = JsonWrapper.wrap(b.get(0));
                                                    if (hasContent(bData.child("zv").value)) {
                                                        String zv = bData.child("zv").asString();
                                                    }
                                                }
                                            }

                                            if (hasContent(itemData.child("rl").value)) {
                                                String rl = itemData.child("rl").asString();
                                            }
                                            if (hasContent(itemData.child("tc").value)) {
                                                String tc = itemData.child("tc").asString();
                                            }

                                            // "ec.q" wins. "t" is read only when "ec" has no
                                            // content. When "nj" was absent, "t" is still not read
                                            // from "nj.zv".
                                            if (hasContent(itemData.child("ec").value)) {
                                                JsonWrapper ecData = itemData.child("ec");
                                                if (hasContent(ecData.child("q").value)) {
                                                    String ec = ecData.child("q").asString();
                                                }
                                            } else if (hasContent(itemData.child("t").value)) {
                                                String t = itemData.child("t").asString();
                                            }

                                            System.out.println("TTFeedAd---b---zv---aj---ja---csj--" + g.toJson(adLogEntry));

                                            break;
                                        }
                                    }
                                }
                            }

                        }
                        // Only the size of this list is printed, and it is printed even when the
                        // size is 0.
                        if (hasContent(ajData.child("q").value)) {
                            CopyOnWriteArrayList qData = (CopyOnWriteArrayList) ajData.child("q").cast(CopyOnWriteArrayList.class);
                            System.out.println("TTFeedAd---b---zv---aj---q--大小=" + qData.size());

                        }
                    }
                }
            }


            // This is a top-level "iz", separate from "b.iz". It runs whether or not "b" had
            // content, and only "pangle" prints anything.
            if (hasContent(jsonWrapper.child("iz").value)) {
                JsonWrapper izData = jsonWrapper.child("iz");
                if (hasContent(izData.child("x").value)) {
                    // Only "pangle" turns this on. There is no else branch here, so "ks", "gdt"
                    // and any other value print nothing.
                    boolean isNormalCallback = false;
                    switch (izData.child("x").asString()) {
                        case "pangle":
                            isNormalCallback = true;
                            break;
                        case "ks":
                            isNormalCallback = false;
                            break;
                        case "gdt":
                            isNormalCallback = false;
                            break;
                    }
                    if (isNormalCallback) {
                        try {
                            // Same "r", "p", "yv", "zv" order and Integer rule as the other pangle
                            // paths.
                            if (hasContent(izData.child("r").value)) {
                                JSONObject ext;
                                if (izData.child("r").value instanceof Integer) {
                                    ext = new JSONObject(izData.child("p").asString());
                                    (ext.optDouble("bidding_rit_cpm") + "").toString();
                                } else {
                                    ext = new JSONObject(izData.child("r").asString());
                                    (ext.optDouble("bidding_rit_cpm") + "").toString();
                                }

                            } else if (hasContent(izData.child("p").value)) {
                                JSONObject ext = new JSONObject(izData.child("p").asString());
                                (ext.optDouble("bidding_rit_cpm") + "").toString();
                            } else if (hasContent(izData.child("yv").value)) {
                                String ecpm = izData.child("yv").cast(Double.class).toString();
                            } else if (hasContent(izData.child("zv").value)) {
                                String ecpm = izData.child("zv").cast(Double.class).toString();
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }

                        if (hasContent(izData.child("k").value)) {
                            JsonWrapper k = izData.child("k");
                            if (hasContent(k.child("qp").value)) {
                                JsonWrapper qp = k.child("qp");
                                if (hasContent(qp.child("jc").value)) {
                                    String jc = qp.child("jc").asString();
                                }
                                // Unlike "b/iz", "o" and "f" are read independently here, with no
                                // "hl.g" or "ec.q" alternatives.
                                if (hasContent(qp.child("o").value)) {
                                    String o = qp.child("o").asString();
                                }
                                if (hasContent(qp.child("f").value)) {
                                    String fu = qp.child("f").asString();
                                }
                                if (hasContent(qp.child("au").value)) {
                                    String au = qp.child("au").asString();
                                }
                                // The "g" list is read regardless of "ey", and only its first
                                // element is inspected.
                                if (hasContent(qp.child("g").value)) {
                                    ArrayList<Object> g2 = (ArrayList<Object>) qp.child("g").cast(ArrayList.class);
                                    if (!g2.isEmpty()) {
                                        if (hasContent(JsonWrapper.wrap(g2.get(0)).child("b"))) {
                                            String b = JsonWrapper.wrap(g2.get(0)).child("b").asString();
                                        }
                                    }
                                }

                                // Only "ey.b.l" is read here; "ey.b.f" and the "g" fallback under
                                // "ey" are not read.
                                if (hasContent(qp.child("ey").value)) {
                                    JsonWrapper k2 = qp.child("ey");
                                    if (hasContent(k2.child("b").value)) {
                                        JsonWrapper q = k2.child("b");
                                        if (hasContent(q.child("l").value)) {
                                            String l = q.child("l").asString();
                                        }
                                    }
                                }
                            }
                        }
                        System.out.println("TTFeedAd---iz---csj---" + g.toJson(adLogEntry));

                    }
                }
            }

        } catch (Exception e) {
            // Exceptions never reach the caller; the stack trace is printed and the rest of the
            // walk is abandoned. Because the sections run in a fixed order, a failure in an early
            // section also hides the output of every later one.
            e.printStackTrace();
        }
    }
}
