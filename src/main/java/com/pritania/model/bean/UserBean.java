/*
 * Holds the user record as a nested User with a string id, name and icon, all null until parsing
 * fills them.
 */
package com.pritania.model.bean;

/**
 * The backend's user record.
 */
public class UserBean {
    private User user;

    public User getUser() {
        return user;
    }

    public static class User {
        private String id;
        private String name;
        private String icon;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
