package com.pritania.event;

/**
 * Whether the exchange records have something new (the red point).
 */
public class RedPointEvent {
    private final boolean show;

    public RedPointEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
