package com.pritania.event;

/**
 * The new-user guide reached the first welfare item, with its price.
 */
public class GuideEvent {
    private final int itemOneCoin;

    public GuideEvent(int itemOneCoin) {
        this.itemOneCoin = itemOneCoin;
    }

    public int getItemOneCoin() {
        return itemOneCoin;
    }
}
