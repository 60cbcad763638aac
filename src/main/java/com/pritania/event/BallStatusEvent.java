package com.pritania.event;

/**
 * A bubble of the free tab changed state.
 */
public class BallStatusEvent {
}
