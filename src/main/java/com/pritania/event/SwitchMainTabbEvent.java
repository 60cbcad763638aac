package com.pritania.event;

/**
 * Switch the main screen to a tab.
 */
public class SwitchMainTabbEvent {
    private final int position;

    public SwitchMainTabbEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
