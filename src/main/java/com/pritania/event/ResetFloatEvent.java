package com.pritania.event;

/**
 * The welfare floats are to be reset.
 */
public class ResetFloatEvent {
}
