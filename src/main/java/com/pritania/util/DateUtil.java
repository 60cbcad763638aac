/*
 * Formats a date with the given pattern under the Chinese locale, using a new formatter on each
 * call.
 */
package com.pritania.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
