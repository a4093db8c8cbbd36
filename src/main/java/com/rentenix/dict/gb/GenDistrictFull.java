/*
 * Keeps two separate sets of district data: each instance is filled through loadDictGroupFromXML
 * with key gb.GenDistrictFull, while hand-written static tables of Beijing districts and Xinxiang
 * counties are built once when the class loads. The static helpers answer only from those static
 * tables and never from instance data, so a code present only in the XML data is unknown to them.
 * getCountyGroup picks a table by exact code and copies it into a new group, while getCityGroup
 * looks only at the input's length.
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroup;
import com.rentenix.dict.DictGroupXML;

/**
 * 区域代码表 城市 地区
 *
 */
@Deprecated
public class GenDistrictFull extends DictGroupXML {
    private static DictGroup beijing = new DictGroup();
    private static DictGroup xinxiang = new DictGroup();
    private static DictGroup henan = new DictGroup();
    private static DictGroup henanCity = new DictGroup();
    /**
     * Gets the Beijing and Xinxiang entries only, so 410500 from henanCity is absent and a
     * six-character lookup for it finds nothing here.
     */
    private static DictGroup all = new DictGroup();

    static {
        beijing.put("110000","北京市治安总队");
        beijing.put("110101", "东城区");
        beijing.put("110102", "西城区");
        beijing.put("110103", "崇文区");
        beijing.put("110104", "宣武区");
        beijing.put("110105", "朝阳区");
        beijing.put("110106", "丰台区");
        beijing.put("110107", "石景山区");
        beijing.put("110108", "海淀区");
        beijing.put("110109", "门头沟区");
        beijing.put("110111", "房山区");
        beijing.put("110112", "通州区");
        beijing.put("110113", "顺义区");
        beijing.put("110221", "昌平县");
        beijing.put("110224", "大兴县");
        beijing.put("110226", "平谷县");
        beijing.put("110227", "怀柔县");
        beijing.put("110228", "密云县");
        beijing.put("110229", "延庆县");
        
        henan.put("410000","河南省");
        henanCity.put("410700","新乡市");
        henanCity.put("410500","安阳市");

        xinxiang.put("410700", "新乡市局");
        xinxiang.put("410721", "新乡县");
        xinxiang.put("410724", "获嘉县");
        xinxiang.put("410725", "原阳县");
        xinxiang.put("410726", "延津县");
        xinxiang.put("410727", "封丘县");
        xinxiang.put("410728", "长垣县");
        xinxiang.put("410781", "卫辉市");
        xinxiang.put("410782", "辉县市");
        
        // Runs after henanCity is filled, so henan ends up holding 410000, 410700 and 410500.
        henan.putAll(henanCity);
        
        all.putAll(beijing);
        all.putAll(xinxiang);
    }
    
    public GenDistrictFull() {
        loadDictGroupFromXML(this,"gb.GenDistrictFull");}

    /**
     * Returns null unless province has exactly two characters; for any two-character input it
     * builds a new group with the single entry 1100. A null argument throws NullPointerException.
     */
    public static DictGroup getCityGroup(String province) {
        DictGroup g = null;
        // 仅支持到2位省类型
        if (province.length() != 2) {
        } else {
            g = new DictGroup();
            g.put("1100", "北京");
        }
        return g;
    }

    /**
     * @param city 四位城市编码或六位县区编码
     * @return 该城市下的县区分组
     */
    public static DictGroup getCountyGroup(String city) {
        // Always returns a group, left empty when city is not four or six characters long; a null
        // argument throws NullPointerException.
        DictGroup g = new DictGroup();
        // 数据支持到4位城市编码或者6位区县编码
        if (city.length() == 4 || city.length() == 6) {
            // Exact matches are checked first: 1100 copies the 19 Beijing entries, 4100 the two
            // city entries, 4107 the nine Xinxiang entries; any other six-character code such as
            // 410721 gets one entry looked up in all, while other four-character codes leave the
            // group empty.
            if (city.compareTo("1100") == 0)
                g.putAll(beijing);
            else if (city.compareTo("4100") == 0)
                g.putAll(henanCity);
            else if (city.compareTo("4107") == 0)
                g.putAll(xinxiang);
            else if (city.length() == 6 )
                g.put(city, all.get(city));
        }
        return g;
    }
}
