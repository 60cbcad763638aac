/*
 * Wraps the default address in a nested UserAddress with name, telephone and address strings.
 * Callers must null-check getUserAddress before reading it.
 */
package com.pritania.entity;

/**
 * The user's default address; none when userAddress is null.
 */
public class UserAddressBean {
    private UserAddress userAddress;

    public UserAddress getUserAddress() {
        return userAddress;
    }

    /**
     * Each field is a plain String with no format checks.
     */
    public static class UserAddress {
        private String name;
        private String telephone;
        private String address;

        public String getName() {
            return name;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getAddress() {
            return address;
        }
    }
}
