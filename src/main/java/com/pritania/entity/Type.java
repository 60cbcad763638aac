/*
 * A welfare category: an int id and a title, read through getters only.
 */
package com.pritania.entity;

/**
 * A welfare category.
 */
public class Type {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
