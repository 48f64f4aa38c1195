/*
 * Null-safe emptiness check: both null and zero-size lists count as empty.
 */
package com.priletor.core.utils;

import java.util.List;

public class ListUtils {
    public static <T> boolean isEmpty(List<T> list) {
        return list == null || list.isEmpty();
    }
}
