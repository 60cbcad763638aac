/*
 * Concatenates the values' string forms; null appends "null" and no values give "".
 */
package com.pritania.util;

public class StringUtil {
    public static String append(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
