package com.pritania.event;

/**
 * The welfare floats (critical hit, puzzle piece, draw) are to be loaded again.
 */
public class RefreshFlowEvent {
}
