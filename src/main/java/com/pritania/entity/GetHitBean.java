package com.pritania.entity;

/**
 * The critical-hit record: the prize won, its state and the time left to claim it.
 */
public class GetHitBean {
    private int id;
    private String name;
    private String img;
    private int typeId;
    /** 1 go and receive, 2 exchanged */
    private int status;
    /** milliseconds left */
    private int countDown;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getStatus() {
        return status;
    }

    public int getCountDown() {
        return countDown;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }
}
