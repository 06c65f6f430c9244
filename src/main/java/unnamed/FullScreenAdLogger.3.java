/*
 * Reads the ad material of a loaded full-screen video ad by walking its mediation object graph
 * through chained JsonWrapper field lookups and printing log lines to standard output. The one
 * static method first checks the material flag in ProxyConfig, then takes the ad's "b" field as
 * the platform root and explores three branches in turn: b.qp with its "iz" and "yo" lists, bz.f
 * with its "by" and "nx" lists, and zv.aj with its "ja" and "q" lists. Each list entry is
 * dispatched on a source tag string and read with hasContent guards, pulling a price from JSON
 * text or a Double field and material such as request ids, image, video and click URLs. One Gson
 * instance, built per call, serializes a fresh AdLogEntry for each entry. Any exception lands in
 * the single outer catch, which prints the stack trace and ends the walk for every remaining list
 * and entry.
 */
package unnamed;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kotlin.core.config.ProxyConfig;
import com.kwad.sdk.core.response.model.AdInfo;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Holds no fields, so nothing carries over between calls; each call rebuilds its Gson and every
 * wrapper from the ad object it is given.
 */
public class FullScreenAdLogger {
    // Walks the mediation internals of a full-screen ad reflectively, reads the material of every
    // loaded ad source and prints one log line per source.
    public static void logFullScreenAd(TTFullScreenVideoAd ttFullScreenVideoAd) {
        // One try covers the whole walk. A ClassCastException from any cast, a RuntimeException
        // rethrown from price parsing or any other failure skips the remaining entries and lists
        // and jumps to the catch at the end of the method.
        try {
            // When the flag is off the method returns before it builds Gson or touches the ad, so
            // no reflective lookups run in that mode.
            if (!ProxyConfig.instance().isNeedMaterial())
                return;
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            //聚合平台
            JsonWrapper platform = JsonWrapper.wrap(ttFullScreenVideoAd).field("b");
            //穿山甲全屏视频
            if(hasContent(platform.field("b").value)){
                // qp is looked up once and shared by the "iz" and "yo" blocks. The two blocks run
                // one after the other and independently, so an ad with both lists prints lines for
                // each.
                JsonWrapper qp = platform.field("b").field("qp");
                if(hasContent(qp.value)) {
                    //聚合平台-穿山甲全屏视频iz
                    if (hasContent(qp.field("iz").value)) {
                        // The cast expects the field to hold a CopyOnWriteArrayList; any other
                        // type throws ClassCastException into the outer catch. A for-each over a
                        // copy-on-write list iterates a snapshot, so changes made to the list
                        // during the loop do not disturb it.
                        CopyOnWriteArrayList list = (CopyOnWriteArrayList) qp.field("iz").cast(CopyOnWriteArrayList.class);
                        // The size prints before the loop, so an empty list still leaves one line
                        // showing that it was found.
                        System.out.println("TTFullScreenVideoAd---b---b---qp---iz---大小---" + list.size());
                        if (!list.isEmpty()) {
                            for (Object obj : list) {
                                JsonWrapper json = JsonWrapper.wrap(obj);
                                // A new entry object per list item keeps each printed line tied to
                                // a single source.
                                AdLogEntry adLogEntry = new AdLogEntry();
                                // Objects.toString maps a null tag to an empty string, which
                                // matches no case, so an untagged item is passed over instead of
                                // throwing the NullPointerException that a switch on a null String
                                // raises. Only "pangle" has a case in this list.
                                switch (Objects.toString(json.field("x").asString(), "")) {
                                    case "pangle" ://穿山甲
                                        try {
                                            // Price order: when "r" has no content, parse "p" as
                                            // JSON and read bidding_rit_cpm, else use the Double
                                            // in "yv", then the one in "zv". When "r" has content,
                                            // an Integer "r" still sends the read to "p", and any
                                            // other "r" is parsed as JSON itself.
                                            double ecpm;
                                            if (!hasContent(json.field("r").value)) {
                                                if (hasContent(json.field("p").value)) {
                                                    JSONObject o = new JSONObject(json.field("p").asString());
                                                    // org.json optDouble returns NaN for an absent or
                                                    // non-numeric key. For example, p =
                                                    // {"bidding_rit_cpm":12.5} gives ecpm 12.5 and s
                                                    // "12.5", while p = {} gives s "NaN".
                                                    ecpm = o.optDouble("bidding_rit_cpm");
                                                    String s = ecpm + "";
                                                } else if (hasContent(json.field("yv").value)) {
                                                    // cast(Double.class) must yield a Double here;
                                                    // calling toString on a null result throws
                                                    // NullPointerException, which the catch below wraps.
                                                    String s = json.field("yv").cast(Double.class).toString();
                                                } else if (hasContent(json.field("zv").value)) {
                                                    String s = json.field("zv").cast(Double.class).toString();
                                                }
                                            } else {
                                                if (json.field("r").value instanceof Integer) {
                                                    // In this branch "p" is parsed without its own
                                                    // hasContent check. If it holds no JSON object text,
                                                    // the JSONObject constructor throws, and the catch
                                                    // below turns that into a RuntimeException.
                                                    JSONObject o = new JSONObject(json.field("p").asString());
                                                    ecpm = o.optDouble("bidding_rit_cpm");
                                                    String s = ecpm + "";
                                                } else {
                                                    // A non-Integer "r" is treated as JSON text; for
                                                    // example, r = {"bidding_rit_cpm":8} gives s "8.0".
                                                    JSONObject o = new JSONObject(json.field("r").asString());
                                                    ecpm = o.optDouble("bidding_rit_cpm");
                                                    String s = ecpm + "";
                                                }
                                            }
                                        } catch (Exception e) {
                                            // The wrapped exception is not caught inside the loop,
                                            // so one unparsable price ends the whole walk in the
                                            // outer catch rather than skipping just this item.
                                            throw new RuntimeException(e);
                                        }
                                        // cn1 is the node under g.iz from which every material
                                        // value of this item is read. Each read below is guarded
                                        // separately, so a missing field skips only that value.
                                        JsonWrapper cn1 = json.field("g").field("iz");
                                        if (hasContent(cn1.field("jc").value)) {
                                            // sdk_request_id is taken from "jc" when it has
                                            // content.
                                            String sdk_request_id = cn1.field("jc").asString();
                                        }
                                        if (hasContent(cn1.field("hl").value)) {
                                            // request_id sits one level deeper under hl.g, so both
                                            // the "hl" node and its "g" field are checked before
                                            // the read.
                                            if (hasContent(cn1.field("hl").field("g").value)) {
                                                String request_id = cn1.field("hl").field("g").asString();
                                            }
                                        }
                                        // ad_type is taken from "f" when it has content.
                                        if (hasContent(cn1.field("f").value)) {
                                            String ad_type = cn1.field("f").asString();
                                        }
                                        // slot_id is taken from "au" when it has content.
                                        if (hasContent(cn1.field("au").value)) {
                                            String slot_id = cn1.field("au").asString();
                                        }
                                        if (hasContent(cn1.field("g").value)) {
                                            // Only the first element of the "g" list is looked at,
                                            // so a list with several items still yields at most
                                            // one video_url.
                                            ArrayList entries = (ArrayList) cn1.field("g").cast(ArrayList.class);
                                            if (!entries.isEmpty()) {
                                                JsonWrapper cn = JsonWrapper.wrap(entries.get(0));
                                                if (hasContent(cn.field("b"))) {
                                                    String video_url = JsonWrapper.wrap(entries.get(0)).field("b").asString();
                                                }
                                            }
                                        }
                                        // i_cur is read from ey.b.l after the "ey" node and its
                                        // "b" field pass hasContent.
                                        if (hasContent(cn1.field("ey").value)) {

                                            if (hasContent(cn1.field("ey").field("b").value)) {
                                                if (hasContent(cn1.field("ey").field("b").value)) {
                                                    String i_cur = cn1.field("ey").field("b").field("l").asString();
                                                }
                                            }
                                        }

                                        // One line prints per "pangle" item, after all reads, and
                                        // its prefix names the b.b.qp.iz path so that lines from
                                        // different lists can be told apart in the log.
                                        System.out.println("TTFullScreenVideoAd---b---b---qp---iz---csj--" + gson.toJson(adLogEntry));
                                        break;
                                }
                            }
                        }

                    }
                    //聚合平台-穿山甲全屏视频yo
                    if(hasContent(qp.field("yo").value)) {
                        // Same cast and snapshot iteration as the "iz" list, but here four source
                        // tags have cases.
                        CopyOnWriteArrayList list = (CopyOnWriteArrayList) qp.field("yo").cast(CopyOnWriteArrayList.class);
                        System.out.println("TTFullScreenVideoAd---b---b---qp---yo---大小---" + list.size());
                        if(!list.isEmpty()) {
                            for (Object obj : list) {
                                JsonWrapper json = JsonWrapper.wrap(obj);
                                AdLogEntry adLogEntry = new AdLogEntry();
                                // The "pangle", "gdt", "ks" and "baidu" tags each have a case. Any
                                // other tag, and a null tag mapped to an empty string, prints
                                // nothing for the item.
                                switch (Objects.toString(json.field("x").asString(), "")) {
                                    case "pangle" : {//穿山甲
                                        try {
                                            double ecpm;
                                            // Same price order as in the "iz" list: "p" JSON, "yv"
                                            // or "zv" when "r" is empty, and otherwise "p" for an
                                            // Integer "r" or "r" itself parsed as JSON.
                                            if (!hasContent(json.field("r").value)) {
                                                if (hasContent(json.field("p").value)) {
                                                    JSONObject o = new JSONObject(json.field("p").asString());
                                                    ecpm = o.optDouble("bidding_rit_cpm");
                                                    String s = ecpm + "";
                                                } else if (hasContent(json.field("yv").value)) {
                                                    String s = json.field("yv").cast(Double.class).toString();
                                                } else if (hasContent(json.field("zv").value)) {
                                                    String s = json.field("zv").cast(Double.class).toString();
                                                }
                                            } else {
                                                if (json.field("r").value instanceof Integer) {
                                                    JSONObject o = new JSONObject(json.field("p").asString());
                                                    ecpm = o.optDouble("bidding_rit_cpm");
                                                    String s = ecpm + "";
                                                } else {
                                                    JSONObject o = new JSONObject(json.field("r").asString());
                                                    ecpm = o.optDouble("bidding_rit_cpm");
                                                    String s = ecpm + "";
                                                }
                                            }
                                        } catch (Exception e) {
                                            throw new RuntimeException(e);
                                        }
                                        // Material again comes from g.iz, but this list offers
                                        // fallbacks for request id, ad type and the video or image
                                        // source.
                                        JsonWrapper cn1 = json.field("g").field("iz");
                                        if (hasContent(cn1.field("jc").value)) {
                                            String sdk_request_id = cn1.field("jc").asString();
                                        }
                                        // request_id prefers "o" when that field has content and
                                        // hasText accepts its string. Only otherwise is hl.g
                                        // tried, and it needs both the "hl" node and its "g" field
                                        // to have content.
                                        if (hasContent(cn1.field("o").value) && hasText(cn1.field("o").asString())) {
                                            String request_id = cn1.field("o").asString();
                                        } else if (hasContent(cn1.field("hl").value) && hasContent(cn1.field("hl").field("g").value)) {
                                            String request_id = cn1.field("hl").field("g").asString();
                                        }
                                        // ad_type follows ec.q whenever "ec" exists, even if ec.q
                                        // turns out empty; "f" is used only when "ec" itself is
                                        // absent. So an "ec" without "q" gives no ad_type at all.
                                        if (hasContent(cn1.field("ec").value)) {
                                            if (hasContent(cn1.field("ec").field("q").value)) {
                                                String ad_type = cn1.field("ec").field("q").asString();
                                            }
                                        } else if (hasContent(cn1.field("f").value)) {
                                            String ad_type = cn1.field("f").asString();
                                        }
                                        // slot_id is taken from "au" when it has content, with no
                                        // fallback.
                                        if (hasContent(cn1.field("au").value)) {
                                            String slot_id = cn1.field("au").asString();
                                        }
                                        // With ey.b present, i_cur is read from its "l" and then
                                        // from its "f" field. If "ey" lacks "b", or "ey" is absent
                                        // altogether, the first item of the "g" list supplies
                                        // video_url instead.
                                        if (hasContent(cn1.field("ey").value)) {
                                            if (hasContent(cn1.field("ey").field("b").value)) {
                                                JsonWrapper ey = cn1.field("ey").field("b");
                                                if (hasContent(ey.field("l").value)) {
                                                    String i_cur = ey.field("l").asString();
                                                }
                                                if (hasContent(ey.field("f").value)) {
                                                    String i_cur = ey.field("f").asString();
                                                }
                                            } else if (hasContent(cn1.field("g").value)) {
                                                ArrayList entries = (ArrayList) cn1.field("g").cast(ArrayList.class);
                                                // The && short-circuits, so entries.get(0) runs only
                                                // on a non-empty list and cannot throw
                                                // IndexOutOfBoundsException.
                                                if (!entries.isEmpty() && hasContent(JsonWrapper.wrap(entries.get(0)).field("b").value)) {
                                                    String video_url = JsonWrapper.wrap(entries.get(0)).field("b").asString();
                                                }
                                            }
                                        } else if (hasContent(cn1.field("g").value)) {
                                            ArrayList entries = (ArrayList) cn1.field("g").cast(ArrayList.class);
                                            if (!entries.isEmpty() && hasContent(JsonWrapper.wrap(entries.get(0)).field("b").value)) {
                                                String video_url = JsonWrapper.wrap(entries.get(0)).field("b").asString();
                                            }
                                        }
                                        // Printed once per "pangle" item, with a prefix naming the
                                        // b.b.qp.yo path.
                                        System.out.println("TTFullScreenVideoAd---b---b---qp---yo---csj--" + gson.toJson(adLogEntry));
                                        break;
                                    }
                                    case "gdt": {//广点通
                                        // For this tag the price is only the Double in "yv", else
                                        // in "zv". No JSON is parsed, so this case has no
                                        // rethrown-parse path.
                                        if(hasContent(json.field("yv").value)) {
                                            String s = json.field("yv").cast(Double.class).toString();
                                        } else if(hasContent(json.field("zv").value)) {
                                            String s = json.field("zv").cast(Double.class).toString();
                                        }
                                        // The style node sits six fields deep under k.b.a.a.b.y.
                                        // Its "N" field must hold an org.json JSONObject, or the
                                        // cast throws into the outer catch.
                                        JsonWrapper combined_style_info =json.field("k").field("b").field("a").field("a").field("b").field("y");
                                        if(hasContent(combined_style_info.field("N").value)) {
                                            JSONObject combined_style_info_json = (JSONObject) combined_style_info.field("N").cast(JSONObject.class);
                                            // optString returns an empty string for an absent key,
                                            // so every value below defaults to "" rather than
                                            // null.
                                            String img_url = combined_style_info_json.optString("img");
                                            String p_url = combined_style_info_json.optString("video");
                                            String desc = combined_style_info_json.optString("txt");
                                            String plt = combined_style_info_json.optString("desc");
                                            String r_txt = combined_style_info_json.optString("button_txt");
                                            // In this list the link value comes from key "rl"; the
                                            // "gdt" cases of the bz and zv lists read
                                            // "quick_app_link" instead.
                                            String rl = combined_style_info_json.optString("rl");
                                            String ecpm_balance = combined_style_info_json.optString("ecpm");
                                        }
                                        // Printed even when the style node is absent, so each
                                        // "gdt" item yields a line.
                                        System.out.println("TTFullScreenVideoAd---b---b---qp---yo---gdt--" + gson.toJson(adLogEntry));
                                        break;
                                    }
                                    case "ks": {//快手
                                        // For this tag the price is only the Double in "yv", else
                                        // in "zv", with no JSON parsing.
                                        if(hasContent(json.field("yv").value)) {
                                            String s = json.field("yv").cast(Double.class).toString();
                                        } else if(hasContent(json.field("zv").value)) {
                                            String s = json.field("zv").cast(Double.class).toString();
                                        }
                                        // The ad template is reached through k.c.mAdTemplate, and
                                        // each level is checked before adInfoList is cast.
                                        JsonWrapper creativeData = json.field("k").field("c").field("mAdTemplate");
                                        if(hasContent(creativeData.value)){
                                            if(hasContent(creativeData.field("adInfoList").value)){
                                                // Because of type erasure the cast checks only for
                                                // ArrayList. The element type is checked at
                                                // adInfoList.get(0), where a non-AdInfo element
                                                // throws ClassCastException.
                                                ArrayList<AdInfo> adInfoList = (ArrayList<AdInfo>) creativeData.field("adInfoList").cast(ArrayList.class);
                                                if (!adInfoList.isEmpty()) {
                                                    // Only the first AdInfo is read, so a template with
                                                    // several ads logs material from one of them.
                                                    AdInfo adInfo = adInfoList.get(0);
                                                    if(adInfo.adMaterialInfo!= null) {
                                                        if(!adInfo.adMaterialInfo.materialFeatureList.isEmpty()){
                                                            // Both URLs come from the first material feature,
                                                            // which keeps the video or image and its cover
                                                            // paired.
                                                            String materialUrl = adInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl;
                                                            String coverUrl = adInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl;
                                                        }
                                                    }
                                                    // Each of the three info objects is checked for null
                                                    // on its own, so a missing one skips only its
                                                    // values.
                                                    if(adInfo.adConversionInfo!= null) {
                                                        String downloadUrl =  adInfo.adConversionInfo.appDownloadUrl;
                                                    }
                                                    if(adInfo.adBaseInfo!= null) {
                                                        String appPackageName = adInfo.adBaseInfo.productName;
                                                        String appmione = adInfo.adBaseInfo.adDescription;
                                                        String appName = adInfo.adBaseInfo.appName;
                                                        String adCta = adInfo.adBaseInfo.adActionDescription;
                                                        String adclickurl = adInfo.adBaseInfo.clickUrl;
                                                    }
                                                }
                                            }
                                        }
                                        // Printed for every "ks" item, whether or not a template
                                        // was found.
                                        System.out.println("TTFullScreenVideoAd---b---b---qp---yo---ks--" + gson.toJson(adLogEntry));
                                        break;
                                    }
                                    case "baidu": {//百度
                                        // For this tag the price is only the Double in "yv", else
                                        // in "zv".
                                        if(hasContent(json.field("yv").value)) {
                                            String s = json.field("yv").cast(Double.class).toString();
                                        } else if(hasContent(json.field("zv").value)) {
                                            String s = json.field("zv").cast(Double.class).toString();
                                        }
                                        // The JSON sits under mNativeInterstitialAdProd.D.ai on
                                        // the k.b object; each optString below gives "" for a key
                                        // the payload lacks.
                                        JsonWrapper combined_style_info =json.field("k").field("b").field("mNativeInterstitialAdProd").field("D");
                                        if(hasContent(combined_style_info.field("ai").value)){
                                            JSONObject combined_style_info_json = (JSONObject) combined_style_info.field("ai").cast(JSONObject.class);
                                            String appname = combined_style_info_json.optString("appname");
                                            String logo68Url = combined_style_info_json.optString("tit");
                                            String imageUrl = combined_style_info_json.optString("w_picurl");
                                            String h5Url = combined_style_info_json.optString("curl");
                                            String vUrl = combined_style_info_json.optString("vurl");
                                        }
                                        // Printed for every "baidu" item, whether or not the "ai"
                                        // JSON was present.
                                        System.out.println("TTFullScreenVideoAd---b---b---qp---yo---baidu--" + gson.toJson(adLogEntry));
                                        break;
                                    }
                                }
                            }
                        }
                    }


                }
            }
            // The bz.f branch runs whether or not the qp branch found anything, so one ad can
            // print lines from several branches.
            if(hasContent(platform.field("bz"))) {
                if(hasContent(platform.field("bz").field("f").field("by").value)) {
                    // The raw value is cast directly, without cast(). Only the size of the "by"
                    // list prints; its items are never dispatched by tag.
                    CopyOnWriteArrayList<Object> list=(CopyOnWriteArrayList) platform.field("bz").field("f").field("by").value;
                    System.out.println("TTFullScreenVideoAd---b---bz---f---by---大小="+list.size());
                }
                if(hasContent(platform.field("bz").field("f").field("nx").value)) {
                    // The "nx" list gets full per-tag handling. Its items keep the tag in "wn" and
                    // the SDK objects under "h", where the qp lists used "x" and "k".
                    CopyOnWriteArrayList<Object> list=(CopyOnWriteArrayList) platform.field("bz").field("f").field("nx").value;
                    System.out.println("TTFullScreenVideoAd---b---bz---f---nx---大小="+list.size());
                    if(!list.isEmpty()) {
                        for (Object obj : list) {
                            AdLogEntry adLogEntry = new AdLogEntry();
                            JsonWrapper json = JsonWrapper.wrap(obj);
                            // Objects.toString again turns a null tag into "", which matches none
                            // of the four cases.
                            switch (Objects.toString(json.field("wn").asString(), "")) {
                                case "ks": {//快手
                                    // For this tag the price is the Double in "yv", else in "zv".
                                    if(hasContent(json.field("yv").value)) {
                                        String s = json.field("yv").cast(Double.class).toString();
                                    } else if(hasContent(json.field("zv").value)) {
                                        String s = json.field("zv").cast(Double.class).toString();
                                    }
                                    // This chain has no hasContent guard. If it yields no list, the
                                    // material of this entry is skipped.
                                    ArrayList<AdInfo> adInfos = (ArrayList<AdInfo>) json.field("h").field("c").field("mAdTemplate").field("adInfoList").cast(ArrayList.class);
                                    // The null check catches a chain that produced no list, and
                                    // isEmpty skips an empty one, so get(0) runs only on a list
                                    // with at least one element.
                                    if (adInfos != null && !adInfos.isEmpty()) {
                                        AdInfo adInfo = adInfos.get(0);
                                        if (adInfo.adMaterialInfo != null) {
                                            if(!adInfo.adMaterialInfo.materialFeatureList.isEmpty()){
                                                String materialUrl = adInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl;
                                                String coverUrl = adInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl;
                                            }
                                        }
                                        // Besides the download URL, this list also reads the
                                        // deeplink from the conversion info.
                                        if (adInfo.adConversionInfo != null) {
                                            String downloadUrl = adInfo.adConversionInfo.appDownloadUrl;
                                            String c_url = adInfo.adConversionInfo.deeplinkUrl;
                                        }
                                        if (adInfo.adBaseInfo != null) {
                                            String plt = adInfo.adBaseInfo.adDescription;
                                            String title = adInfo.adBaseInfo.productName;
                                            String r_txt = adInfo.adBaseInfo.adActionDescription;
                                        }
                                    }
                                    // Printed for every "ks" item of the nx list.
                                    System.out.println("TTFullScreenVideoAd---b---bz---f---nx---ks---" + gson.toJson(adLogEntry));
                                    break;
                                }
                                case "gdt": {//广点通
                                    // Style node path h.b.a.a.b.x with the JSON under "M", where
                                    // the yo list uses k.b.a.a.b.y and "N".
                                    JsonWrapper combined_style_info =json.field("h").field("b").field("a").field("a").field("b").field("x");
                                    if(hasContent(combined_style_info.field("M").value)) {
                                        JSONObject combined_style_info_json = (JSONObject) combined_style_info.field("M").cast(JSONObject.class);
                                        String img_url = combined_style_info_json.optString("img");
                                        String p_url = combined_style_info_json.optString("video");
                                        String desc = combined_style_info_json.optString("txt");
                                        String plt = combined_style_info_json.optString("desc");
                                        String r_txt = combined_style_info_json.optString("button_txt");
                                        // The link value here comes from "quick_app_link", not
                                        // "rl" as in the yo list.
                                        String rl = combined_style_info_json.optString("quick_app_link");
                                        String ecpm_balance = combined_style_info_json.optString("ecpm");
                                    }
                                    // Printed for every "gdt" item of the nx list.
                                    System.out.println("TTFullScreenVideoAd---b---bz---f---nx---gdt---" + gson.toJson(adLogEntry));
                                    break;
                                }
                                case "pangle": {//穿山甲
                                    // Price order is the same as in the qp lists: "r", "p", "yv"
                                    // and "zv" are tried as described there.
                                    try {
                                        double ecpm;
                                        if(!hasContent(json.field("r").value)) {
                                            if(hasContent(json.field("p").value)) {
                                                JSONObject o = new JSONObject(json.field("p").asString());
                                                ecpm = o.optDouble("bidding_rit_cpm");
                                                String s = ecpm + "";
                                            } else if(hasContent(json.field("yv").value)) {
                                                String s = json.field("yv").cast(Double.class).toString();
                                            } else if(hasContent(json.field("zv").value)) {
                                                String s = json.field("zv").cast(Double.class).toString();
                                            }
                                        }else {
                                            if (json.field("r").value instanceof Integer) {
                                                JSONObject o = new JSONObject(json.field("p").asString());
                                                ecpm = o.optDouble("bidding_rit_cpm");
                                                String s = ecpm + "";
                                            } else {
                                                JSONObject o = new JSONObject(json.field("r").asString());
                                                ecpm = o.optDouble("bidding_rit_cpm");
                                                String s = ecpm + "";
                                            }
                                        }
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                    // The material node here is h.bz.jq.by, a different layout
                                    // from the g.iz node of the qp lists. Each value below starts
                                    // as "", so it stays empty when its field has no content.
                                    JsonWrapper cn1 = json.field("h").field("bz").field("jq").field("by");
                                    String sdk_request_id="";
                                    if(hasContent(cn1.field("dx").value)){
                                        sdk_request_id = cn1.field("dx").asString();
                                    }
                                    String request_id="";
                                    if(hasContent(cn1.field("fn").value)){
                                        request_id = cn1.field("fn").asString();
                                    }

                                    String p_url="";
                                    if(hasContent(cn1.field("b").value)){
                                        p_url = cn1.field("b").asString();
                                    }
                                    String r_txt="";
                                    if(hasContent(cn1.field("jk").value)){
                                        r_txt = cn1.field("jk").asString();
                                    }
                                    if(hasContent(cn1.field("jq").value)){
                                        // Only the first "jq" item supplies i_cur; further items
                                        // are not read.
                                        ArrayList entries = (ArrayList) cn1.field("jq").cast(ArrayList.class);
                                        if (!entries.isEmpty()) {
                                            JsonWrapper cn = JsonWrapper.wrap(entries.get(0));
                                            if(hasContent(cn.field("bz").value)){
                                                String i_cur = cn.field("bz").asString();
                                            }
                                        }
                                    }
                                    // A second i_cur is read from er.bz.g after the "er" node and
                                    // its "bz" field pass hasContent, independent of the "jq" read
                                    // above.
                                    if(hasContent(cn1.field("er").value)){

                                        if(hasContent(cn1.field("er").field("bz").value)){
                                            if(hasContent(cn1.field("er").field("bz").value)){
                                                String i_cur = cn1.field("er").field("bz").field("g").asString();
                                            }
                                        }}

                                    // Printed once per "pangle" item of the nx list.
                                    System.out.println("TTFullScreenVideoAd---b---bz---f---nx---csj---" + gson.toJson(adLogEntry));
                                    break;
                                }
                                case "baidu": {//百度
                                    // For this tag the price is the Double in "yv", else in "zv".
                                    if(hasContent(json.field("yv").value)) {
                                        String s = json.field("yv").cast(Double.class).toString();
                                    } else if(hasContent(json.field("zv").value)) {
                                        String s = json.field("zv").cast(Double.class).toString();
                                    }
                                    // Same "ai" JSON as the yo list, but reached from h.b instead
                                    // of k.b.
                                    JsonWrapper combined_style_info =json.field("h").field("b").field("mNativeInterstitialAdProd").field("D");
                                    if(hasContent(combined_style_info.field("ai").value)){
                                        JSONObject combined_style_info_json = (JSONObject) combined_style_info.field("ai").cast(JSONObject.class);
                                        String appname = combined_style_info_json.optString("appname");
                                        String logo68Url = combined_style_info_json.optString("tit");
                                        String imageUrl = combined_style_info_json.optString("w_picurl");
                                        String h5Url = combined_style_info_json.optString("curl");
                                        String vUrl = combined_style_info_json.optString("vurl");
                                    }
                                    // Printed for every "baidu" item of the nx list.
                                    System.out.println("TTFullScreenVideoAd---b---bz---f---nx---baidu---" + gson.toJson(adLogEntry));
                                    break;
                                }
                            }
                        }
                    }
                }

            }

            // The zv.aj branch is the third and last and runs regardless of the two branches
            // above.
            if(hasContent(platform.field("zv"))) {
                if(hasContent(platform.field("zv").field("aj").value)) {
                    // asc is the aj node. Its "ja" list gets per-tag material reads, while its "q"
                    // list further down only prints one tag line per item.
                    JsonWrapper asc = platform.field("zv").field("aj");
                    if(hasContent(asc.field("ja").value)) {
                        CopyOnWriteArrayList list = (CopyOnWriteArrayList) asc.field("ja").cast(CopyOnWriteArrayList.class);
                        System.out.println("TTFullScreenVideoAd---b---zv---aj---ja--大小" + list.size());
                        if(!list.isEmpty()) {
                            for (Object obj : list) {
                                JsonWrapper item = JsonWrapper.wrap(obj);
                                AdLogEntry adLogEntry = new AdLogEntry();
                                // The tag in "il" is checked twice, first for content and then for
                                // being a String, so the switch never receives null or a
                                // non-String. Either would throw here, since no Objects.toString
                                // fallback is used.
                                if(hasContent(item.field("il").value)) {
                                    if(item.field("il").value instanceof String) {
                                        switch (item.field("il").asString()) {
                                            case "ks": {//快手
                                                // In this list the price is only the Double in "x",
                                                // with no "yv" or "zv" fallback.
                                                if(hasContent(item.field("x").value)) {
                                                    String s = item.field("x").cast(Double.class).toString();
                                                }
                                                // This chain is unguarded, like in the bz list. If it
                                                // yields no list, the material of this entry is
                                                // skipped.
                                                ArrayList<AdInfo> adInfos = (ArrayList<AdInfo>) item.field("lw").field("c").field("mAdTemplate")
                                                        .field("adInfoList").cast(ArrayList.class);
                                                // An empty or missing list skips the material reads,
                                                // but the line below still prints.
                                                if (adInfos != null && !adInfos.isEmpty()) {
                                                    AdInfo adInfo = adInfos.get(0);
                                                    if (adInfo.adMaterialInfo != null) {
                                                        if(!adInfo.adMaterialInfo.materialFeatureList.isEmpty()){
                                                            String materialUrl = adInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl;
                                                            String coverUrl = adInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl;
                                                        }
                                                    }
                                                    // Download URL and deeplink are read together when
                                                    // the conversion info exists.
                                                    if (adInfo.adConversionInfo != null) {
                                                        String downloadUrl = adInfo.adConversionInfo.appDownloadUrl;
                                                        String c_url = adInfo.adConversionInfo.deeplinkUrl;
                                                    }
                                                    if (adInfo.adBaseInfo != null) {
                                                        String plt = adInfo.adBaseInfo.adDescription;
                                                        String title = adInfo.adBaseInfo.productName;
                                                        String r_txt = adInfo.adBaseInfo.adActionDescription;
                                                    }
                                                }
                                                // Printed for every "ks" item of the ja list.
                                                System.out.println("TTFullScreenVideoAd---b---zv---aj---ja---ks---" + gson.toJson(adLogEntry));
                                                break;
                                            }
                                            case "baidu": {//百度
                                                if(hasContent(item.field("x").value)) {
                                                    String s = item.field("x").cast(Double.class).toString();
                                                }
                                                // The "ai" JSON is reached from lw.b, the third root
                                                // seen for this tag after k.b and h.b.
                                                JsonWrapper combined_style_info = item.field("lw").field("b").field("mNativeInterstitialAdProd").field("D");
                                                if(hasContent(combined_style_info.field("ai").value)){
                                                    JSONObject combined_style_info_json = (JSONObject) combined_style_info.field("ai").cast(JSONObject.class);
                                                    String appname = combined_style_info_json.optString("appname");
                                                    String logo68Url = combined_style_info_json.optString("tit");
                                                    String imageUrl = combined_style_info_json.optString("w_picurl");
                                                    String h5Url = combined_style_info_json.optString("curl");
                                                    String vUrl = combined_style_info_json.optString("vurl");
                                                }
                                                // Printed for every "baidu" item of the ja list.
                                                System.out.println("TTFullScreenVideoAd---b---zv---aj---ja---baidu---" + gson.toJson(adLogEntry));
                                                break;
                                            }
                                            case "gdt": {//广点通
                                                if(hasContent(item.field("x").value)) {
                                                    String s = item.field("x").cast(Double.class).toString();
                                                }
                                                // Style node under lw.b.a.a.b.x with the JSON in
                                                // "M", the same shape as in the nx list.
                                                JsonWrapper combined_style_info = item.field("lw").field("b").field("a").field("a").field("b").field("x");
                                                if(hasContent(combined_style_info.field("M").value)) {
                                                    JSONObject combined_style_info_json = (JSONObject) combined_style_info.field("M").cast(JSONObject.class);
                                                    String img_url = combined_style_info_json.optString("img");
                                                    String p_url = combined_style_info_json.optString("video");
                                                    String desc = combined_style_info_json.optString("txt");
                                                    String plt = combined_style_info_json.optString("desc");
                                                    String r_txt = combined_style_info_json.optString("button_txt");
                                                    String rl = combined_style_info_json.optString("quick_app_link");
                                                    String ecpm_balance = combined_style_info_json.optString("ecpm");
                                                }
                                                // Printed for every "gdt" item of the ja list.
                                                System.out.println("TTFullScreenVideoAd---b---zv---aj---ja---gdt---" + gson.toJson(adLogEntry));
                                                break;
                                            }
                                            case "pangle": {//穿山甲
                                                // Price order: JSON in "xs" read through
                                                // bidding_rit_cpm, else the Double in "x". For
                                                // example, xs = {"bidding_rit_cpm":3} gives s "3.0".
                                                // A non-JSON "xs" throws, and the wrapped exception
                                                // ends the walk.
                                                double ecpm;
                                                try {
                                                    if(hasContent(item.field("xs").value)) {
                                                        JSONObject o = new JSONObject(item.field("xs").asString());
                                                        ecpm = o.optDouble("bidding_rit_cpm");
                                                        String s = ecpm + "";
                                                    } else if(hasContent(item.field("x").value)) {
                                                        String s = item.field("x").cast(Double.class).toString();
                                                    }
                                                } catch (Exception e) {
                                                    throw new RuntimeException(e);
                                                }
                                                // For this tag the material node is b.q of the item
                                                // itself, not something under "lw" as for the other
                                                // tags of this list.
                                                JsonWrapper cn1 = item.field("b").field("q");
                                                String sdk_request_id="";
                                                // sdk_request_id takes v.q whenever "v" exists, even
                                                // if v.q is empty; "a" is used only when "v" is
                                                // absent.
                                                if(hasContent(cn1.field("v").value)){
                                                    if(hasContent(cn1.field("v").field("q").value)){
                                                        sdk_request_id = cn1.field("v").field("q").asString();
                                                    }
                                                }else if(hasContent(cn1.field("a").value)){
                                                    sdk_request_id = cn1.field("a").asString();
                                                }
                                                String ad_id="";
                                                // ad_id and hc_template each read one field and
                                                // default to "" when it is absent.
                                                if(hasContent(cn1.field("rl").value)){
                                                    ad_id = cn1.field("rl").asString();
                                                }
                                                String hc_template="";
                                                if(hasContent(cn1.field("tc").value)){
                                                    hc_template = cn1.field("tc").asString();
                                                }

                                                String p_url="";
                                                // p_url takes the same shape of fallback: ec.q when
                                                // "ec" exists, otherwise "t".
                                                if(hasContent(cn1.field("ec").value)){
                                                    if(hasContent(cn1.field("ec").field("q").value)){
                                                        p_url = cn1.field("ec").field("q").asString();
                                                    }
                                                }else if(hasContent(cn1.field("t").value)){
                                                    p_url = cn1.field("t").asString();}
                                                // When "nj" exists, i_cur comes from nj.zv, first
                                                // from "vh" and then from "t". Only without "nj" is
                                                // the "zv" field of the first item of the "b" list
                                                // used.
                                                if(hasContent(cn1.field("nj").value)){

                                                    if(hasContent(cn1.field("nj").field("zv").value)){
                                                        if(hasContent(cn1.field("nj").field("zv").field("vh").value)){
                                                            String i_cur = cn1.field("nj").field("zv").field("vh").asString();
                                                        }
                                                        if(hasContent(cn1.field("nj").field("zv").field("t").value)){
                                                            String i_cur = cn1.field("nj").field("zv").field("t").asString();
                                                        }
                                                    }}else if(hasContent(cn1.field("b").value)){
                                                        ArrayList b2 = (ArrayList) cn1.field("b").cast(ArrayList.class);
                                                        if (!b2.isEmpty()) {
                                                            JsonWrapper cn = JsonWrapper.wrap(b2.get(0));
                                                            if (hasContent(cn.field("zv").value)) {
                                                                String i_cur = cn.field("zv").asString();
                                                            }
                                                        }
                                                    }

                                                // Printed once per "pangle" item of the ja list.
                                                System.out.println("TTFullScreenVideoAd---b---zv---aj---ja---csj---" + gson.toJson(adLogEntry));
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The "q" list is read independently of "ja". Its items pass the same two tag
                    // checks, but each case prints one line without reading any material first.
                    if(hasContent(asc.field("q").value)) {
                        CopyOnWriteArrayList list = (CopyOnWriteArrayList) asc.field("q").cast(CopyOnWriteArrayList.class);
                        System.out.println("TTFullScreenVideoAd---b---zv---aj---q--大小" + list.size());
                        if(!list.isEmpty()) {
                            for (Object obj : list) {
                                JsonWrapper item = JsonWrapper.wrap(obj);
                                AdLogEntry adLogEntry = new AdLogEntry();
                                if(hasContent(item.field("il").value)) {
                                    if(item.field("il").value instanceof String) {
                                        switch (item.field("il").asString()) {
                                            case "ks":
                                                System.out.println("ks--splash--" + gson.toJson(adLogEntry));
                                                break;
                                            case "baidu":
                                                System.out.println("nx---baidu---TTFullScreenVideoAd--" + gson.toJson(adLogEntry));
                                                break;
                                            case "gdt":
                                                System.out.println("gdt--splash--" + gson.toJson(adLogEntry));
                                                break;
                                            case "pangle":
                                                System.out.println("csj--splash--" + gson.toJson(adLogEntry));
                                                break;
                                        }
                                    }


                                }
                            }
                        }
                    }

                }

            }

        }
        catch (Exception e) {
            // Any failure from the walk ends up here. The stack trace goes to standard error and
            // the method returns normally, so the caller never sees the exception and lines
            // printed before the failure remain.
            e.printStackTrace();
        }
    }
}
