/*
 * Carries a login reply's name, phone, token, integral and activity, exposed through getters only.
 */
package com.pritania.entity;

public class LoginBean {
    private String name;
    private String telephone;
    private String token;
    private double integral;
    private int activity;

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getToken() {
        return token;
    }

    public double getIntegral() {
        return integral;
    }

    public int getActivity() {
        return activity;
    }
}
