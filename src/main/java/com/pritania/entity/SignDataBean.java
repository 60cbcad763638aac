package com.pritania.entity;

import java.io.Serializable;

/**
 * The sign-in state: days signed in a row, whether the make-up task is on, whether today is signed.
 */
public class SignDataBean implements Serializable {
    private int sign;
    private boolean supSign;
    private boolean todaySign;

    public int getSign() {
        return sign;
    }

    public boolean getSupSign() {
        return supSign;
    }

    public boolean getTodaySign() {
        return todaySign;
    }
}
