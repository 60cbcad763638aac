package com.pritania.event;

/**
 * The first welfare list has loaded: its skeleton can go.
 */
public class HideFirstWelfareSkeletonEvent {
}
