/*
 * Holds one lucky draw as read-only data, except for the participant count and the joined flag.
 * Those two are the only fields with setters, so the screen can update them locally after joining.
 * All fields are primitives or Strings, so Java serialization needs no other Serializable types.
 */
package com.pritania.entity;

import java.io.Serializable;

/**
 * A lucky draw: prizes, entry limit, participants and helpers.
 */
public class LuckDrawInfoBean implements Serializable {
    private int id;
    private int drawId;
    private String name;
    private String img;
    private String firstPrize;
    private String secondPrize;
    /**
     * Entry limit; no code in this class compares it with partakeNum.
     */
    private int limitCount;
    private int partakeNum;
    private int helpNum;
    private boolean partake;

    public int getId() {
        return id;
    }

    public int getDrawId() {
        return drawId;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getFirstPrize() {
        return firstPrize;
    }

    public String getSecondPrize() {
        return secondPrize;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public int getPartakeNum() {
        return partakeNum;
    }

    public void setPartakeNum(int partakeNum) {
        this.partakeNum = partakeNum;
    }

    public int getHelpNum() {
        return helpNum;
    }

    public boolean isPartake() {
        return partake;
    }

    public void setPartake(boolean partake) {
        this.partake = partake;
    }
}
