/*
 * Pulls creative material and bid-price data out of a splash ad object and prints one line per
 * candidate ad to standard output. dumpSplashAd runs only when ProxyConfig says material is
 * needed. It then follows fixed chains of named get steps from the ad's "b" member to three
 * candidate lists (b.b.qp.iz, b.b.qp.yo and b.zv.aj.ja), plus a fourth list (b.zv.aj.q) of which
 * only the size is printed. For each candidate, a platform tag picks one of the cases "ks",
 * "baidu", "gdt" or "pangle", and that case decides the path to the price and material fields. A
 * Gson instance built once per call then serializes an AdLogEntry into the printed line. divide is
 * a separate rounding helper that shares no state with the dump.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kotlin.core.config.ProxyConfig;
import com.kwad.sdk.core.response.model.AdInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class FullScreenAdLogger {

    /**
     * Static flag shared by every caller in the process; it starts out false until some code
     * assigns it.
     */
    public static boolean enabled;

    /**
     * 两数相除，按四舍五入保留指定位数的小数
     */
    public static String divide(@NonNullArg String dividend, @NonNullArg String divisor, int scale) {
        // A scale of zero or below returns a fixed text message instead of a number, so callers
        // must tell it apart from numeric results. For example, "7"/"2" with scale 0 returns the
        // message, not "4".
        if (scale <= 0) {
            return "保留的小数位数必须大于零";
        }
        // The rounding argument 4 is BigDecimal.ROUND_HALF_UP, so a dropped digit of 5 or more
        // rounds away from zero: "-1"/"8" at scale 2 is -0.125, which becomes "-0.13". toString
        // can switch to exponent form for tiny results: "1"/"100000000" at scale 10 holds unscaled
        // 100 with scale 10, and its adjusted exponent is -8, so it prints "1.00E-8".
        return new BigDecimal(dividend).divide(new BigDecimal(divisor), scale, 4).setScale(scale, 4).toString();
    }

    /**
     * 获取素材
     *
     * @param adAny 开屏广告实例
     */
    public static void dumpSplashAd(CSJSplashAd adAny) {
        try {
            // The ProxyConfig gate is checked before anything else, so when material is not needed
            // no Gson is built, no path is walked and nothing is printed. ProxyConfig.instance()
            // is asked again on every call, so a change to that setting takes effect on the next
            // dump.
            if (!ProxyConfig.instance().isNeedMaterial()) {
                return;
            }

            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            // jb is the ad's "b" member. Both sections read below, b.b.qp and b.zv.aj, hang from
            // it, and each step into them is guarded by hasContent so that an absent branch is
            // skipped rather than walked.
            JsonWrapper jb = JsonWrapper.wrap(adAny).get("b");
            // The b.b section is processed first. Because the catch encloses both sections, an
            // exception raised here means the b.zv section further down is never reached for this
            // ad.
            if (hasContent(jb.get("b").value)) {
                JsonWrapper jbb = jb.get("b");
                if (hasContent(jbb.get("qp").value)) {
                    JsonWrapper jbbqp = jbb.get("qp");
                    if (hasContent(jbbqp.get("iz").value)) {
                        // The cast assumes iz holds a CopyOnWriteArrayList; any other list type
                        // raises ClassCastException, which the outer catch reports before ending
                        // the dump. A CopyOnWriteArrayList iterates over a snapshot, so entries
                        // added or removed elsewhere during the loop do not cause
                        // ConcurrentModificationException.
                        CopyOnWriteArrayList<Object> jbbqpiz = (CopyOnWriteArrayList<Object>) jbbqp.get("iz").as(CopyOnWriteArrayList.class);
                        // The size is printed before the emptiness check, so an empty iz still
                        // leaves a line ending in "大小=0" in the log even though the loop body
                        // never runs.
                        System.out.println("CSJSplashAd---b---b---qp---iz---大小=" + jbbqpiz.size());
                        if (!jbbqpiz.isEmpty()) {
                            for (Object o : jbbqpiz) {
                                // Each candidate gets its own fresh AdLogEntry, and that object is
                                // what Gson serializes at the end of the matching case.
                                AdLogEntry entry = new AdLogEntry();
                                JsonWrapper oo = JsonWrapper.wrap(o);

                                // 1.确定渠道
                                String platform;
                                // The tag is taken from x when x holds a String, otherwise from wn
                                // when wn holds a String, otherwise it is empty. The instanceof
                                // test matters because x can hold a number: the ks price fallback
                                // below reads x as a Double. A numeric x therefore falls through
                                // to wn instead of being used as the tag.
                                if (hasContent(oo.get("x").value) && oo.get("x").value instanceof String) {
                                    platform = oo.get("x").asString();
                                } else if (hasContent(oo.get("wn").value) && oo.get("wn").value instanceof String) {
                                    platform = oo.get("wn").asString();
                                } else {
                                    // The empty string matches none of the case labels, so a
                                    // candidate without a readable tag produces no output line.
                                    // Using "" rather than null also keeps the String switch from
                                    // throwing NullPointerException.
                                    platform = "";
                                }

                                // Only the four labels "ks", "baidu", "gdt" and "pangle" do any
                                // work. An unknown tag falls out of the switch silently and the
                                // loop moves on to the next candidate.
                                switch (platform) {
                                    case "ks":
                                        ArrayList<AdInfo> list;
                                        // Container choice shared by the ks, baidu and gdt cases.
                                        // If k is present and is a Boolean, the data sits under h.
                                        // If k is present and is not a Boolean, k itself is the
                                        // container. If k is absent, h is used. So k = true reads
                                        // h.c..., k holding an object reads k.c..., and no k reads
                                        // h.c....
                                        if (hasContent(oo.get("k").value)) {
                                            if (oo.get("k").value instanceof Boolean) {
                                                // The ArrayList cast is unchecked: element types are
                                                // not verified here, only when list.get(0) is
                                                // assigned to AdInfo below. A foreign element type
                                                // would throw ClassCastException at that point and
                                                // end the dump through the outer catch.
                                                list = (ArrayList<AdInfo>) oo.get("h").get("c").get("mAdTemplate").get("adInfoList").as(ArrayList.class);
                                            } else {
                                                list = (ArrayList<AdInfo>) oo.get("k").get("c").get("mAdTemplate").get("adInfoList").as(ArrayList.class);
                                            }
                                        } else {
                                            list = (ArrayList<AdInfo>) oo.get("h").get("c").get("mAdTemplate").get("adInfoList").as(ArrayList.class);
                                        }

                                        // 价格
                                        if (hasContent(oo.get("yv").value)) {
                                            oo.get("yv").as(Double.class).toString();
                                        } else if (hasContent(oo.get("zv").value)) {
                                            oo.get("zv").as(Double.class).toString();
                                        } else if (hasContent(oo.get("x").value)) {
                                            oo.get("x").as(Double.class).toString();
                                        }

                                        // Only the first AdInfo of the list is examined. A null or
                                        // empty list skips all material reads, but the line below
                                        // is still printed for this candidate.
                                        if (list != null && !list.isEmpty()) {
                                            AdInfo adInfo = list.get(0);
                                            // 1. 广告视频素材
                                            if (adInfo.adMaterialInfo != null && !adInfo.adMaterialInfo.materialFeatureList.isEmpty()) {
                                                // The video URL and the cover URL both come from the
                                                // same first feature entry, so they describe one
                                                // creative rather than being mixed from different
                                                // entries.
                                                String videoUrl = adInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl;
                                                String coverUrl = adInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl;
                                            }

                                            // 2. 转换信息中的下载URL
                                            if (adInfo.adConversionInfo != null) {
                                                String downloadUrl = adInfo.adConversionInfo.appDownloadUrl;
                                            }

                                            // 3. 产品名称等(title、desc、app_name、button)
                                            if (adInfo.adBaseInfo != null) {
                                                String productName = adInfo.adBaseInfo.productName;
                                                String adDescription = adInfo.adBaseInfo.adDescription;
                                                String appName = adInfo.adBaseInfo.appName;
                                                String adActionDescription = adInfo.adBaseInfo.adActionDescription;
                                                String clickUrl = adInfo.adBaseInfo.clickUrl;
                                            }
                                        }
                                        // The prefix records the list path and the platform tag,
                                        // so each log line shows which list and which case
                                        // produced it. The entry is serialized with the Gson
                                        // configured above.
                                        System.out.println("CSJSplashAd---b---b---qp---iz---ks--" + gson.toJson(entry));
                                        break;
                                    case "baidu":
                                        // 价格
                                        if (hasContent(oo.get("yv").value)) {
                                            oo.get("yv").as(Double.class).toString();
                                        } else if (hasContent(oo.get("zv").value)) {
                                            oo.get("zv").as(Double.class).toString();
                                        }

                                        // 素材和下载地址
                                        JsonWrapper jbbqpizfaibaidu;
                                        // The same k/h container choice as the ks case, but the
                                        // path continues through c.mAdProd.Q instead of
                                        // c.mAdTemplate.
                                        if (hasContent(oo.get("k").value)) {
                                            if (oo.get("k").value instanceof Boolean) {
                                                jbbqpizfaibaidu = oo.get("h").get("c").get("mAdProd").get("Q");
                                            } else {
                                                jbbqpizfaibaidu = oo.get("k").get("c").get("mAdProd").get("Q");
                                            }
                                        } else {
                                            jbbqpizfaibaidu = oo.get("h").get("c").get("mAdProd").get("Q");
                                        }
                                        // ai is cast to org.json's JSONObject. optString returns
                                        // an empty string for a missing key rather than throwing,
                                        // so an ai without "vurl" simply yields "" for that field.
                                        if (hasContent(jbbqpizfaibaidu.get("ai").value)) {
                                            JSONObject json = (JSONObject) jbbqpizfaibaidu.get("ai").as(JSONObject.class);
                                            json.optString("appname");
                                            json.optString("tit");
                                            json.optString("w_picurl");
                                            json.optString("curl");
                                            json.optString("vurl");
                                        }
                                        System.out.println("CSJSplashAd---b---b---qp---iz---baidu--" + gson.toJson(entry));
                                        break;
                                    case "gdt":
                                        // 价格
                                        if (hasContent(oo.get("yv").value)) {
                                            oo.get("yv").as(Double.class).toString();
                                        } else if (hasContent(oo.get("zv").value)) {
                                            oo.get("zv").as(Double.class).toString();
                                        }

                                        // Three layouts are distinguished. A Boolean k reads
                                        // h.b.a.a.a.t.M. A non-Boolean k looks inside k.b.a.a.a,
                                        // where t decides further. An absent k reads the same h
                                        // path as the Boolean case.
                                        if (hasContent(oo.get("k").value)) {
                                            if (oo.get("k").value instanceof Boolean) {
                                                JsonWrapper gdtT = oo.get("h").get("b").get("a").get("a").get("a").get("t");
                                                if (hasContent(gdtT.get("M").value)) {
                                                    // The six keys img, video, txt, desc, button_txt and
                                                    // customized_invoke_url are read with optString, so
                                                    // a missing key gives "" instead of an exception.
                                                    JSONObject json = (JSONObject) gdtT.get("M").as(JSONObject.class);
                                                    json.optString("img");
                                                    json.optString("video");
                                                    json.optString("txt");
                                                    json.optString("desc");
                                                    json.optString("button_txt");
                                                    json.optString("customized_invoke_url");
                                                }
                                            } else {
                                                // Inside k.b.a.a.a, an Integer in t sends the lookup
                                                // to u.N, any other value in t reads t.M, and a
                                                // missing t also falls back to u.N. For example, t =
                                                // 3 reads u.N, while t holding an object reads t.M.
                                                JsonWrapper gdtA = oo.get("k").get("b").get("a").get("a").get("a");
                                                if (hasContent(gdtA.get("t").value)) {
                                                    if (gdtA.get("t").value instanceof Integer) {
                                                        JsonWrapper gdtU = gdtA.get("u");
                                                        if (hasContent(gdtU.get("N").value)) {
                                                            JSONObject json = (JSONObject) gdtU.get("N").as(JSONObject.class);
                                                            json.optString("img");
                                                            json.optString("video");
                                                            json.optString("txt");
                                                            json.optString("desc");
                                                            json.optString("button_txt");
                                                            json.optString("customized_invoke_url");
                                                        }
                                                    } else {
                                                        JsonWrapper gdtT = gdtA.get("t");
                                                        if (hasContent(gdtT.get("M").value)) {
                                                            JSONObject json = (JSONObject) gdtT.get("M").as(JSONObject.class);
                                                            json.optString("img");
                                                            json.optString("video");
                                                            json.optString("txt");
                                                            json.optString("desc");
                                                            json.optString("button_txt");
                                                            json.optString("customized_invoke_url");
                                                        }
                                                    }
                                                } else {
                                                    JsonWrapper gdtU = gdtA.get("u");
                                                    if (hasContent(gdtU.get("N").value)) {
                                                        JSONObject json = (JSONObject) gdtU.get("N").as(JSONObject.class);
                                                        json.optString("img");
                                                        json.optString("video");
                                                        json.optString("txt");
                                                        json.optString("desc");
                                                        json.optString("button_txt");
                                                        json.optString("customized_invoke_url");
                                                    }
                                                }
                                            }
                                        } else {
                                            // With k absent, this path mirrors the Boolean-k
                                            // branch exactly: h.b.a.a.a.t.M with the same six
                                            // keys.
                                            JsonWrapper gdtT = oo.get("h").get("b").get("a").get("a").get("a").get("t");
                                            if (hasContent(gdtT.get("M").value)) {
                                                JSONObject json = (JSONObject) gdtT.get("M").as(JSONObject.class);
                                                json.optString("img");
                                                json.optString("video");
                                                json.optString("txt");
                                                json.optString("desc");
                                                json.optString("button_txt");
                                                json.optString("customized_invoke_url");
                                            }
                                        }
                                        // One line per gdt candidate, printed whether or not any
                                        // of the nested JSON objects were found.
                                        System.out.println("CSJSplashAd---b---b---qp---iz---gdt--" + gson.toJson(entry));
                                        break;
                                    case "pangle":
                                        // 价格
                                        try {
                                            if (hasContent(oo.get("r").value)) {
                                                if (oo.get("r").value instanceof Integer) {
                                                    JSONObject bidInfo = new JSONObject(oo.get("p").asString());
                                                    bidInfo.optDouble("bidding_rit_cpm");
                                                } else {
                                                    JSONObject bidInfo = new JSONObject(oo.get("r").asString());
                                                    bidInfo.optDouble("bidding_rit_cpm");
                                                }
                                            } else if (hasContent(oo.get("p").value)) {
                                                JSONObject bidInfo = new JSONObject(oo.get("p").asString());
                                                bidInfo.optDouble("bidding_rit_cpm");
                                            } else if (hasContent(oo.get("yv").value)) {
                                                oo.get("yv").as(Double.class).toString();
                                            } else if (hasContent(oo.get("zv").value)) {
                                                oo.get("zv").as(Double.class).toString();
                                            }
                                        } catch (Exception e) {
                                            // A JSONException from malformed bid text is wrapped
                                            // and rethrown. The outer catch then prints it and
                                            // stops the whole dump, so one bad bid string drops
                                            // every later candidate and list for this ad.
                                            throw new RuntimeException(e);
                                        }

                                        // 穿山甲字段不一样，类型也不一样
                                        JsonWrapper jbbqpizfaicsj;
                                        // The vt member selects the material layout. A Boolean vt,
                                        // or a missing one, reads id.by; any other vt reads vt.iz,
                                        // which has a different field set. Each field in either
                                        // layout is guarded on its own, so a missing field skips
                                        // only that read.
                                        if (hasContent(oo.get("vt").value)) {
                                            if (oo.get("vt").value instanceof Boolean) {
                                                // The id.by layout carries the text fields dx, fn, b
                                                // and jk, plus a list jq whose first element
                                                // provides bz.
                                                jbbqpizfaicsj = oo.get("id").get("by");

                                                if (hasContent(jbbqpizfaicsj.get("dx").value)) {
                                                    jbbqpizfaicsj.get("dx").asString();
                                                }

                                                if (hasContent(jbbqpizfaicsj.get("fn").value)) {
                                                    jbbqpizfaicsj.get("fn").asString();
                                                }

                                                if (hasContent(jbbqpizfaicsj.get("b").value)) {
                                                    jbbqpizfaicsj.get("b").asString();
                                                }

                                                if (hasContent(jbbqpizfaicsj.get("jk").value)) {
                                                    jbbqpizfaicsj.get("jk").asString();
                                                }

                                                // 对象类型数组，取第一组
                                                if (hasContent(jbbqpizfaicsj.get("jq").value)) {
                                                    ArrayList<Object> objList = (ArrayList<Object>) jbbqpizfaicsj.get("jq").as(ArrayList.class);
                                                    if (!objList.isEmpty()) {
                                                        JsonWrapper first = JsonWrapper.wrap(objList.get(0));
                                                        if (hasContent(first.get("bz").value)) {
                                                            first.get("bz").asString();
                                                        }
                                                    }
                                                }
                                            } else {
                                                // The vt.iz layout in this loop reads o, jc and au
                                                // as text, then ma.qp or f, then the first element
                                                // of g.
                                                JsonWrapper jbbqpizfaicsdyyxy = oo.get("vt").get("iz");
                                                if (hasContent(jbbqpizfaicsdyyxy.get("o").value)) {
                                                    jbbqpizfaicsdyyxy.get("o").asString();
                                                }

                                                if (hasContent(jbbqpizfaicsdyyxy.get("jc").value)) {
                                                    jbbqpizfaicsdyyxy.get("jc").asString();
                                                }

                                                if (hasContent(jbbqpizfaicsdyyxy.get("au").value)) {
                                                    jbbqpizfaicsdyyxy.get("au").asString();
                                                }

                                                // ma.qp is preferred, and f is consulted only when
                                                // ma is entirely absent. A present ma that lacks qp
                                                // yields neither value.
                                                if (hasContent(jbbqpizfaicsdyyxy.get("ma").value)) {
                                                    JsonWrapper ma = jbbqpizfaicsdyyxy.get("ma");
                                                    if (hasContent(ma.get("qp").value)) {
                                                        ma.get("qp").asString();
                                                    }
                                                } else if (hasContent(jbbqpizfaicsdyyxy.get("f").value)) {
                                                    jbbqpizfaicsdyyxy.get("f").asString();
                                                }

                                                // 对象类型数组，取第一组
                                                if (hasContent(jbbqpizfaicsdyyxy.get("g").value)) {
                                                    ArrayList<Object> objList = (ArrayList<Object>) jbbqpizfaicsdyyxy.get("g").as(ArrayList.class);
                                                    if (!objList.isEmpty()) {
                                                        JsonWrapper first = JsonWrapper.wrap(objList.get(0));
                                                        if (hasContent(first.get("b").value)) {
                                                            first.get("b").asString();
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            // With vt absent, the id.by layout is read exactly as
                                            // in the Boolean branch.
                                            jbbqpizfaicsj = oo.get("id").get("by");

                                            if (hasContent(jbbqpizfaicsj.get("dx").value)) {
                                                jbbqpizfaicsj.get("dx").asString();
                                            }

                                            if (hasContent(jbbqpizfaicsj.get("fn").value)) {
                                                jbbqpizfaicsj.get("fn").asString();
                                            }

                                            if (hasContent(jbbqpizfaicsj.get("b").value)) {
                                                jbbqpizfaicsj.get("b").asString();
                                            }

                                            if (hasContent(jbbqpizfaicsj.get("jk").value)) {
                                                jbbqpizfaicsj.get("jk").asString();
                                            }

                                            // 对象类型数组，取第一组
                                            if (hasContent(jbbqpizfaicsj.get("jq").value)) {
                                                ArrayList<Object> objList = (ArrayList<Object>) jbbqpizfaicsj.get("jq").as(ArrayList.class);
                                                if (!objList.isEmpty()) {
                                                    JsonWrapper first = JsonWrapper.wrap(objList.get(0));
                                                    if (hasContent(first.get("bz").value)) {
                                                        first.get("bz").asString();
                                                    }
                                                }
                                            }
                                        }
                                        // Pangle candidates are tagged "csj" in the log rather
                                        // than "pangle", so searches of the output must use that
                                        // tag.
                                        System.out.println("CSJSplashAd---b---b---qp---iz---csj--" + gson.toJson(entry));
                                }
                            }
                        }
                    }

                    // yo is handled after iz within the same qp section, and runs whether iz was
                    // missing, empty or fully processed.
                    if (hasContent(jbbqp.get("yo").value)) {
                        // The same cast and snapshot-iteration rules as for iz apply: a
                        // non-CopyOnWriteArrayList value ends the dump through the outer catch.
                        CopyOnWriteArrayList<Object> jbbqpyo = (CopyOnWriteArrayList<Object>) jbbqp.get("yo").as(CopyOnWriteArrayList.class);
                        System.out.println("CSJSplashAd---b---b---qp---yo---大小=" + jbbqpyo.size());
                        if (!jbbqpyo.isEmpty()) {
                            for (Object o2 : jbbqpyo) {
                                AdLogEntry entry2 = new AdLogEntry();
                                JsonWrapper oo2 = JsonWrapper.wrap(o2);

                                // 1.确定渠道
                                String platform;
                                // Tag lookup here adds a third source: x, then wn, then il, each
                                // used only if it holds a String, and an empty string when none
                                // does.
                                if (hasContent(oo2.get("x").value) && oo2.get("x").value instanceof String) {
                                    platform = oo2.get("x").asString();
                                } else if (hasContent(oo2.get("wn").value) && oo2.get("wn").value instanceof String) {
                                    platform = oo2.get("wn").asString();
                                } else if (hasContent(oo2.get("il").value) && oo2.get("il").value instanceof String) {
                                    platform = oo2.get("il").asString();
                                } else {
                                    platform = "";
                                }

                                switch (platform) {
                                    case "ks":
                                        ArrayList<AdInfo> list;
                                        // The same k/h container choice as in the iz loop: a
                                        // Boolean or absent k reads h, any other k reads k itself.
                                        if (hasContent(oo2.get("k").value)) {
                                            if (oo2.get("k").value instanceof Boolean) {
                                                list = (ArrayList<AdInfo>) oo2.get("h").get("c").get("mAdTemplate").get("adInfoList").as(ArrayList.class);
                                            } else {
                                                list = (ArrayList<AdInfo>) oo2.get("k").get("c").get("mAdTemplate").get("adInfoList").as(ArrayList.class);
                                            }
                                        } else {
                                            list = (ArrayList<AdInfo>) oo2.get("h").get("c").get("mAdTemplate").get("adInfoList").as(ArrayList.class);
                                        }

                                        // 价格
                                        if (hasContent(oo2.get("yv").value)) {
                                            oo2.get("yv").as(Double.class).toString();
                                        } else if (hasContent(oo2.get("zv").value)) {
                                            oo2.get("zv").as(Double.class).toString();
                                        } else if (hasContent(oo2.get("x").value)) {
                                            oo2.get("x").as(Double.class).toString();
                                        }

                                        // Only the first AdInfo is read, with the same null and
                                        // emptiness guards as in the iz loop.
                                        if (list != null && !list.isEmpty()) {
                                            AdInfo adInfo = list.get(0);
                                            // 1. 广告视频素材
                                            if (adInfo.adMaterialInfo != null && !adInfo.adMaterialInfo.materialFeatureList.isEmpty()) {
                                                String videoUrl = adInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl;
                                                String coverUrl = adInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl;
                                            }

                                            // 2. 转换信息中的下载URL
                                            if (adInfo.adConversionInfo != null) {
                                                String downloadUrl = adInfo.adConversionInfo.appDownloadUrl;
                                            }

                                            // 3. 产品名称等(title、desc、app_name、button)
                                            if (adInfo.adBaseInfo != null) {
                                                String productName = adInfo.adBaseInfo.productName;
                                                String adDescription = adInfo.adBaseInfo.adDescription;
                                                String appName = adInfo.adBaseInfo.appName;
                                                String adActionDescription = adInfo.adBaseInfo.adActionDescription;
                                                String clickUrl = adInfo.adBaseInfo.clickUrl;
                                            }
                                        }
                                        // Printed once per ks candidate of yo, with the yo path in
                                        // the prefix.
                                        System.out.println("CSJSplashAd---b---b---qp---yo---ks--" + gson.toJson(entry2));
                                        break;
                                    case "baidu":
                                        // 价格
                                        if (hasContent(oo2.get("yv").value)) {
                                            oo2.get("yv").as(Double.class).toString();
                                        } else if (hasContent(oo2.get("zv").value)) {
                                            oo2.get("zv").as(Double.class).toString();
                                        }

                                        // 素材和下载地址
                                        JsonWrapper jbbqpyobaidu;
                                        // The baidu container is chosen by the same k/h rule,
                                        // ending at c.mAdProd.Q.
                                        if (hasContent(oo2.get("k").value)) {
                                            if (oo2.get("k").value instanceof Boolean) {
                                                jbbqpyobaidu = oo2.get("h").get("c").get("mAdProd").get("Q");
                                            } else {
                                                jbbqpyobaidu = oo2.get("k").get("c").get("mAdProd").get("Q");
                                            }
                                        } else {
                                            jbbqpyobaidu = oo2.get("h").get("c").get("mAdProd").get("Q");
                                        }

                                        // The ai object supplies appname, tit, w_picurl, curl and
                                        // vurl through optString.
                                        if (hasContent(jbbqpyobaidu.get("ai").value)) {
                                            JSONObject json = (JSONObject) jbbqpyobaidu.get("ai").as(JSONObject.class);
                                            json.optString("appname");
                                            json.optString("tit");
                                            json.optString("w_picurl");
                                            json.optString("curl");
                                            json.optString("vurl");
                                        }
                                        System.out.println("CSJSplashAd---b---b---qp---yo---baidu--" + gson.toJson(entry2));
                                        break;
                                    case "gdt":
                                        // 价格
                                        if (hasContent(oo2.get("yv").value)) {
                                            oo2.get("yv").as(Double.class).toString();
                                        } else if (hasContent(oo2.get("zv").value)) {
                                            oo2.get("zv").as(Double.class).toString();
                                        } else if (hasContent(oo2.get("x").value)) {
                                            oo2.get("x").as(Double.class).toString();
                                        }

                                        // The same three gdt layouts as in iz: a Boolean or absent
                                        // k reads h.b.a.a.a.t.M, and a non-Boolean k defers to t
                                        // inside k.b.a.a.a.
                                        if (hasContent(oo2.get("k").value)) {
                                            if (oo2.get("k").value instanceof Boolean) {
                                                JsonWrapper gdtT = oo2.get("h").get("b").get("a").get("a").get("a").get("t");
                                                if (hasContent(gdtT.get("M").value)) {
                                                    JSONObject json = (JSONObject) gdtT.get("M").as(JSONObject.class);
                                                    json.optString("img");
                                                    json.optString("video");
                                                    json.optString("txt");
                                                    json.optString("desc");
                                                    json.optString("button_txt");
                                                    json.optString("customized_invoke_url");
                                                }
                                            } else {
                                                // An Integer t reads u.N, a non-Integer t reads t.M,
                                                // and a missing t reads u.N, the same as in the iz
                                                // loop.
                                                JsonWrapper gdtA = oo2.get("k").get("b").get("a").get("a").get("a");
                                                if (hasContent(gdtA.get("t").value)) {
                                                    if (gdtA.get("t").value instanceof Integer) {
                                                        JsonWrapper gdtU = gdtA.get("u");
                                                        if (hasContent(gdtU.get("N").value)) {
                                                            JSONObject json = (JSONObject) gdtU.get("N").as(JSONObject.class);
                                                            json.optString("img");
                                                            json.optString("video");
                                                            json.optString("txt");
                                                            json.optString("desc");
                                                            json.optString("button_txt");
                                                            json.optString("customized_invoke_url");
                                                        }
                                                    } else {
                                                        JsonWrapper gdtT = gdtA.get("t");
                                                        if (hasContent(gdtT.get("M").value)) {
                                                            JSONObject json = (JSONObject) gdtT.get("M").as(JSONObject.class);
                                                            json.optString("img");
                                                            json.optString("video");
                                                            json.optString("txt");
                                                            json.optString("desc");
                                                            json.optString("button_txt");
                                                            json.optString("customized_invoke_url");
                                                        }
                                                    }
                                                } else {
                                                    JsonWrapper gdtU = gdtA.get("u");
                                                    if (hasContent(gdtU.get("N").value)) {
                                                        JSONObject json = (JSONObject) gdtU.get("N").as(JSONObject.class);
                                                        json.optString("img");
                                                        json.optString("video");
                                                        json.optString("txt");
                                                        json.optString("desc");
                                                        json.optString("button_txt");
                                                        json.optString("customized_invoke_url");
                                                    }
                                                }
                                            }
                                        } else {
                                            JsonWrapper gdtT = oo2.get("h").get("b").get("a").get("a").get("a").get("t");
                                            if (hasContent(gdtT.get("M").value)) {
                                                JSONObject json = (JSONObject) gdtT.get("M").as(JSONObject.class);
                                                json.optString("img");
                                                json.optString("video");
                                                json.optString("txt");
                                                json.optString("desc");
                                                json.optString("button_txt");
                                                json.optString("customized_invoke_url");
                                            }
                                        }
                                        System.out.println("CSJSplashAd---b---b---qp---yo---gdt--" + gson.toJson(entry2));
                                        break;
                                    case "pangle":
                                        // 价格
                                        try {
                                            // The price order differs from the iz loop when r is
                                            // an Integer. In that case p decides: a Boolean p
                                            // parses xs's text, any other p parses p's text, and a
                                            // missing p reads no price at all. The yv/zv fallback
                                            // is not tried, because the else-if chain has already
                                            // taken the r branch.
                                            if (hasContent(oo2.get("r").value)) {
                                                if (oo2.get("r").value instanceof Integer) {
                                                    if (hasContent(oo2.get("p").value)) {
                                                        if (oo2.get("p").value instanceof Boolean) {
                                                            JSONObject bidInfo = new JSONObject(oo2.get("xs").asString());
                                                            bidInfo.optDouble("bidding_rit_cpm");
                                                        } else {
                                                            JSONObject bidInfo = new JSONObject(oo2.get("p").asString());
                                                            bidInfo.optDouble("bidding_rit_cpm");
                                                        }
                                                    }
                                                } else {
                                                    JSONObject bidInfo = new JSONObject(oo2.get("r").asString());
                                                    bidInfo.optDouble("bidding_rit_cpm");
                                                }
                                            } else if (hasContent(oo2.get("p").value)) {
                                                JSONObject bidInfo = new JSONObject(oo2.get("p").asString());
                                                bidInfo.optDouble("bidding_rit_cpm");
                                            } else if (hasContent(oo2.get("yv").value)) {
                                                oo2.get("yv").as(Double.class).toString();
                                            } else if (hasContent(oo2.get("zv").value)) {
                                                oo2.get("zv").as(Double.class).toString();
                                            }
                                        } catch (Exception e) {
                                            // As in the iz loop, a parse failure is rethrown and
                                            // ends the dump through the outer catch.
                                            throw new RuntimeException(e);
                                        }

                                        // 穿山甲字段不一样，类型也不一样
                                        if (hasContent(oo2.get("vt").value)) {
                                            if (oo2.get("vt").value instanceof Boolean) {
                                                // The id.by fields dx, fn, b and jk, plus the first
                                                // jq element's bz, are read as in the iz loop.
                                                JsonWrapper jbbqpyocsj = oo2.get("id").get("by");

                                                if (hasContent(jbbqpyocsj.get("dx").value)) {
                                                    jbbqpyocsj.get("dx").asString();
                                                }

                                                if (hasContent(jbbqpyocsj.get("fn").value)) {
                                                    jbbqpyocsj.get("fn").asString();
                                                }

                                                if (hasContent(jbbqpyocsj.get("b").value)) {
                                                    jbbqpyocsj.get("b").asString();
                                                }

                                                if (hasContent(jbbqpyocsj.get("jk").value)) {
                                                    jbbqpyocsj.get("jk").asString();
                                                }

                                                // 对象类型数组，取第一组
                                                if (hasContent(jbbqpyocsj.get("jq").value)) {
                                                    ArrayList<Object> objList = (ArrayList<Object>) jbbqpyocsj.get("jq").as(ArrayList.class);
                                                    if (!objList.isEmpty()) {
                                                        JsonWrapper first = JsonWrapper.wrap(objList.get(0));
                                                        if (hasContent(first.get("bz").value)) {
                                                            first.get("bz").asString();
                                                        }
                                                    }
                                                }
                                            } else {
                                                // This vt.iz layout reads jc, then o or hl.g, then
                                                // ec.q or f, then au, and finally ey.b or the first
                                                // element of g.
                                                JsonWrapper jbbqpyogdtymx = oo2.get("vt").get("iz");
                                                if (hasContent(jbbqpyogdtymx.get("jc").value)) {
                                                    jbbqpyogdtymx.get("jc").asString();
                                                }

                                                // o is used only when it is present and isNotEmpty
                                                // accepts its text; otherwise hl.g is read, provided
                                                // hl and its g both exist. For example, o = "" with
                                                // hl.g present reads hl.g, while o = "x1" reads o
                                                // and never looks at hl.
                                                if (hasContent(jbbqpyogdtymx.get("o").value) && isNotEmpty(jbbqpyogdtymx.get("o").asString())) {
                                                    jbbqpyogdtymx.get("o").asString();
                                                } else if (hasContent(jbbqpyogdtymx.get("hl").value) && hasContent(jbbqpyogdtymx.get("hl").get("g").value)) {
                                                    jbbqpyogdtymx.get("hl").get("g").asString();
                                                }

                                                // ec.q is preferred, and f is read only when ec is
                                                // absent, so an ec without q yields neither value.
                                                if (hasContent(jbbqpyogdtymx.get("ec").value)) {
                                                    JsonWrapper ec = jbbqpyogdtymx.get("ec");
                                                    if (hasContent(ec.get("q").value)) {
                                                        ec.get("q").asString();
                                                    }
                                                } else if (hasContent(jbbqpyogdtymx.get("f").value)) {
                                                    jbbqpyogdtymx.get("f").asString();
                                                }

                                                if (hasContent(jbbqpyogdtymx.get("au").value)) {
                                                    jbbqpyogdtymx.get("au").asString();
                                                }

                                                // When ey has a b, both l and f are read from it.
                                                // When ey exists but has no b, the first element of
                                                // g supplies b instead. When ey is absent, the
                                                // branch at the end falls back to g in the same way.
                                                if (hasContent(jbbqpyogdtymx.get("ey").value)) {
                                                    JsonWrapper ey = jbbqpyogdtymx.get("ey");
                                                    if (hasContent(ey.get("b").value)) {
                                                        JsonWrapper eyb = ey.get("b");
                                                        if (hasContent(eyb.get("l").value)) {
                                                            eyb.get("l").asString();
                                                        }
                                                        if (hasContent(eyb.get("f").value)) {
                                                            eyb.get("f").asString();
                                                        }
                                                    } else if (hasContent(jbbqpyogdtymx.get("g").value)) {
                                                        ArrayList<Object> objList = (ArrayList<Object>) jbbqpyogdtymx.get("g").as(ArrayList.class);
                                                        // Both the emptiness check and the presence of b on
                                                        // element 0 are tested before element 0 is wrapped
                                                        // again for the read, so an empty g or one whose
                                                        // first element lacks b reads nothing.
                                                        if (!objList.isEmpty() && hasContent(JsonWrapper.wrap(objList.get(0)).get("b").value)) {
                                                            JsonWrapper first = JsonWrapper.wrap(objList.get(0));
                                                            first.get("b").asString();
                                                        }
                                                    }
                                                } else if (hasContent(jbbqpyogdtymx.get("g").value)) {
                                                    // 对象类型数组，取第一组
                                                    ArrayList<Object> objList = (ArrayList<Object>) jbbqpyogdtymx.get("g").as(ArrayList.class);
                                                    if (!objList.isEmpty() && hasContent(JsonWrapper.wrap(objList.get(0)).get("b").value)) {
                                                        JsonWrapper first = JsonWrapper.wrap(objList.get(0));
                                                        first.get("b").asString();
                                                    }
                                                }
                                            }
                                        } else {
                                            // With vt absent, the id.by fields are read the same
                                            // way as in the Boolean branch.
                                            JsonWrapper jbbqpyocsj = oo2.get("id").get("by");

                                            if (hasContent(jbbqpyocsj.get("dx").value)) {
                                                jbbqpyocsj.get("dx").asString();
                                            }

                                            if (hasContent(jbbqpyocsj.get("fn").value)) {
                                                jbbqpyocsj.get("fn").asString();
                                            }

                                            if (hasContent(jbbqpyocsj.get("b").value)) {
                                                jbbqpyocsj.get("b").asString();
                                            }

                                            if (hasContent(jbbqpyocsj.get("jk").value)) {
                                                jbbqpyocsj.get("jk").asString();
                                            }

                                            // 对象类型数组，取第一组
                                            if (hasContent(jbbqpyocsj.get("jq").value)) {
                                                ArrayList<Object> objList = (ArrayList<Object>) jbbqpyocsj.get("jq").as(ArrayList.class);
                                                if (!objList.isEmpty()) {
                                                    JsonWrapper first = JsonWrapper.wrap(objList.get(0));
                                                    if (hasContent(first.get("bz").value)) {
                                                        first.get("bz").asString();
                                                    }
                                                }
                                            }
                                        }

                                        // One "csj" line per pangle candidate of yo, printed after
                                        // the price and material reads finish.
                                        System.out.println("CSJSplashAd---b---b---qp---yo---csj--" + gson.toJson(entry2));
                                }
                            }
                        }
                    }
                }
            }

            // The zv section runs after the b.b section, whether or not that section was present.
            // It is reached only if nothing above threw.
            if (hasContent(jb.get("zv").value)) {
                JsonWrapper jbzv = jb.get("zv");
                if (hasContent(jbzv.get("aj").value)) {
                    JsonWrapper jbzvaj = jbzv.get("aj");

                    if (hasContent(jbzvaj.get("ja").value)) {
                        // ja gets the same CopyOnWriteArrayList cast and snapshot iteration as the
                        // other lists; a different list type ends the dump.
                        CopyOnWriteArrayList<Object> jbzvaja = (CopyOnWriteArrayList<Object>) jbzvaj.get("ja").as(CopyOnWriteArrayList.class);
                        System.out.println("CSJSplashAd---b---zv---aj---ja--大小=" + jbzvaja.size());
                        if (!jbzvaja.isEmpty()) {
                            for (Object o : jbzvaja) {
                                AdLogEntry entry = new AdLogEntry();
                                JsonWrapper oo = JsonWrapper.wrap(o);

                                // 1.确定渠道
                                String platform = Objects.toString(oo.get("il").asString(), "");

                                switch (platform) {
                                    case "ks":
                                        // 价格
                                        if (hasContent(oo.get("x").value)) {
                                            oo.get("x").as(Double.class).toString();
                                        }

                                        // 素材、下载地址
                                        JsonWrapper jbzvajclj = oo.get("lw").get("c");
                                        ArrayList<AdInfo> list = (ArrayList<AdInfo>) jbzvajclj.get("mAdTemplate").get("adInfoList").as(ArrayList.class);
                                        // The first AdInfo is read with the same null and
                                        // emptiness guards as in the qp lists.
                                        if (list != null && !list.isEmpty()) {
                                            AdInfo adInfo = list.get(0);

                                            // 1. 广告视频素材
                                            if (adInfo.adMaterialInfo != null && !adInfo.adMaterialInfo.materialFeatureList.isEmpty()) {
                                                String videoUrl = adInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl;
                                                String coverUrl = adInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl;
                                            }

                                            // 2. 转换信息中的下载URL
                                            if (adInfo.adConversionInfo != null) {
                                                String downloadUrl = adInfo.adConversionInfo.appDownloadUrl;
                                            }

                                            // 3. 产品名称等(title、desc、app_name、button)
                                            if (adInfo.adBaseInfo != null) {
                                                String productName = adInfo.adBaseInfo.productName;
                                                String adDescription = adInfo.adBaseInfo.adDescription;
                                                String appName = adInfo.adBaseInfo.appName;
                                                String adActionDescription = adInfo.adBaseInfo.adActionDescription;
                                                String clickUrl = adInfo.adBaseInfo.clickUrl;
                                            }
                                        }
                                        // The prefix carries the zv.aj.ja path so these lines can
                                        // be told apart from the qp lists.
                                        System.out.println("CSJSplashAd---b---zv---aj---ja--ks--" + gson.toJson(entry));
                                        break;
                                    case "baidu":
                                        // 价格
                                        if (hasContent(oo.get("x").value)) {
                                            oo.get("x").as(Double.class).toString();
                                        }

                                        // 素材、下载地址
                                        JsonWrapper jbzvajclb = oo.get("lw").get("c").get("mAdProd").get("Q");
                                        if (hasContent(jbzvajclb.get("ai").value)) {
                                            JSONObject json = (JSONObject) jbzvajclb.get("ai").as(JSONObject.class);
                                            json.optString("appname");
                                            json.optString("tit");
                                            json.optString("w_picurl");
                                            json.optString("curl");
                                            json.optString("vurl");
                                        }

                                        System.out.println("CSJSplashAd---b---zv---aj---ja--baidu--" + gson.toJson(entry));
                                        break;
                                    case "gdt":
                                        // 价格
                                        if (hasContent(oo.get("x").value)) {
                                            oo.get("x").as(Double.class).toString();
                                        }

                                        // 素材、下载地址
                                        JsonWrapper jbzvajclg = oo.get("lw").get("b").get("a").get("a").get("a").get("t");
                                        if (hasContent(jbzvajclg.get("M").value)) {
                                            JSONObject json = (JSONObject) jbzvajclg.get("M").as(JSONObject.class);
                                            json.optString("img");
                                            json.optString("video");
                                            json.optString("txt");
                                            json.optString("desc");
                                            json.optString("button_txt");
                                            json.optString("quick_app_link");
                                            json.optString("ecpm");
                                        }
                                        System.out.println("CSJSplashAd---b---zv---aj---ja--gdt--" + gson.toJson(entry));
                                        break;
                                    case "pangle":
                                        // 价格
                                        try {
                                            // When xs is present, its text is parsed as JSON for
                                            // bidding_rit_cpm; otherwise x is read as a Double.
                                            // Malformed xs text follows the same wrap-and-rethrow
                                            // path that ends the dump.
                                            if (hasContent(oo.get("xs").value)) {
                                                JSONObject bidInfo = new JSONObject(oo.get("xs").asString());
                                                bidInfo.optDouble("bidding_rit_cpm");
                                            } else if (hasContent(oo.get("x").value)) {
                                                oo.get("x").as(Double.class).toString();
                                            }
                                        } catch (Exception e) {
                                            throw new RuntimeException(e);
                                        }

                                        // 素材、下载地址
                                        JsonWrapper jbzvajclc = oo.get("kh").get("q");

                                        // a is read as the app name when present.
                                        if (hasContent(jbzvajclc.get("a").value)) {
                                            String appName = jbzvajclc.get("a").asString();
                                        }

                                        // nj.zv supplies t and vh. Only when nj is absent is the
                                        // first element of list b read for zv. A present nj
                                        // without zv yields nothing from either source.
                                        if (hasContent(jbzvajclc.get("nj").value)) {
                                            JsonWrapper zv = jbzvajclc.get("nj");
                                            if (hasContent(zv.get("zv").value)) {
                                                JsonWrapper zvzv = zv.get("zv");
                                                if (hasContent(zvzv.get("t").value)) {
                                                    zvzv.get("t").asString();
                                                }

                                                if (hasContent(zvzv.get("vh").value)) {
                                                    zvzv.get("vh").asString();
                                                }
                                            }
                                        } else if (hasContent(jbzvajclc.get("b").value)) {
                                            ArrayList<Object> objList = (ArrayList<Object>) jbzvajclc.get("b").as(ArrayList.class);
                                            if (!objList.isEmpty()) {
                                                JsonWrapper zv = JsonWrapper.wrap(objList.get(0));
                                                if (hasContent(zv.get("zv").value)) {
                                                    zv.get("zv").asString();
                                                }
                                            }
                                        }

                                        // rl and tc are read as independent optional text fields.
                                        if (hasContent(jbzvajclc.get("rl").value)) {
                                            jbzvajclc.get("rl").asString();
                                        }

                                        if (hasContent(jbzvajclc.get("tc").value)) {
                                            jbzvajclc.get("tc").asString();
                                        }

                                        // ec.q is preferred; t is read only when ec is absent, so
                                        // an ec that lacks q yields neither value.
                                        if (hasContent(jbzvajclc.get("ec").value)) {
                                            JsonWrapper ec = jbzvajclc.get("ec");
                                            if (hasContent(ec.get("q").value)) {
                                                ec.get("q").asString();
                                            }
                                        } else if (hasContent(jbzvajclc.get("t").value)) {
                                            jbzvajclc.get("t").asString();
                                        }

                                        // As in the other lists, pangle output is tagged "csj".
                                        System.out.println("CSJSplashAd---b---zv---aj---ja--csj--" + gson.toJson(entry));
                                }
                            }
                        }
                    }

                    // For the q list only its size is printed; its elements are not visited. The
                    // cast requires a CopyOnWriteArrayList here as well.
                    if (hasContent(jbzvaj.get("q").value)) {
                        CopyOnWriteArrayList<Object> jbzvajq = (CopyOnWriteArrayList<Object>) jbzvaj.get("q").as(CopyOnWriteArrayList.class);
                        System.out.println("CSJSplashAd---b---zv---aj---q---大小=" + jbzvajq.size());
                    }
                }
            }

        } catch (Exception e) {
            // The stack trace goes to standard error and the method then returns normally, so the
            // caller never sees a dump failure.
            e.printStackTrace();
        }
    }
}
