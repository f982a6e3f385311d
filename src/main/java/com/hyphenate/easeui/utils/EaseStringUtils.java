package com.hyphenate.easeui.utils;

import java.util.Locale;

/**
 * Text helpers.
 */
public class EaseStringUtils {

    /**
     * Great-circle distance between two points in degrees, as "850m" below a kilometre and
     * "12.3km" above.
     */
    public static String getDistance(double lon1, double lat1, double lon2, double lat2) {
        double a = Math.toRadians(lat1), b = Math.toRadians(lat2);
        double dLat = b - a, dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(a) * Math.cos(b) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double m = 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
        return m < 1000 ? Math.round(m) + "m" : String.format(Locale.US, "%.1fkm", m / 1000);
    }
}
