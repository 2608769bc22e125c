/*
 * Keeps a process-wide list of activities in the order they were added, with the last entry
 * treated as the top. The list is a CopyOnWriteArrayList, so finishAll iterates a snapshot and
 * never throws ConcurrentModificationException if the list changes while activities finish. push
 * and remove also set ExecutorHolder's foreground flag: push sets it true, and remove sets it from
 * whether any activity is left.
 */
package app.core2;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.log.executor.ExecutorHolder;

import face.verify.util.ActivityHolder;

public class ActivityStack2 {

    public List<Activity> activities = new CopyOnWriteArrayList<>();

    public static ActivityStack2 INSTANCE = new ActivityStack2();

    public static ActivityStack2 getInstance() {
        return INSTANCE;
    }

    public void finishAll() {
        if (activities.size() > 0) {
            for (Activity activity : activities) {
                activity.finish();
            }
        }
    }

    public Activity getTopActivity() {
        if (activities == null || activities.size() == 0) {
            return null;
        }

        // The last added activity is the top; after pushing A and then B this returns B.
        return activities.get(activities.size() - 1);
    }

    public boolean hasActivities() {
        return activities.size() > 0;
    }

    /**
     * push does not check for duplicates; addIfAbsent skips an activity already in the list but
     * leaves the foreground flag alone.
     */
    public void push(Activity activity) {
        this.activities.add(activity);
        ExecutorHolder.setForeground(true);
    }

    public void onActivityCreated(Activity activity) {
        ActivityHolder.refresh();
    }

    public void remove(Activity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
        }

        // Recomputed even when the activity was absent, so removing the last one always reports
        // background.
        ExecutorHolder.setForeground(activities.size() > 0);
    }

    public void addIfAbsent(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }
}
