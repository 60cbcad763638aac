package com.pritania.entity;

import java.io.Serializable;

/**
 * The sign-in state: days signed in a row, whether the make-up task is on, whether today is signed,
 * whether the sixth day's money was taken.
 */
public class SignDataBean implements Serializable {
    private int sign;
    private boolean supSign;
    private boolean todaySign;
    /** the sixth day's money reward was taken in this streak */
    private boolean sixHasExchange;

    public int getSign() {
        return sign;
    }

    public boolean getSupSign() {
        return supSign;
    }

    public boolean getTodaySign() {
        return todaySign;
    }

    public boolean getSixHasExchange() {
        return sixHasExchange;
    }
}
