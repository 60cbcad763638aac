package com.pritania.entity;

/**
 * The last draw the user can go to (type 2: money).
 */
public class LastDrawInfoBean {
    private int type;
    private String img;
    private int queueId;
    private int pid;

    public int getType() {
        return type;
    }

    public String getImg() {
        return img;
    }

    public int getQueueId() {
        return queueId;
    }

    public int getPid() {
        return pid;
    }
}
