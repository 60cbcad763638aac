package com.pritania.entity;

/**
 * The ad switch of this app and channel.
 */
public class OpenAdBean {
    private boolean open;
    private int videoCount;
    private int randomCount;

    public boolean isOpen() {
        return open;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public int getRandomCount() {
        return randomCount;
    }
}
