/*
 * Data for the PoiSearch stand-in (not Baidu's data or server): a few bus lines and bus stations in
 * two cities. A station's address lists the lines that stop there, separated by ";". In 上海 each
 * station lists only one line.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

final class PoiTable {
    private static final String LINE = "公交线路";
    private static final String STATION = "交通设施;站点";

    /** uid, city, name, address, tag */
    private static final String[][] ROWS = {
            {"bj-line-01", "北京", "1路(老山公交场站-四惠枢纽站)", "", LINE},
            {"bj-line-02", "北京", "1路(四惠枢纽站-老山公交场站)", "", LINE},
            {"bj-line-03", "北京", "4路(老山公交场站-北京站东)", "", LINE},
            {"bj-line-04", "北京", "52路(北京西站-光华路)", "", LINE},
            {"bj-line-05", "北京", "52路(光华路-北京西站)", "", LINE},
            {"bj-line-06", "北京", "10路(南菜园-东大桥路口东)", "", LINE},
            {"bj-stop-01", "北京", "天安门西", "1路;4路;52路", STATION},
            {"bj-stop-02", "北京", "天安门东", "1路;4路;52路", STATION},
            {"bj-stop-03", "北京", "西单路口东", "1路;4路;52路;10路", STATION},
            {"bj-stop-04", "北京", "王府井", "1路;4路", STATION},
            {"bj-stop-05", "北京", "北京站东", "4路", STATION},
            {"sh-line-01", "上海", "71路(申昆路枢纽站-延安东路外滩)", "", LINE},
            {"sh-line-02", "上海", "71路(延安东路外滩-申昆路枢纽站)", "", LINE},
            {"sh-line-03", "上海", "49路(汉口路江西中路-徐家汇)", "", LINE},
            {"sh-line-04", "上海", "20路(九子公园-中山公园)", "", LINE},
            {"sh-stop-01", "上海", "延安东路外滩", "71路", STATION},
            {"sh-stop-02", "上海", "徐家汇", "49路", STATION},
            {"sh-stop-03", "上海", "中山公园", "20路", STATION},
            {"sh-stop-04", "上海", "人民广场", "49路", STATION},
    };

    private PoiTable() {
    }

    /**
     * A row of the city matches when its name contains the keyword or the keyword contains one of
     * its tag parts (so "公交线路站点" finds the stations, and the lines too). With detail the tag is filled in, otherwise it stays "".
     */
    static PoiResult search(String city, String keyword, boolean detail) {
        List<PoiInfo> found = new ArrayList<>();
        if (keyword != null && !keyword.isEmpty()) {
            for (String[] row : ROWS) {
                if (row[1].equals(city) && (row[2].contains(keyword) || List.of(row[4].split(";")).stream().anyMatch(keyword::contains))) {
                    PoiInfo info = new PoiInfo();
                    info.uid = row[0];
                    info.city = row[1];
                    info.name = row[2];
                    info.address = row[3];
                    if (detail) {
                        PoiDetailInfo detailInfo = new PoiDetailInfo();
                        detailInfo.setTag(row[4]);
                        info.setPoiDetailInfo(detailInfo);
                    }
                    found.add(info);
                }
            }
        }
        return new PoiResult(found.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR, found);
    }
}
