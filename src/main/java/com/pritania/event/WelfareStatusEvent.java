package com.pritania.event;

/**
 * A product was exchanged: the welfare lists are to be loaded again.
 */
public class WelfareStatusEvent {
}
