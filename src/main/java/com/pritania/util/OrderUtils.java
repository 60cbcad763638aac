package com.pritania.util;

import java.util.Random;

/**
 * Order numbers.
 */
public class OrderUtils {
    private static final Random RANDOM = new Random();

    /** A number of the given length, starting with a non-zero digit. */
    public static String getCode(int length) {
        StringBuilder code = new StringBuilder().append(1 + RANDOM.nextInt(9));
        while (code.length() < length) {
            code.append(RANDOM.nextInt(10));
        }
        return code.toString();
    }
}
