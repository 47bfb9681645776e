/*
 * True for null or a zero-length string; whitespace still counts as content.
 */
package com.evlato.insface.shareson.support;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
