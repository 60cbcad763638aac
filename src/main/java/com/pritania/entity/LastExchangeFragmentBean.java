package com.pritania.entity;

/**
 * The puzzle-piece exchange in progress: its product and the time left.
 */
public class LastExchangeFragmentBean {
    private long countDown;
    private int pid;

    public long getCountDown() {
        return countDown;
    }

    public int getPid() {
        return pid;
    }
}
