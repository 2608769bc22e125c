/*
 * Tracks the visible part of a timeline as a start and end position, each a track index plus a
 * time. updateWindow is fed positions one by one. The first call sets the start and the second
 * sets the end. Later positions move the end forward, while a position before the end starts a new
 * window and returns a copy of the old one. pollTopPriority uses isInWindow to pick and remove the
 * next thumbnail request from a queue.
 */
package app.timeline;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbeno.utility.Log;

import utils.MainThreadExecutor;

import java.util.List;

import thumbnail.TimelineThumbnailRequest;

public class TimeLineVisibleWindow {

    public static final String TAG = "TimeLineVisibleWindow";
    // 可视区只要有左右边界就可见，否则就不可见
    public int startIndex = NONE;
    public int endIndex = NONE;
    /**
     * Sentinel for an unset index; resetting clears only the indices, and the times are
     * overwritten when an index is next set.
     */
    public static final int NONE = -1;
    public double startTime;
    public double endTime;

    public boolean hasWindow() {
        return startIndex != NONE && endIndex != NONE;
    }

    /**
     * 根据最新的可见时间来更新，若有未初始化过的会先初始化。
     * 若没有生成窗口则返回 null
     *
     * @return 新位置在当前结束位置之前时重置窗口并返回上一个窗口
     */
    @Nullable
    public TimeLineVisibleWindow updateWindow(int index, double time) {
        if (startIndex == NONE) {
            // assign start
            startIndex = index;
            startTime = time;
            return null;
        }

        if (endIndex == NONE) {
            // assignend
            endIndex = index;
            endTime = time;
            return null;
        }

        // Positions are ordered by index and then by time. With end at (2, 5.0), both (2, 4.0) and
        // (1, 9.0) start a new window, while (2, 5.0) only overwrites the end.
        if (index < endIndex || index == endIndex && time < endTime) {
            // update
            TimeLineVisibleWindow last = new TimeLineVisibleWindow();
            last.startIndex = startIndex;
            last.startTime = startTime;
            last.endIndex = endIndex;
            last.endTime = endTime;

            // After the reset the end is unset, so the next call assigns the new window's end.
            reset();

            startIndex = index;
            startTime = time;

            Log.g(TAG, "calculateWindow: update start=" + startIndex + " " + startTime);
            return last;
        }

        // update end index
        endIndex = index;
        endTime = time;
        return null;
    }

    public void reset() {
        startIndex = NONE;
        endIndex = NONE;
    }

    public final boolean isInWindow(int index, double time) {
        // Tracks strictly between the start and end tracks are inside at any time.
        if (index > startIndex && index < endIndex) {
            return true;
        }
        if (index == startIndex) {
            // Single-track window: both time bounds apply and are inclusive. With start (1, 3.0)
            // and end (3, 2.0), (1, 2.9) is outside and (3, 2.0) is inside.
            if (startIndex == endIndex) {
                return time >= startTime && time <= endTime;
            }
            return time >= startTime;
        }
        if (index == endIndex) {
            return time <= endTime;
        }

        return false;
    }

    @Override
    public String toString() {
        return "start=" + startIndex + " st=" + startTime + " end=" + endIndex + " et=" + endTime;
    }

    public boolean isChangedFrom(@NonNull TimeLineVisibleWindow window) {
        // Times are compared as exact doubles, so any tiny difference counts as a change.
        return startIndex != window.startIndex || startTime != window.startTime ||
                endIndex != window.endIndex || endTime != window.endTime;
    }

    @Nullable
    public TimelineThumbnailRequest pollTopPriority(@NonNull List<TimelineThumbnailRequest> thumbnailsQueue) {
        if (thumbnailsQueue.isEmpty()) {
            return null;
        }
        TimelineThumbnailRequest nextFetch = null;
        final long start = System.currentTimeMillis();
        for (TimelineThumbnailRequest fetchRequest : thumbnailsQueue) {
            // A force-refresh request wins at once, even outside the window and ahead of earlier
            // matches.
            if (fetchRequest.forceRefresh) {
                Log.g(TAG, "peekTopPriorityToFetch: mustDone request");
                nextFetch = fetchRequest;
                break;
            }
            // With no full window every request counts as inside, so the first-second rule still
            // applies.
            if (!hasWindow() || isInWindow(fetchRequest.trackIndex, fetchRequest.time)) {
                // The first in-window request is kept as a fallback; a later in-window
                // first-second request replaces it and ends the scan.
                if (nextFetch == null) {
                    Log.n(TAG, "peekTopPriorityToFetch: find next=" + fetchRequest);
                    nextFetch = fetchRequest;
                }
                if (fetchRequest.isWithinFirstSecond()) {
                    Log.n(TAG, "peekTopPriorityToFetch: find a head of track request=" + fetchRequest);
                    nextFetch = fetchRequest;
                    break;
                }
            } else {
                Log.n(TAG, "peekTopPriorityToFetch: not in range " + fetchRequest);
            }
        }
        if (nextFetch == null) {
            Log.n(TAG, "peekTopPriorityToFetch: no one in window use add order");
            // When nothing is inside the window, the oldest request is taken. The earlier
            // emptiness check keeps remove(0) from failing, and the list passed in must be
            // modifiable.
            nextFetch = thumbnailsQueue.remove(0);
        } else {
            thumbnailsQueue.remove(nextFetch);
        }

        Log.b(TAG, "peekTopPriorityToFetch: time line cost " + MainThreadExecutor.elapsedSince(start)
                + " size=" + thumbnailsQueue.size());

        Log.n(TAG, "peekTopPriorityToFetch: " + nextFetch);
        return nextFetch;
    }
}
