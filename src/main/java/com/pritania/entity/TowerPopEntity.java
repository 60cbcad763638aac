package com.pritania.entity;

import java.io.Serializable;

/**
 * An exchange waiting in the queue that the user should look at.
 */
public class TowerPopEntity implements Serializable {
    private int id;
    private int pid;
    private String name;
    private String img;

    public int getId() {
        return id;
    }

    public int getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
