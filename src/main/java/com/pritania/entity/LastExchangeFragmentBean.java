package com.pritania.entity;

/**
 * The puzzle-piece exchange in progress: its product, the pieces collected and needed, and the time
 * left.
 */
public class LastExchangeFragmentBean {
    private long countDown;
    private int pid;
    private String name;
    private int count;
    private int need;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public int getNeed() {
        return need;
    }

    public long getCountDown() {
        return countDown;
    }

    public int getPid() {
        return pid;
    }
}
