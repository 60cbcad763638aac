package com.pritania.entity;

/**
 * An exchange code card: its code, whether it was revealed, whether it was used.
 */
public class FreeCodeBean {
    private String cardNum;
    private boolean show;
    private boolean hasExchange;

    public String getCardNum() {
        return cardNum;
    }

    public boolean getShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isHasExchange() {
        return hasExchange;
    }
}
