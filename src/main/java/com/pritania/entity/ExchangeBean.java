package com.pritania.entity;

/**
 * Reply of an exchange: the points left.
 */
public class ExchangeBean {
    private double integral;

    public double getIntegral() {
        return integral;
    }
}
