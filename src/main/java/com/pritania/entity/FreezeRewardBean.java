package com.pritania.entity;

/**
 * Reply of claiming an old exchange's compensation: the points now.
 */
public class FreezeRewardBean {
    private double integral;

    public double getIntegral() {
        return integral;
    }
}
