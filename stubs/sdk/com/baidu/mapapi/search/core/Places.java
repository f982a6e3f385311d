// Stand-in for the place data behind Baidu's search servers: the small list PoiSearch and GeoCoder
// search (no such class in the real SDK).
package com.baidu.mapapi.search.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Places {
    private static final List<PoiInfo> PLACES = Arrays.asList(
            new PoiInfo("天安门", "东长安街", "北京市", "北京市", "东城区", 39.9087, 116.3975),
            new PoiInfo("王府井", "王府井大街", "北京市", "北京市", "东城区", 39.9149, 116.4108),
            new PoiInfo("北京站", "毛家湾胡同甲13号", "北京市", "北京市", "东城区", 39.9029, 116.4270),
            new PoiInfo("国贸", "建国门外大街1号", "北京市", "北京市", "朝阳区", 39.9087, 116.4589),
            new PoiInfo("中关村", "中关村大街", "北京市", "北京市", "海淀区", 39.9834, 116.3160),
            new PoiInfo("解放碑", "民权路", "重庆市", "重庆市", "渝中区", 29.5577, 106.5772),
            new PoiInfo("观音桥", "建新北路", "重庆市", "重庆市", "江北区", 29.5752, 106.5341),
            new PoiInfo("重庆北站", "昆仑大道", "重庆市", "重庆市", "渝北区", 29.6085, 106.5510),
            new PoiInfo("彭水县人民政府", "汉葭街道", "重庆市", "重庆市", "彭水苗族土家族自治县", 29.2938, 108.1658));

    /** Places whose city + area + address + name contain the keyword, in the city when one is given. */
    public static List<PoiInfo> find(String keyword, String city) {
        List<PoiInfo> r = new ArrayList<>();
        for (PoiInfo p : PLACES) {
            if (keyword != null && fullAddress(p).concat(p.getName()).contains(keyword) && (city == null || city.equals(p.getCity()))) r.add(p);
        }
        return r;
    }

    /** The place nearest the point, or null when none is within a degree. */
    public static PoiInfo nearest(double latitude, double longitude) {
        PoiInfo best = null;
        double d = 1;
        for (PoiInfo p : PLACES) {
            double e = Math.hypot(p.getLocation().latitude - latitude, p.getLocation().longitude - longitude);
            if (e < d) {
                d = e;
                best = p;
            }
        }
        return best;
    }

    /** e.g. "北京市东城区东长安街". */
    public static String fullAddress(PoiInfo p) {
        return p.getCity() + p.getArea() + p.getAddress();
    }
}
