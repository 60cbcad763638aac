package com.pritania.util;

/**
 * Masks a user name for display: the first and last character stay, the rest become stars.
 */
public class DesensitizationUtils {
    public static String getShowName(String name) {
        if (name == null || name.length() < 2) {
            return name == null ? "" : name;
        }
        if (name.length() == 2) {
            return name.charAt(0) + "*";
        }
        return name.charAt(0) + "****" + name.charAt(name.length() - 1);
    }
}
