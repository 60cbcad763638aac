/*
 * Tracks living activities in creation order, from create to destroy. It also counts started minus
 * stopped activities, and the app counts as in the foreground while that count is above zero.
 * getActivities returns the live list itself, which changes as activities come and go.
 */
package com.pritania;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the stack of living activities and whether the app is in the foreground.
 */
public class MyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final List<Activity> activities = new ArrayList<>();
    /**
     * When one activity opens another, the new one starts before the old one stops. So the count
     * stays above zero during the switch, and the app does not briefly read as background.
     */
    private int started;

    public List<Activity> getActivities() {
        return activities;
    }

    public boolean isForeground() {
        return started > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
