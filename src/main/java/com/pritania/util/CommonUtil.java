package com.pritania.util;

import java.util.Random;

public class CommonUtil {
    private static final Random RANDOM = new Random();

    /** A random 8-digit user number, for a guest's name and the marquees. */
    public static String genUid() {
        return String.valueOf(10000000 + RANDOM.nextInt(90000000));
    }
}
