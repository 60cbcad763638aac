package com.pritania.entity;

/**
 * Reply of a sign-in: days signed and the points now.
 */
public class SignResultBean {
    private int sign;
    private double integral;

    public int getSign() {
        return sign;
    }

    public double getIntegral() {
        return integral;
    }
}
