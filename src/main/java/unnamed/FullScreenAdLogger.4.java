/*
 * Reads ad entries out of a reward-video ad object by walking its nested fields through
 * JsonWrapper lookups, and prints one JSON line per entry to standard output. dumpRewardVideoAd is
 * the entry point. It checks a global ProxyConfig switch, then visits six lists in a fixed order:
 * iz and yo under b.b.qp, by and nx under b.bz.f, and ja and q under b.zv.aj. Within each list, a
 * per-entry tag string picks a branch per network, each with its own field path. Each branch ends
 * by printing a freshly made AdLogEntry through one Gson instance shared by the whole call.
 * hasContent is the presence test used before most lookups, while isNotEmpty and setEnabled are
 * not called from that flow.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kotlin.core.config.ProxyConfig;
import com.kwad.sdk.core.response.model.AdInfo;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Every member is static and the class keeps no per-call state outside locals, so a call to
 * dumpRewardVideoAd depends only on the ad passed in and on the global ProxyConfig instance.
 */
public class FullScreenAdLogger {
    /**
     * Public and static, so one value is shared by every caller in the process. It is written by
     * setEnabled, while the dump in this class is gated by ProxyConfig rather than by this flag.
     */
    public static boolean enabled;

    /**
     * Does not let an Exception reach its caller: the whole body sits in one try whose catch
     * prints the stack trace and returns. Three sections run in order, b.b.qp, then b.bz, then
     * b.zv, each behind its own hasContent test, so an absent section is skipped and the next one
     * is still tried. Any failure, including a rethrown parse error in a pangle branch, ends the
     * whole call at that point, and later entries and sections are left unprinted.
     */
    public static void dumpRewardVideoAd(TTRewardVideoAd ad) {
        try {
            // Checked before any field walk or Gson setup. When the config reports that no
            // material is needed, the call costs this one lookup and returns without printing
            // anything.
            if (!ProxyConfig.instance().isNeedMaterial()) return;
            // Built once per call and shared by every entry of every list. disableHtmlEscaping
            // makes characters such as <, >, & and = appear literally in the printed JSON instead
            // of as Unicode escape sequences, which keeps any URL text in the output readable.
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            // ads wraps field b of the ad, and the three sections below all start from it, reading
            // its children b, bz and zv in turn.
            JsonWrapper ads = JsonWrapper.wrap(ad).get("b");
            // The inner b must pass hasContent before qp is read from it. If b is null, or an
            // empty string, collection or map, the whole qp section is skipped, covering both the
            // iz and yo lists.
            if (hasContent(ads.get("b").value)) {
                JsonWrapper b = ads.get("b").get("qp");
                // qp itself must be present before either of its lists is looked up. Inside, iz
                // and yo are tested separately, so an absent or empty iz still lets yo be
                // processed.
                if (hasContent(b.value)) {
                    if (hasContent(b.get("iz").value)) {
                        // The value is converted through as and then cast. If it is not a
                        // CopyOnWriteArrayList, the cast throws ClassCastException, which reaches
                        // the outer catch and ends the dump. A for-each over a
                        // CopyOnWriteArrayList walks a snapshot taken when the loop starts, so the
                        // loop cannot hit ConcurrentModificationException even if the list changes
                        // on another thread meanwhile.
                        var izs = (CopyOnWriteArrayList<?>) b.get("iz").as(CopyOnWriteArrayList.class);
                        // Printed before any per-entry line, so the output shows how many elements
                        // the list held. Entries whose tag matches no case add no line of their
                        // own, so the count can exceed the number of entry lines that follow.
                        System.out.println("TTRewardVideoAd---b---b---qp---iz---大小=" + izs.size());
                        if (!izs.isEmpty()) {
                            for (var obj : izs) {
                                // A fresh entry for each element, so nothing carries over from one
                                // element to the next. It is the object serialized by the shared
                                // Gson into the line printed at the end of whichever branch runs.
                                AdLogEntry entry = new AdLogEntry();
                                JsonWrapper iz = JsonWrapper.wrap(obj);
                                // An entry with no tag is taken as an empty tag. Tags with no case
                                // and no default are skipped without any log line.
                                switch (Objects.toString(iz.get("x").asString(), "")) {
                                    // Pangle price lookup, tried in this order: r, then p, then
                                    // yv, then zv, and the first one that passes hasContent wins.
                                    // For example, an entry with both p and yv present parses p
                                    // and never reads yv. Because hasContent treats any number as
                                    // content, an r of 0 still counts as present.
                                    case "pangle" -> {
                                        // JSONObject's constructor throws JSONException on
                                        // malformed text. The catch wraps it in an unchecked
                                        // exception, so it leaves this branch, and the outer catch
                                        // ends the whole dump, not just this entry.
                                        try {
                                            if (hasContent(iz.get("r").value)) {
                                                // Tests the raw value held in r. When r is an
                                                // Integer, for example 5, the JSON text is taken
                                                // from p instead. A Long, Double or string in r
                                                // fails this test and goes to the else, where r's
                                                // own string form is parsed.
                                                if (iz.get("r").value instanceof Integer) {
                                                    JSONObject jsonObject = new JSONObject(iz.get("p").asString());
                                                    // optDouble returns NaN instead of throwing when
                                                    // bidding_rit_cpm is absent or not numeric. So only
                                                    // malformed JSON text stops the dump here; a missing
                                                    // key does not.
                                                    jsonObject.optDouble("bidding_rit_cpm");
                                                } else {
                                                    JSONObject jsonObject = new JSONObject(iz.get("r").asString());
                                                    jsonObject.optDouble("bidding_rit_cpm");
                                                }
                                            } else if (hasContent(iz.get("p").value)) {
                                                JSONObject jsonObject = new JSONObject(iz.get("p").asString());
                                                jsonObject.optDouble("bidding_rit_cpm");
                                            } else if (hasContent(iz.get("yv").value)) {
                                                iz.get("yv").as(Double.class).toString();
                                            } else if (hasContent(iz.get("zv").value)) {
                                                iz.get("zv").as(Double.class).toString();
                                            }
                                        } catch (Exception e) {
                                            throw new RuntimeException(e);
                                        }
                                        // Material fields for this tag sit under g, then iz, of
                                        // the entry. The chain to material is walked without a
                                        // presence test at each step, and each field below is read
                                        // only after its own hasContent test, so a missing field
                                        // skips just that field.
                                        JsonWrapper material = iz.get("g").get("iz");
                                        if (hasContent(material.get("jc").value)) {
                                            material.get("jc").asString();
                                        }
                                        if (hasContent(material.get("hl").value)) {
                                            // hl must itself pass hasContent before its g child is
                                            // looked up; the two tests nest in that order.
                                            if (hasContent(material.get("hl").get("g").value)) {
                                                material.get("hl").get("g").asString();
                                            }
                                        }
                                        if (hasContent(material.get("f").value)) {
                                            material.get("f").asString();
                                        }
                                        if (hasContent(material.get("au").value)) {
                                            material.get("au").asString();
                                        }
                                        if (hasContent(material.get("g").value)) {
                                            // The cast throws ClassCastException if g holds
                                            // anything but an ArrayList, which ends the dump. Only
                                            // the element at index 0 is examined, and the isEmpty
                                            // test guards that index.
                                            ArrayList<?> pictures = (ArrayList<?>) material.get("g").as(ArrayList.class);
                                            if (!pictures.isEmpty()) {
                                                JsonWrapper picture = JsonWrapper.wrap(pictures.get(0));
                                                if (hasContent(picture.get("b"))) {
                                                    picture.get("b").asString();
                                                }
                                            }
                                        }
                                        if (hasContent(material.get("ey").value)) {
                                            // Reads l from ey.b. Presence is checked at ey and at
                                            // b, while l itself is read without a test.
                                            JsonWrapper video = material.get("ey");
                                            if (hasContent(video.get("b").value)) {
                                                JsonWrapper url = video.get("b");
                                                if (hasContent(url.value)) {
                                                    url.get("l").asString();
                                                }
                                            }
                                        }
                                        // Printed whether or not any material field above was
                                        // found, since the print sits outside every check. Pangle
                                        // entries are printed under the csj label rather than
                                        // pangle, so anything searching the output for these lines
                                        // must match csj.
                                        System.out.println("TTRewardVideoAd---b---b---qp---iz---csj--" + gson.toJson(entry));
                                    }
                                    // Baidu entries take a number from yv, falling back to zv, and
                                    // material from an ai JSONObject. No JSON text is parsed in
                                    // this branch, so nothing here is wrapped in the rethrowing
                                    // try. A failed Double conversion still reaches the outer
                                    // catch directly.
                                    case "baidu" -> {
                                        if (hasContent(iz.get("yv").value)) {
                                            iz.get("yv").as(Double.class).toString();
                                        } else if (hasContent(iz.get("zv").value)) {
                                            iz.get("zv").as(Double.class).toString();
                                        }
                                        // The chain k, b, mAdProd, B is walked without a presence
                                        // test at each step; only ai at its end is tested before
                                        // use.
                                        JsonWrapper a = iz.get("k").get("b").get("mAdProd").get("B");
                                        if (hasContent(a.get("ai").value)) {
                                            // The cast requires ai to be an org.json JSONObject,
                                            // and throws ClassCastException otherwise. optString
                                            // returns an empty string rather than null or an
                                            // exception for an absent key, so the five reads
                                            // cannot fail on missing keys.
                                            JSONObject ai = (JSONObject) a.get("ai").as(JSONObject.class);
                                            ai.optString("appname");
                                            ai.optString("tit");
                                            ai.optString("w_picurl");
                                            ai.optString("curl");
                                            ai.optString("vurl");
                                        }
                                        System.out.println("TTRewardVideoAd---b---b---qp---iz---baidu--" + gson.toJson(entry));
                                    }
                                    // gdt material may sit in two places under k, b, a, a: m with
                                    // child M, and n with child N. They are tested independently,
                                    // so an entry with both yields both sets of reads, and an
                                    // entry with neither still prints its line.
                                    case "gdt" -> {
                                        if (hasContent(iz.get("yv").value)) {
                                            iz.get("yv").as(Double.class).toString();
                                        } else if (hasContent(iz.get("zv").value)) {
                                            iz.get("zv").as(Double.class).toString();
                                        }
                                        JsonWrapper ret = iz.get("k").get("b").get("a").get("a");
                                        if (hasContent(ret.get("m").value)) {
                                            JsonWrapper ext = ret.get("m");
                                            if (hasContent(ext.get("M").value)) {
                                                // M must be a JSONObject for this cast. Its six keys
                                                // are read with optString, which yields an empty
                                                // string for any key that is absent.
                                                JSONObject VideoCreativeExt = (JSONObject) ext.get("M").as(JSONObject.class);
                                                VideoCreativeExt.optString("img");
                                                VideoCreativeExt.optString("video");
                                                VideoCreativeExt.optString("txt");
                                                VideoCreativeExt.optString("desc");
                                                VideoCreativeExt.optString("button_txt");
                                                VideoCreativeExt.optString("customized_invoke_url");
                                            }
                                        }
                                        // The n.N object is read with the same six keys as m.M,
                                        // and its presence does not depend on m being present.
                                        if (hasContent(ret.get("n").value)) {
                                            JsonWrapper nExt = ret.get("n");
                                            if (hasContent(nExt.get("N").value)) {
                                                JSONObject ElementCreativeExt = (JSONObject) nExt.get("N").as(JSONObject.class);
                                                ElementCreativeExt.optString("img");
                                                ElementCreativeExt.optString("video");
                                                ElementCreativeExt.optString("txt");
                                                ElementCreativeExt.optString("desc");
                                                ElementCreativeExt.optString("button_txt");
                                                ElementCreativeExt.optString("customized_invoke_url");
                                            }
                                        }
                                        System.out.println("TTRewardVideoAd---b---b---qp---iz---gdt--" + gson.toJson(entry));
                                    }
                                    // ks entries hold a list of AdInfo objects under k, b,
                                    // mAdTemplate. Only the first AdInfo is read, and within it
                                    // only the first material feature.
                                    case "ks" -> {
                                        if (hasContent(iz.get("yv").value)) {
                                            iz.get("yv").as(Double.class).toString();
                                        } else if (hasContent(iz.get("zv").value)) {
                                            iz.get("zv").as(Double.class).toString();
                                        }
                                        JsonWrapper a = iz.get("k").get("b").get("mAdTemplate");
                                        // mAdTemplate and then adInfoList must each pass
                                        // hasContent. An absent template skips all AdInfo reads,
                                        // but the ks line is still printed.
                                        if (hasContent(a.value)) {
                                            if (hasContent(a.get("adInfoList").value)) {
                                                // Unchecked cast: the element type is not verified
                                                // here. An element that is not an AdInfo surfaces as
                                                // ClassCastException at the get(0) assignment below,
                                                // which ends the dump.
                                                ArrayList<AdInfo> adInfoList = (ArrayList<AdInfo>) a.get("adInfoList").as(ArrayList.class);
                                                if (!adInfoList.isEmpty()) {
                                                    AdInfo adInfo = adInfoList.get(0);
                                                    // adMaterialInfo is null-checked before its list is
                                                    // touched, and the list must be non-empty before
                                                    // index 0 is read. For example, a list of two
                                                    // features yields the URLs of the first feature
                                                    // only.
                                                    if (adInfo.adMaterialInfo != null
                                                            && !adInfo.adMaterialInfo.materialFeatureList.isEmpty()) {
                                                        String videoUrl = adInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl;
                                                        String imageUrl = adInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl;
                                                    }
                                                    // Each of the three AdInfo parts is tested on its
                                                    // own, so a null adConversionInfo does not stop the
                                                    // base-info reads below, and vice versa.
                                                    if (adInfo.adConversionInfo != null) {
                                                        String Cta = adInfo.adConversionInfo.appDownloadUrl;
                                                    }
                                                    if (adInfo.adBaseInfo != null) {
                                                        String title = adInfo.adBaseInfo.productName;
                                                        String desc = adInfo.adBaseInfo.adDescription;
                                                        String adSource = adInfo.adBaseInfo.appName;
                                                        String buttonText = adInfo.adBaseInfo.adActionDescription;
                                                        String landUrl = adInfo.adBaseInfo.clickUrl;
                                                    }
                                                }
                                            }
                                        }
                                        // Printed even when mAdTemplate or adInfoList is absent,
                                        // because the print sits outside those checks.
                                        System.out.println("TTRewardVideoAd---b---b---qp---iz---ks--" + gson.toJson(entry));
                                    }
                                }
                            }
                        }
                    }
                    // yo is handled by the same four branches as iz, with the same field paths
                    // inside each entry. Only the labels in the printed lines differ, naming yo in
                    // place of iz. It runs whether or not iz was present.
                    if (hasContent(b.get("yo").value)) {
                        var yos = (CopyOnWriteArrayList<?>) b.get("yo").as(CopyOnWriteArrayList.class);
                        System.out.println("TTRewardVideoAd---b---b---qp---yo---大小=" + yos.size());
                        if (!yos.isEmpty()) {
                            for (var obj : yos) {
                                AdLogEntry entry = new AdLogEntry();
                                JsonWrapper yo = JsonWrapper.wrap(obj);
                                // The tag key is x, as for iz. A null tag becomes the empty
                                // string, which matches no case, so such an entry prints nothing.
                                switch (Objects.toString(yo.get("x").asString(), "")) {
                                    case "pangle" -> {
                                        try {
                                            // Same precedence as in the iz branch: r, with p taken
                                            // instead when r holds an Integer, then p, then yv,
                                            // then zv. A malformed JSON text ends the whole dump
                                            // through the rethrow.
                                            if (hasContent(yo.get("r").value)) {
                                                if (yo.get("r").value instanceof Integer) {
                                                    JSONObject jsonObject = new JSONObject(yo.get("p").asString());
                                                    jsonObject.optDouble("bidding_rit_cpm");
                                                } else {
                                                    JSONObject jsonObject = new JSONObject(yo.get("r").asString());
                                                    jsonObject.optDouble("bidding_rit_cpm");
                                                }
                                            } else if (hasContent(yo.get("p").value)) {
                                                JSONObject jsonObject = new JSONObject(yo.get("p").asString());
                                                jsonObject.optDouble("bidding_rit_cpm");
                                            } else if (hasContent(yo.get("yv").value)) {
                                                yo.get("yv").as(Double.class).toString();
                                            } else if (hasContent(yo.get("zv").value)) {
                                                yo.get("zv").as(Double.class).toString();
                                            }
                                        } catch (Exception e) {
                                            throw new RuntimeException(e);
                                        }
                                        // Material path g, then iz, as in the iz branch, with each
                                        // field behind its own presence test.
                                        JsonWrapper material = yo.get("g").get("iz");
                                        if (hasContent(material.get("jc").value)) {
                                            material.get("jc").asString();
                                        }
                                        if (hasContent(material.get("hl").value)) {
                                            if (hasContent(material.get("hl").get("g").value)) {
                                                material.get("hl").get("g").asString();
                                            }
                                        }
                                        if (hasContent(material.get("f").value)) {
                                            material.get("f").asString();
                                        }
                                        if (hasContent(material.get("au").value)) {
                                            material.get("au").asString();
                                        }
                                        if (hasContent(material.get("g").value)) {
                                            ArrayList<?> pictures = (ArrayList<?>) material.get("g").as(ArrayList.class);
                                            if (!pictures.isEmpty()) {
                                                JsonWrapper picture = JsonWrapper.wrap(pictures.get(0));
                                                if (hasContent(picture.get("b"))) {
                                                    picture.get("b").asString();
                                                }
                                            }
                                        }
                                        if (hasContent(material.get("ey").value)) {
                                            JsonWrapper video = material.get("ey");
                                            if (hasContent(video.get("b").value)) {
                                                JsonWrapper url = video.get("b");
                                                if (hasContent(url.value)) {
                                                    url.get("l").asString();
                                                }
                                            }
                                        }
                                        // Pangle entries in yo are labelled csj in the output.
                                        System.out.println("TTRewardVideoAd---b---b---qp---yo---csj--" + gson.toJson(entry));
                                    }
                                    case "baidu" -> {
                                        if (hasContent(yo.get("yv").value)) {
                                            yo.get("yv").as(Double.class).toString();
                                        } else if (hasContent(yo.get("zv").value)) {
                                            yo.get("zv").as(Double.class).toString();
                                        }
                                        // Baidu material path k, b, mAdProd, B, the same as for
                                        // iz.
                                        JsonWrapper a = yo.get("k").get("b").get("mAdProd").get("B");
                                        if (hasContent(a.get("ai").value)) {
                                            JSONObject ai = (JSONObject) a.get("ai").as(JSONObject.class);
                                            ai.optString("appname");
                                            ai.optString("tit");
                                            ai.optString("w_picurl");
                                            ai.optString("curl");
                                            ai.optString("vurl");
                                        }
                                        System.out.println("TTRewardVideoAd---b---b---qp---yo---baidu--" + gson.toJson(entry));
                                    }
                                    case "gdt" -> {
                                        if (hasContent(yo.get("yv").value)) {
                                            yo.get("yv").as(Double.class).toString();
                                        } else if (hasContent(yo.get("zv").value)) {
                                            yo.get("zv").as(Double.class).toString();
                                        }
                                        // gdt material under k, b, a, a, with m.M and n.N tested
                                        // independently.
                                        JsonWrapper ret = yo.get("k").get("b").get("a").get("a");
                                        if (hasContent(ret.get("m").value)) {
                                            JsonWrapper ext = ret.get("m");
                                            if (hasContent(ext.get("M").value)) {
                                                JSONObject VideoCreativeExt = (JSONObject) ext.get("M").as(JSONObject.class);
                                                VideoCreativeExt.optString("img");
                                                VideoCreativeExt.optString("video");
                                                VideoCreativeExt.optString("txt");
                                                VideoCreativeExt.optString("desc");
                                                VideoCreativeExt.optString("button_txt");
                                                VideoCreativeExt.optString("customized_invoke_url");
                                            }
                                        }
                                        if (hasContent(ret.get("n").value)) {
                                            JsonWrapper nExt = ret.get("n");
                                            if (hasContent(nExt.get("N").value)) {
                                                JSONObject ElementCreativeExt = (JSONObject) nExt.get("N").as(JSONObject.class);
                                                ElementCreativeExt.optString("img");
                                                ElementCreativeExt.optString("video");
                                                ElementCreativeExt.optString("txt");
                                                ElementCreativeExt.optString("desc");
                                                ElementCreativeExt.optString("button_txt");
                                                ElementCreativeExt.optString("customized_invoke_url");
                                            }
                                        }
                                        System.out.println("TTRewardVideoAd---b---b---qp---yo---gdt--" + gson.toJson(entry));
                                    }
                                    case "ks" -> {
                                        if (hasContent(yo.get("yv").value)) {
                                            yo.get("yv").as(Double.class).toString();
                                        } else if (hasContent(yo.get("zv").value)) {
                                            yo.get("zv").as(Double.class).toString();
                                        }
                                        JsonWrapper a = yo.get("k").get("b").get("mAdTemplate");
                                        if (hasContent(a.value)) {
                                            if (hasContent(a.get("adInfoList").value)) {
                                                ArrayList<AdInfo> adInfoList = (ArrayList<AdInfo>) a.get("adInfoList").as(ArrayList.class);
                                                // size() != 0 is the same test as the isEmpty check
                                                // used in the matching iz branch, so an empty list
                                                // skips the AdInfo reads.
                                                if (adInfoList.size() != 0) {
                                                    AdInfo adInfo = adInfoList.get(0);
                                                    // Here the material feature list must also be
                                                    // non-null before isEmpty is called on it, in
                                                    // addition to adMaterialInfo being non-null and the
                                                    // list being non-empty.
                                                    if (adInfo.adMaterialInfo != null
                                                            && adInfo.adMaterialInfo.materialFeatureList != null
                                                            && !adInfo.adMaterialInfo.materialFeatureList.isEmpty()) {
                                                        String videoUrl = adInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl;
                                                        String imageUrl = adInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl;
                                                    }
                                                    if (adInfo.adConversionInfo != null) {
                                                        String Cta = adInfo.adConversionInfo.appDownloadUrl;
                                                    }
                                                    if (adInfo.adBaseInfo != null) {
                                                        String title = adInfo.adBaseInfo.productName;
                                                        String desc = adInfo.adBaseInfo.adDescription;
                                                        String adSource = adInfo.adBaseInfo.appName;
                                                        String buttonText = adInfo.adBaseInfo.adActionDescription;
                                                        String landUrl = adInfo.adBaseInfo.clickUrl;
                                                    }
                                                }
                                            }
                                        }
                                        // Printed even when the template or its list is absent.
                                        System.out.println("TTRewardVideoAd---b---b---qp---yo---ks--" + gson.toJson(entry));
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Second section, independent of the qp section above: it runs whether or not qp was
            // present. Its two lists, by and nx, live under bz.f and use wn rather than x as the
            // tag key.
            if (hasContent(ads.get("bz").value)) {
                // Printed as soon as bz is present, before f or its lists are looked at. It can
                // therefore appear with no size or entry lines after it.
                System.out.println("TTRewardVideoAd---b---bz---");
                JsonWrapper f = ads.get("bz").get("f");
                if (hasContent(f.get("by").value)) {
                    // Cast straight from the raw value, without going through as. hasContent has
                    // just rejected an empty collection on this same value, so a by that survives
                    // the cast has at least one element, and the size printed is 1 or more. A
                    // value of another type fails the cast and ends the dump.
                    CopyOnWriteArrayList<?> by = (CopyOnWriteArrayList<?>) f.get("by").value;
                    System.out.println("TTRewardVideoAd---b---bz---f---by---大小=" + by.size());
                    if (!by.isEmpty()) {
                        for (var obj : by) {
                            AdLogEntry entry = new AdLogEntry();
                            JsonWrapper by_value = JsonWrapper.wrap(obj);
                            // Only pangle and gdt have cases in this list. Baidu or ks entries, or
                            // any other tag, print nothing, and a null wn becomes the empty
                            // string, which also matches nothing.
                            switch (Objects.toString(by_value.get("wn").asString(), "")) {
                                // Price lookup follows the same r, p, yv, zv order as in the qp
                                // lists, with the same Integer test on r and the same rethrow on
                                // malformed JSON.
                                case "pangle" -> {
                                    try {
                                        if (hasContent(by_value.get("r").value)) {
                                            if (by_value.get("r").value instanceof Integer) {
                                                JSONObject jsonObject = new JSONObject(by_value.get("p").asString());
                                                jsonObject.optDouble("bidding_rit_cpm");
                                            } else {
                                                JSONObject jsonObject = new JSONObject(by_value.get("r").asString());
                                                jsonObject.optDouble("bidding_rit_cpm");
                                            }
                                        } else if (hasContent(by_value.get("p").value)) {
                                            JSONObject jsonObject = new JSONObject(by_value.get("p").asString());
                                            jsonObject.optDouble("bidding_rit_cpm");
                                        } else if (hasContent(by_value.get("yv").value)) {
                                            by_value.get("yv").as(Double.class).toString();
                                        } else if (hasContent(by_value.get("zv").value)) {
                                            by_value.get("zv").as(Double.class).toString();
                                        }
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                    // Pangle material here sits under jq, then by, of the entry.
                                    // It reads b, then g, jk and y from er.bz, then fn, then
                                    // app_name from az.y, each behind its own presence test.
                                    JsonWrapper bz = by_value.get("jq").get("by");
                                    if (hasContent(bz.get("b").value)) {
                                        bz.get("b").asString();
                                    }
                                    if (hasContent(bz.get("er").value)) {
                                        JsonWrapper er = bz.get("er");
                                        // er must be present before er.bz is looked up, and bz
                                        // before any of its three fields. A missing bz skips g, jk
                                        // and y together.
                                        if (hasContent(er.get("bz").value)) {
                                            JsonWrapper video = er.get("bz");
                                            if (hasContent(video.get("g").value)) {
                                                video.get("g").asString();
                                            }
                                            if (hasContent(video.get("jk").value)) {
                                                video.get("jk").asString();
                                            }
                                            if (hasContent(video.get("y").value)) {
                                                video.get("y").asString();
                                            }
                                        }
                                    }
                                    if (hasContent(bz.get("fn").value)) {
                                        bz.get("fn").asString();
                                    }
                                    if (hasContent(bz.get("az").value)) {
                                        JsonWrapper az = bz.get("az");
                                        if (hasContent(az.get("y").value)) {
                                            // az.y must be a JSONObject for this cast. Only
                                            // app_name is read from it, and optString yields an
                                            // empty string when that key is absent.
                                            JSONObject y = (JSONObject) az.get("y").as(JSONObject.class);
                                            y.optString("app_name");
                                        }
                                    }
                                    // Printed under the csj label regardless of how many material
                                    // fields were found.
                                    System.out.println("TTRewardVideoAd---b---bz---f---by---csj--" + gson.toJson(entry));
                                }
                                // gdt entries in by reach their material through h, b, a, a rather
                                // than k, b, a, a. m.M is read for txt, desc, button_txt, img,
                                // video and rl. n.N is read for the six keys used elsewhere, with
                                // customized_invoke_url in place of rl.
                                case "gdt" -> {
                                    if (hasContent(by_value.get("yv").value)) {
                                        by_value.get("yv").as(Double.class).toString();
                                    } else if (hasContent(by_value.get("zv").value)) {
                                        by_value.get("zv").as(Double.class).toString();
                                    }
                                    // The chain h, b, a and its child a are walked with no
                                    // presence test; only m and n below are tested.
                                    JsonWrapper a = by_value.get("h").get("b").get("a");
                                    JsonWrapper ret = a.get("a");
                                    if (hasContent(ret.get("m").value)) {
                                        JsonWrapper ext = ret.get("m");
                                        if (hasContent(ext.get("M").value)) {
                                            JSONObject VideoCreativeExt = (JSONObject) ext.get("M").as(JSONObject.class);
                                            VideoCreativeExt.optString("txt");
                                            VideoCreativeExt.optString("desc");
                                            VideoCreativeExt.optString("button_txt");
                                            VideoCreativeExt.optString("img");
                                            VideoCreativeExt.optString("video");
                                            VideoCreativeExt.optString("rl");
                                        }
                                    }
                                    if (hasContent(ret.get("n").value)) {
                                        JsonWrapper nExt = ret.get("n");
                                        if (hasContent(nExt.get("N").value)) {
                                            JSONObject ElementCreativeExt = (JSONObject) nExt.get("N").as(JSONObject.class);
                                            ElementCreativeExt.optString("img");
                                            ElementCreativeExt.optString("video");
                                            ElementCreativeExt.optString("txt");
                                            ElementCreativeExt.optString("desc");
                                            ElementCreativeExt.optString("button_txt");
                                            ElementCreativeExt.optString("customized_invoke_url");
                                        }
                                    }
                                    System.out.println("TTRewardVideoAd---b---bz---f---by---gdt--" + gson.toJson(entry));
                                }
                            }
                        }
                    }
                }
                // nx is processed after by and independently of it, and has cases for gdt, baidu,
                // ks and pangle. Arrow-form cases never fall through, so the order in which they
                // are listed does not change which branch an entry takes.
                if (hasContent(f.get("nx").value)) {
                    // Same raw cast as for by. A passing hasContent on this value guarantees at
                    // least one element, so the size line shows 1 or more.
                    CopyOnWriteArrayList<?> nx = (CopyOnWriteArrayList<?>) f.get("nx").value;
                    System.out.println("TTRewardVideoAd---b---bz---f---nx---大小=" + nx.size());
                    if (!nx.isEmpty()) {
                        for (var obj : nx) {
                            AdLogEntry entry = new AdLogEntry();
                            JsonWrapper nx_value = JsonWrapper.wrap(obj);
                            // Tag key wn, with a null tag turned into the empty string, which
                            // matches no case.
                            switch (Objects.toString(nx_value.get("wn").asString(), "")) {
                                case "gdt" -> {
                                    if (hasContent(nx_value.get("yv").value)) {
                                        nx_value.get("yv").as(Double.class).toString();
                                    } else if (hasContent(nx_value.get("zv").value)) {
                                        nx_value.get("zv").as(Double.class).toString();
                                    }
                                    // gdt in nx uses the same h, b, a, a path as in by, reading
                                    // m.M with rl and n.N with customized_invoke_url.
                                    JsonWrapper h = nx_value.get("h").get("b").get("a");
                                    JsonWrapper ret = h.get("a");
                                    if (hasContent(ret.get("m").value)) {
                                        JsonWrapper ext = ret.get("m");
                                        if (hasContent(ext.get("M").value)) {
                                            JSONObject VideoCreativeExt = (JSONObject) ext.get("M").as(JSONObject.class);
                                            VideoCreativeExt.optString("txt");
                                            VideoCreativeExt.optString("desc");
                                            VideoCreativeExt.optString("button_txt");
                                            VideoCreativeExt.optString("img");
                                            VideoCreativeExt.optString("video");
                                            VideoCreativeExt.optString("rl");
                                        }
                                    }
                                    if (hasContent(ret.get("n").value)) {
                                        JsonWrapper nExt = ret.get("n");
                                        if (hasContent(nExt.get("N").value)) {
                                            JSONObject ElementCreativeExt = (JSONObject) nExt.get("N").as(JSONObject.class);
                                            ElementCreativeExt.optString("img");
                                            ElementCreativeExt.optString("video");
                                            ElementCreativeExt.optString("txt");
                                            ElementCreativeExt.optString("desc");
                                            ElementCreativeExt.optString("button_txt");
                                            ElementCreativeExt.optString("customized_invoke_url");
                                        }
                                    }
                                    System.out.println("TTRewardVideoAd---b---bz---f---nx---gdt--" + gson.toJson(entry));
                                }
                                case "baidu" -> {
                                    if (hasContent(nx_value.get("yv").value)) {
                                        nx_value.get("yv").as(Double.class).toString();
                                    } else if (hasContent(nx_value.get("zv").value)) {
                                        nx_value.get("zv").as(Double.class).toString();
                                    }
                                    // Baidu in nx reaches ai through h rather than k, followed by
                                    // b, mAdProd and B. ai is the only step tested before use.
                                    JsonWrapper a = nx_value.get("h").get("b").get("mAdProd").get("B");
                                    if (hasContent(a.get("ai").value)) {
                                        JSONObject ai = (JSONObject) a.get("ai").as(JSONObject.class);
                                        ai.optString("appname");
                                        ai.optString("tit");
                                        ai.optString("w_picurl");
                                        ai.optString("curl");
                                        ai.optString("vurl");
                                    }
                                    System.out.println("TTRewardVideoAd---b---bz---f---nx---baidu--" + gson.toJson(entry));
                                }
                                case "ks" -> {
                                    if (hasContent(nx_value.get("yv").value)) {
                                        nx_value.get("yv").as(Double.class).toString();
                                    } else if (hasContent(nx_value.get("zv").value)) {
                                        nx_value.get("zv").as(Double.class).toString();
                                    }
                                    // This path has no presence check at each level, unlike the
                                    // other "ks" branches. If the chain yields null, the material
                                    // of this entry is skipped.
                                    ArrayList<AdInfo> adInfoList = (ArrayList<AdInfo>) nx_value.get("h").get("b").get("mAdTemplate").get("adInfoList").as(ArrayList.class);
                                    // An empty list is handled like a null one: the AdInfo reads
                                    // are skipped, and the ks line below is still printed with the
                                    // fresh entry.
                                    if (adInfoList != null && !adInfoList.isEmpty()) {
                                        AdInfo adInfo = adInfoList.get(0);
                                        // adMaterialInfo must be non-null and its feature list
                                        // non-empty before index 0 is read.
                                        if (adInfo.adMaterialInfo != null
                                                && !adInfo.adMaterialInfo.materialFeatureList.isEmpty()) {
                                            String videoUrl = adInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl;
                                            String imageUrl = adInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl;
                                        }
                                        if (adInfo.adConversionInfo != null) {
                                            String Cta = adInfo.adConversionInfo.appDownloadUrl;
                                        }
                                        if (adInfo.adBaseInfo != null) {
                                            String title = adInfo.adBaseInfo.productName;
                                            String desc = adInfo.adBaseInfo.adDescription;
                                            String adSource = adInfo.adBaseInfo.appName;
                                            String buttonText = adInfo.adBaseInfo.adActionDescription;
                                            String landUrl = adInfo.adBaseInfo.clickUrl;
                                        }
                                    }
                                    System.out.println("TTRewardVideoAd---b---bz---f---nx---ks--" + gson.toJson(entry));
                                }
                                // Pangle in nx uses the same price order as the other pangle
                                // branches: r with its Integer test, then p, then yv, then zv.
                                case "pangle" -> {
                                    try {
                                        if (hasContent(nx_value.get("r").value)) {
                                            if (nx_value.get("r").value instanceof Integer) {
                                                JSONObject jsonObject = new JSONObject(nx_value.get("p").asString());
                                                jsonObject.optDouble("bidding_rit_cpm");
                                            } else {
                                                JSONObject jsonObject = new JSONObject(nx_value.get("r").asString());
                                                jsonObject.optDouble("bidding_rit_cpm");
                                            }
                                        } else if (hasContent(nx_value.get("p").value)) {
                                            JSONObject jsonObject = new JSONObject(nx_value.get("p").asString());
                                            jsonObject.optDouble("bidding_rit_cpm");
                                        } else if (hasContent(nx_value.get("yv").value)) {
                                            nx_value.get("yv").as(Double.class).toString();
                                        } else if (hasContent(nx_value.get("zv").value)) {
                                            nx_value.get("zv").as(Double.class).toString();
                                        }
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                    // Material under jq.by, as in the by list, reading fn, b, and
                                    // g, jk and y from er.bz. az.y is not read in this list.
                                    JsonWrapper bz = nx_value.get("jq").get("by");
                                    if (hasContent(bz.get("fn").value)) {
                                        bz.get("fn").asString();
                                    }
                                    if (hasContent(bz.get("b").value)) {
                                        bz.get("b").asString();
                                    }
                                    if (hasContent(bz.get("er").value)) {
                                        JsonWrapper er = bz.get("er");
                                        if (hasContent(er.get("bz").value)) {
                                            JsonWrapper video = er.get("bz");
                                            if (hasContent(video.get("g").value)) {
                                                video.get("g").asString();
                                            }
                                            if (hasContent(video.get("jk").value)) {
                                                video.get("jk").asString();
                                            }
                                            if (hasContent(video.get("y").value)) {
                                                video.get("y").asString();
                                            }
                                        }
                                    }
                                    // Labelled csj, matching the other pangle lines.
                                    System.out.println("TTRewardVideoAd---b---bz---f---nx---csj--" + gson.toJson(entry));
                                }
                            }
                        }
                    }
                }
            }

            // Third section, independent of the two above. Entries here use il as the tag and read
            // x as a Double, so in this section x is a number rather than the tag string it is in
            // the qp lists.
            if (hasContent(ads.get("zv").value)) {
                JsonWrapper zv = ads.get("zv");
                // aj must be present before either of its lists is looked up. ja and q are then
                // tested separately, so either can be processed without the other.
                if (hasContent(zv.get("aj").value)) {
                    JsonWrapper aj = zv.get("aj");
                    if (hasContent(aj.get("ja").value)) {
                        // Converted through as and then cast. A value that is not a
                        // CopyOnWriteArrayList throws here and ends the dump.
                        CopyOnWriteArrayList<?> ja = (CopyOnWriteArrayList<?>) aj.get("ja").as(CopyOnWriteArrayList.class);
                        System.out.println("TTRewardVideoAd---b---zv---aj---ja--大小--" + ja.size());
                        if (!ja.isEmpty()) {
                            for (var obj : ja) {
                                JsonWrapper ja_value = JsonWrapper.wrap(obj);
                                AdLogEntry entry = new AdLogEntry();
                                // The raw tag must pass hasContent before its string form is
                                // switched on. An entry with a null or empty il prints nothing at
                                // all, taking the place of the Objects.toString guard used in the
                                // earlier sections.
                                if (hasContent(ja_value.get("il").value)) {
                                    switch (ja_value.get("il").asString()) {
                                        // gdt in ja reads a number from x, with no yv or zv
                                        // fallback, and material only from m.M. The keys read from
                                        // M include quick_app_link and ecpm, and n.N is not
                                        // consulted in this section.
                                        case "gdt" -> {
                                            if (hasContent(ja_value.get("x").value)) {
                                                ja_value.get("x").as(Double.class).toString();
                                            }
                                            // The path lw, b, a, a, m is walked without a test at
                                            // any step; only M at its end is tested before the
                                            // cast.
                                            JsonWrapper a = ja_value.get("lw").get("b").get("a").get("a").get("m");
                                            if (hasContent(a.get("M").value)) {
                                                JSONObject m = (JSONObject) a.get("M").as(JSONObject.class);
                                                m.optString("img");
                                                m.optString("video");
                                                m.optString("txt");
                                                m.optString("desc");
                                                m.optString("button_txt");
                                                m.optString("quick_app_link");
                                                m.optString("ecpm");
                                            }
                                            System.out.println("TTRewardVideoAd---b---zv---aj---ja---gdt--" + gson.toJson(entry));
                                        }
                                        // Pangle in ja takes its JSON text only from xs, with no
                                        // r, p or yv fallback and no read of x. A malformed xs
                                        // still ends the dump through the rethrow.
                                        case "pangle" -> {
                                            try {
                                                if (hasContent(ja_value.get("xs").value)) {
                                                    JSONObject jsonObject = new JSONObject(ja_value.get("xs").asString());
                                                    jsonObject.optDouble("bidding_rit_cpm");
                                                }
                                            } catch (Exception e) {
                                                throw new RuntimeException(e);
                                            }
                                            // Material under b.q, where three fields have a
                                            // fallback: v.q else a, nj.zv else the first element
                                            // of the b list, and ec.q else t. Each fallback is
                                            // read only when the first choice fails hasContent; np
                                            // and tc are read on their own tests.
                                            JsonWrapper ea = ja_value.get("b").get("q");
                                            if (hasContent(ea.get("v").value)) {
                                                JsonWrapper v = ea.get("v");
                                                if (hasContent(v.get("q").value)) {
                                                    v.get("q").asString();
                                                }
                                            } else if (hasContent(ea.get("a").value)) {
                                                ea.get("a").asString();
                                            }
                                            if (hasContent(ea.get("nj").value)) {
                                                JsonWrapper nj = ea.get("nj");
                                                if (hasContent(nj.get("zv").value)) {
                                                    JsonWrapper zv2 = nj.get("zv");
                                                    if (hasContent(zv2.get("t").value)) {
                                                        zv2.get("t").asString();
                                                    }
                                                    if (hasContent(zv2.get("vh").value)) {
                                                        zv2.get("vh").asString();
                                                    }
                                                }
                                            } else if (hasContent(ea.get("b").value)) {
                                                ArrayList<?> b = (ArrayList<?>) ea.get("b").as(ArrayList.class);
                                                if (!b.isEmpty()) {
                                                    JsonWrapper b_value = JsonWrapper.wrap(b.get(0));
                                                    if (hasContent(b_value.get("zv").value)) {
                                                        b_value.get("zv").asString();
                                                    }
                                                }
                                            }
                                            if (hasContent(ea.get("np").value)) {
                                                ea.get("np").asString();
                                            }
                                            if (hasContent(ea.get("tc").value)) {
                                                ea.get("tc").asString();
                                            }
                                            // ec must be present for ec.q to be tried. t is read
                                            // only when ec fails hasContent, not when ec is
                                            // present but its q is empty.
                                            if (hasContent(ea.get("ec").value)) {
                                                JsonWrapper ec = ea.get("ec");
                                                if (hasContent(ec.get("q").value)) {
                                                    ec.get("q").asString();
                                                }
                                            } else if (hasContent(ea.get("t").value)) {
                                                ea.get("t").asString();
                                            }
                                            System.out.println("TTRewardVideoAd---b---zv---aj---ja---csj--" + gson.toJson(entry));
                                        }
                                        // Baidu in ja reads x as a Double and reaches ai through
                                        // lw, b, mAdProd, B, testing only ai.
                                        case "baidu" -> {
                                            if (hasContent(ja_value.get("x").value)) {
                                                ja_value.get("x").as(Double.class).toString();
                                            }
                                            JsonWrapper a = ja_value.get("lw").get("b").get("mAdProd").get("B");
                                            if (hasContent(a.get("ai").value)) {
                                                JSONObject ai = (JSONObject) a.get("ai").as(JSONObject.class);
                                                ai.optString("appname");
                                                ai.optString("tit");
                                                ai.optString("w_picurl");
                                                ai.optString("curl");
                                                ai.optString("vurl");
                                            }
                                            System.out.println("TTRewardVideoAd---b---zv---aj---ja---baidu--" + gson.toJson(entry));
                                        }
                                        // ks in ja reads x as a Double and walks lw, b,
                                        // mAdTemplate, then only the first AdInfo in adInfoList,
                                        // with the same checks on adMaterialInfo, adConversionInfo
                                        // and adBaseInfo as in the qp lists.
                                        case "ks" -> {
                                            if (hasContent(ja_value.get("x").value)) {
                                                ja_value.get("x").as(Double.class).toString();
                                            }
                                            JsonWrapper a = ja_value.get("lw").get("b").get("mAdTemplate");
                                            if (hasContent(a.value)) {
                                                if (hasContent(a.get("adInfoList").value)) {
                                                    ArrayList<AdInfo> adInfoList = (ArrayList<AdInfo>) a.get("adInfoList").as(ArrayList.class);
                                                    // An empty list skips the AdInfo reads, and the ks
                                                    // line below is still printed.
                                                    if (!adInfoList.isEmpty()) {
                                                        AdInfo adInfo = adInfoList.get(0);
                                                        if (adInfo.adMaterialInfo != null
                                                                && !adInfo.adMaterialInfo.materialFeatureList.isEmpty()) {
                                                            String videoUrl = adInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl;
                                                            String imageUrl = adInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl;
                                                        }
                                                        if (adInfo.adConversionInfo != null) {
                                                            String Cta = adInfo.adConversionInfo.appDownloadUrl;
                                                        }
                                                        if (adInfo.adBaseInfo != null) {
                                                            String title = adInfo.adBaseInfo.productName;
                                                            String desc = adInfo.adBaseInfo.adDescription;
                                                            String adSource = adInfo.adBaseInfo.appName;
                                                            String buttonText = adInfo.adBaseInfo.adActionDescription;
                                                            String landUrl = adInfo.adBaseInfo.clickUrl;
                                                        }
                                                    }
                                                }
                                            }
                                            System.out.println("TTRewardVideoAd---b---zv---aj---ja---ks--" + gson.toJson(entry));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // q is the second list under aj and is read whether or not ja was present. It
                    // has cases for gdt, pangle and baidu only, so ks entries in q print nothing.
                    if (hasContent(aj.get("q").value)) {
                        CopyOnWriteArrayList<?> q = (CopyOnWriteArrayList<?>) aj.get("q").as(CopyOnWriteArrayList.class);
                        System.out.println("TTRewardVideoAd---b---zv---aj---q--大小--" + q.size());
                        if (!q.isEmpty()) {
                            for (var obj : q) {
                                JsonWrapper q_value = JsonWrapper.wrap(obj);
                                AdLogEntry entry = new AdLogEntry();
                                if (hasContent(q_value.get("il").value)) {
                                    // The tag has already passed hasContent on its raw value, so
                                    // the switch is reached only with a non-empty il.
                                    switch (q_value.get("il").asString()) {
                                        case "gdt" -> {
                                            if (hasContent(q_value.get("x").value)) {
                                                q_value.get("x").as(Double.class).toString();
                                            }
                                            // Same gdt path and keys as in ja: lw, b, a, a, m,
                                            // then M, with only M tested before the cast.
                                            JsonWrapper a = q_value.get("lw").get("b").get("a").get("a").get("m");
                                            if (hasContent(a.get("M").value)) {
                                                JSONObject m = (JSONObject) a.get("M").as(JSONObject.class);
                                                m.optString("img");
                                                m.optString("video");
                                                m.optString("txt");
                                                m.optString("desc");
                                                m.optString("button_txt");
                                                m.optString("quick_app_link");
                                                m.optString("ecpm");
                                            }
                                            System.out.println("TTRewardVideoAd---b---zv---aj---q---gdt--" + gson.toJson(entry));
                                        }
                                        // Pangle in q parses xs as JSON and also converts x to a
                                        // Double inside the same try. A failing conversion of x is
                                        // therefore wrapped too and ends the dump.
                                        case "pangle" -> {
                                            try {
                                                if (hasContent(q_value.get("xs").value)) {
                                                    JSONObject jsonObject = new JSONObject(q_value.get("xs").asString());
                                                    jsonObject.optDouble("bidding_rit_cpm");
                                                }
                                                if (hasContent(q_value.get("x").value)) {
                                                    q_value.get("x").as(Double.class).toString();
                                                }
                                            } catch (Exception e) {
                                                throw new RuntimeException(e);
                                            }
                                            // Material under b.q, with no fallbacks here: v.q,
                                            // nj.zv with t and vh, np, tc and t are each read on
                                            // their own test. ec is not read, and t is tested
                                            // directly.
                                            JsonWrapper ea = q_value.get("b").get("q");
                                            if (hasContent(ea.get("v").value)) {
                                                JsonWrapper v = ea.get("v");
                                                if (hasContent(v.get("q").value)) {
                                                    v.get("q").asString();
                                                }
                                            }
                                            if (hasContent(ea.get("nj").value)) {
                                                JsonWrapper nj = ea.get("nj");
                                                if (hasContent(nj.get("zv").value)) {
                                                    JsonWrapper zv2 = nj.get("zv");
                                                    if (hasContent(zv2.get("t").value)) {
                                                        zv2.get("t").asString();
                                                    }
                                                    if (hasContent(zv2.get("vh").value)) {
                                                        zv2.get("vh").asString();
                                                    }
                                                }
                                            }
                                            if (hasContent(ea.get("np").value)) {
                                                ea.get("np").asString();
                                            }
                                            if (hasContent(ea.get("tc").value)) {
                                                ea.get("tc").asString();
                                            }
                                            if (hasContent(ea.get("t").value)) {
                                                ea.get("t").asString();
                                            }
                                            // Labelled csj, like every pangle line in this method.
                                            System.out.println("TTRewardVideoAd---b---zv---aj---q---csj--" + gson.toJson(entry));
                                        }
                                        case "baidu" -> {
                                            if (hasContent(q_value.get("x").value)) {
                                                q_value.get("x").as(Double.class).toString();
                                            }
                                            // Baidu in q follows the ja path, lw, b, mAdProd, B,
                                            // and reads the same five keys from ai.
                                            JsonWrapper a = q_value.get("lw").get("b").get("mAdProd").get("B");
                                            if (hasContent(a.get("ai").value)) {
                                                JSONObject ai = (JSONObject) a.get("ai").as(JSONObject.class);
                                                ai.optString("appname");
                                                ai.optString("tit");
                                                ai.optString("w_picurl");
                                                ai.optString("curl");
                                                ai.optString("vurl");
                                            }
                                            System.out.println("TTRewardVideoAd---b---zv---aj---q---baidu--" + gson.toJson(entry));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Catches anything thrown by the walk: a failed cast, a failed Double conversion, or a
            // JSON parse error rethrown from a pangle branch. The trace goes to standard error and
            // the method returns normally, so callers see no failure.
            e.printStackTrace();
        }
    }

    /**
     * Returns false for null and for any sequence whose string form has length zero. Whitespace
     * counts as content, so a single space gives true. A custom CharSequence is judged by the
     * length of its toString result.
     */
    public static boolean isNotEmpty(CharSequence str) {
        return !(str == null || str.toString().length() == 0);
    }

    /**
     * 检查是否有效数据
     *
     * @param value 值
     * @return true：有效数据 false：无效数据
     */
    public static boolean hasContent(Object value) {
        // null is the only value rejected outright; every test after this one decides emptiness of
        // an array, text or container.
        if (value == null) return false;
        // Tested before the interface checks because arrays, primitive ones such as int[]
        // included, implement none of those interfaces. Array.getLength works for every array
        // type, so new int[0] gives false, and new String[2] gives true even though both slots are
        // null.
        if (value.getClass().isArray()) return Array.getLength(value) != 0;
        // Covers String, StringBuilder and any other CharSequence by the length of its string
        // form, so the empty string gives false.
        if (value instanceof CharSequence) return value.toString().length() != 0;
        // Lists, sets and queues, including the CopyOnWriteArrayList values walked above, count as
        // content only when they hold at least one element.
        if (value instanceof Collection) return !((Collection<?>) value).isEmpty();
        if (value instanceof Map) return !((Map<?, ?>) value).isEmpty();
        // androidx SimpleArrayMap does not implement Map, so it needs its own test. An ArrayMap,
        // which does implement Map, is already settled by the Map test above.
        if (value instanceof SimpleArrayMap) return !((SimpleArrayMap<?, ?>) value).isEmpty();
        // The Android sparse containers implement neither Collection nor Map, so each type is
        // tested by its size.
        if (value instanceof SparseArray) return ((SparseArray<?>) value).size() != 0;
        if (value instanceof SparseBooleanArray) return ((SparseBooleanArray) value).size() != 0;
        if (value instanceof SparseIntArray) return ((SparseIntArray) value).size() != 0;
        if (value instanceof SparseLongArray) return ((SparseLongArray) value).size() != 0;
        // Two unrelated LongSparseArray classes exist, the androidx one and the platform one in
        // android.util, and neither is a subtype of the other, so both are tested.
        if (value instanceof LongSparseArray) return ((LongSparseArray<?>) value).size() != 0;
        if (value instanceof android.util.LongSparseArray) return ((android.util.LongSparseArray<?>) value).size() != 0;
        // Any other non-null value counts as content, numbers and booleans included: 0, 0.0 and
        // false all give true. That is why an Integer r of 0 in a pangle branch passes the
        // presence test and is then sent to p by the instanceof check.
        return true;
    }

    /**
     * 设置开关状态
     *
     * @param enable 开关状态
     * @return 传入的开关状态
     */
    public static boolean setEnabled(boolean enable) {
        // A plain write to the shared static field; no other state in the class changes.
        FullScreenAdLogger.enabled = enable;
        return enable;
    }

}
