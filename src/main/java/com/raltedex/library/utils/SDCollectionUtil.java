package com.raltedex.library.utils;

import java.util.Collection;

public class SDCollectionUtil {

    /**
     * @return true for null or an empty collection
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
