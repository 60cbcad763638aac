package com.pritania.event;

/**
 * A daily task of the mine tab changed.
 */
public class DailyTaskStatusEvent {
}
