/*
 * The area table (assets/area.csv: province, city, district, pinyin; a province row has empty city
 * and district, a city row an empty district) and the stored addresses. getAreaList gives the city
 * rows sorted by pinyin; searchCity the rows of any level whose district, city or province contains
 * the keyword; saveLocation stores the located city's entry with isLocation, replacing the old one.
 */
package unnamed;

import com.alteno.bus.mchgj.base.BaseApp;
import com.alteno.bus.mchgj.bus.bean.ZNAdressManagerBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class AddressManager {
    private static final String KEY_ADDRESSES = "address_list";

    private static List<ZNAdressManagerBean> table;

    public static List<ZNAdressManagerBean> getAreaList() {
        List<ZNAdressManagerBean> list = new ArrayList<>();
        for (ZNAdressManagerBean row : getTable()) {
            if (!row.getCity().isEmpty() && row.getDistrict().isEmpty()) {
                list.add(row);
            }
        }
        list.sort(Comparator.comparing(ZNAdressManagerBean::getPinyin));
        return list;
    }

    public static List<ZNAdressManagerBean> searchCity(String keyword) {
        List<ZNAdressManagerBean> list = new ArrayList<>();
        for (ZNAdressManagerBean row : getTable()) {
            if (row.getDistrict().contains(keyword) || row.getCity().contains(keyword) || row.getProvince().contains(keyword)) {
                list.add(row);
            }
        }
        return list;
    }

    public static List<ZNAdressManagerBean> getAddressList() {
        String json = MMKV.defaultMMKV().decodeString(KEY_ADDRESSES, "[]");
        return new Gson().fromJson(json, new TypeToken<ArrayList<ZNAdressManagerBean>>() {}.getType());
    }

    public static void saveLocation(String city) {
        ZNAdressManagerBean entry = new ZNAdressManagerBean("", city, "", "");
        for (ZNAdressManagerBean row : getTable()) {
            if (row.getCity().equals(city) && row.getDistrict().isEmpty()) {
                entry = new ZNAdressManagerBean(row.getProvince(), row.getCity(), "", row.getPinyin());
                break;
            }
        }
        entry.setLocation(true);
        List<ZNAdressManagerBean> list = getAddressList();
        list.removeIf(ZNAdressManagerBean::isLocation);
        list.add(0, entry);
        MMKV.defaultMMKV().encode(KEY_ADDRESSES, new Gson().toJson(list));
    }

    private static List<ZNAdressManagerBean> getTable() {
        if (table == null) {
            List<ZNAdressManagerBean> rows = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    BaseApp.companion.getContext().getAssets().open("area.csv"), StandardCharsets.UTF_8))) {
                // The first line is the column header.
                reader.readLine();
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] parts = line.split(",", -1);
                    rows.add(new ZNAdressManagerBean(parts[0], parts[1], parts[2], parts[3]));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            table = rows;
        }
        return table;
    }
}
