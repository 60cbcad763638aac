package com.pritania.model.bean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The card being collected: the gift, the count of each of the nine pieces, the charge and the
 * expiry (seven days after it was started).
 */
public class UserCard {
    private static final long LIFE = 7L * 24 * 60 * 60 * 1000;

    private CardBean.Data prod;
    private List<Integer> cards = new ArrayList<>();
    private float progress;
    private long expireTime;
    private long modifyDate;

    public void init() {
        cards = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            cards.add(0);
        }
        progress = 0;
        expireTime = System.currentTimeMillis() + LIFE;
    }

    public CardBean.Data getProd() {
        return prod;
    }

    public void setProd(CardBean.Data prod) {
        this.prod = prod;
    }

    public List<Integer> getCards() {
        return cards;
    }

    /** All pieces collected. */
    public int getCount() {
        int count = 0;
        for (int n : cards) {
            count += n;
        }
        return count;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public Date getExpireDate() {
        return new Date(expireTime);
    }

    public long getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(long modifyDate) {
        this.modifyDate = modifyDate;
    }
}
