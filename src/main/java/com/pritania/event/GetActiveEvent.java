package com.pritania.event;

/**
 * Asks the main screen to go to the activity (free) tab.
 */
public class GetActiveEvent {
}
