package com.raltedex.o2o.utils;

import java.util.Locale;

/**
 * Distance texts.
 */
public class SDDistanceUtil {

    /**
     * Below one kilometre the distance is shown in whole metres ("800m"), from there on in
     * kilometres with one decimal ("1.2km").
     */
    public static String getKmDistanceString(double distance) {
        if (distance < 1000) {
            return Math.round(distance) + "m";
        }
        return String.format(Locale.US, "%.1fkm", distance / 1000);
    }
}
