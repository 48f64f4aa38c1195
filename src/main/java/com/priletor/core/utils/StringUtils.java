/*
 * Null-safe emptiness check for any CharSequence.
 */
package com.priletor.core.utils;

public class StringUtils {
    /**
     * Null and "" are empty.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
