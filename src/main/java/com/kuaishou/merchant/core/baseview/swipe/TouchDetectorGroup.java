/*
 * Routes touch events to an ordered list of child interceptors and remembers which one accepted
 * last, so that detector is asked first on later events. Both checkIntercept and checkTouch retry
 * the active detector, then scan the list from the start and make the first one that accepts
 * active. A DOWN event clears the active choice for interception. Two switches, read per instance,
 * choose the path: fixEnabled sends each call through dispatchToDetector, which range-checks,
 * null-checks and reports. sendCancelEvent lets cancelOthers feed a cancel to the interceptable
 * detectors that lost.
 */
package com.kuaishou.merchant.core.baseview.swipe;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import app.config2.SwitchConfigManagerImpl;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.log.utils.ExceptionHandler;
import com.velbeno.utility.SystemUtil;

import executor.MainThreadExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import swipe.touch.BaseTouchInterceptor;

public class TouchDetectorGroup extends BaseTouchInterceptor {

    public static final String TAG = "TouchDetectorGroup";

    /**
     * Index into detectors of the detector that accepted last; -1 means none, and any value
     * outside the list is treated as none.
     */
    public int activeIndex = -1;
    /**
     * True only while a fixEnabled scan loop runs; it is reset before either return.
     */
    public boolean searching = false;
    public final List<BaseTouchInterceptor> detectors = new ArrayList<>();

    /**
     * Both flags are read from the switch config when the instance is created, so later config
     * changes do not reach it unless the field is reassigned.
     */
    public boolean fixEnabled = SwitchConfigManagerImpl.getInstance().getBooleanValue("enableTouchDetectorGroupFix", false);
    public boolean sendCancelEvent = SwitchConfigManagerImpl.getInstance().getBooleanValue("enableSendCacelEvent", false);

    @Override
    public String getLogTag() {
        Object result = PatchProxy.apply(null, this, TouchDetectorGroup.class, "11");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        if (activeIndex >= 0 && activeIndex < detectors.size()) {
            return detectors.get(activeIndex).getLogTag();
        }

        return super.getLogTag();
    }

    @Override
    public boolean checkIntercept(View view, MotionEvent event) {
        Object result = PatchProxy.applyTwoRefs(view, event, this, TouchDetectorGroup.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        // Only interception resets on DOWN; checkTouch keeps whatever index it finds.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 清空子检测器的激活状态
            activeIndex = -1;
        }
        if (fixEnabled) {
            String logTag = "onInterceptTouchEventImpl," + event.getActionMasked();
            // With activeIndex at -1, dispatchToDetector returns false quietly and the scan below
            // runs. The scan starts at 0 and does not skip the active detector, so one that just
            // declined is asked again. Example: with three detectors and detector 1 active but
            // declining, the order is 1, 0, 1, 2.
            if (dispatchToDetector(logTag, activeIndex, touchDetector -> touchDetector.shouldIntercept(view, event))) {
                cancelOthers(activeIndex, view, event);
                return true;
            }
            // 开始遍历
            searching = true;
            for (int i = 0; i < detectors.size(); i++) {
                if (dispatchToDetector(logTag, i, touchDetector -> touchDetector.shouldIntercept(view, event))) {
                    activeIndex = i;
                    searching = false;
                    cancelOthers(i, view, event);
                    return true;
                }
            }
            searching = false;
            return false;
        }
        // With the switch off, the order is the same, but detectors are called directly instead of
        // through dispatchToDetector.
        return dispatchIntercept(view, event);
    }

    @Override
    public boolean checkTouch(View view, MotionEvent event) {
        Object result = PatchProxy.applyTwoRefs(view, event, this, TouchDetectorGroup.class, "8");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        if (fixEnabled) {
            String logTag = "onTouchEventImpl," + event.getActionMasked();
            // Touch handling mirrors the intercept path but sends no cancel to the other
            // detectors.
            if (dispatchToDetector(logTag, activeIndex, touchDetector -> touchDetector.handleTouch(view, event))) {
                return true;
            }
            searching = true;
            for (int i = 0; i < detectors.size(); i++) {
                if (dispatchToDetector(logTag, i, touchDetector -> touchDetector.handleTouch(view, event))) {
                    activeIndex = i;
                    searching = false;
                    return true;
                }
            }
            searching = false;
            return false;
        }

        return dispatchTouch(view, event);
    }

    @NonNull
    public List<BaseTouchInterceptor> getDetectors() {
        return detectors;
    }

    public final void cancelOthers(int index, View view, MotionEvent event) {
        if (PatchProxy.isSupport(TouchDetectorGroup.class) &&
                PatchProxy.applyVoidThreeRefs(index, view, event, this, TouchDetectorGroup.class, "5")) {
            return;
        }

        if (!sendCancelEvent) {
            return;
        }
        // 向其它可拦截的检测器发送 ACTION_CANCEL
        for (int i = 0; i < detectors.size(); i++) {
            // The winner at index, null slots and detectors whose isInterceptable is false are
            // skipped.
            if (i != index && detectors.get(i) != null && detectors.get(i).isInterceptable()) {
                // The action is set to ACTION_CANCEL only for this call and then restored, so the
                // caller still sees its original event; the detector's return value is ignored.
                int backup = event.getAction();
                event.setAction(MotionEvent.ACTION_CANCEL);
                detectors.get(i).shouldIntercept(view, event);
                event.setAction(backup);
            }
        }
    }

    public final void reportIfError(boolean error, String message) {
        if (PatchProxy.isSupport(TouchDetectorGroup.class) &&
                PatchProxy.applyVoidTwoRefs(error, message, this, TouchDetectorGroup.class, "10")) {
            return;
        }
        // Only true reports: the message, prefixed with TAG, is wrapped in an
        // IllegalStateException and handed to ExceptionHandler without being thrown.
        if (error) {
            ExceptionHandler.handleCaughtException(new IllegalStateException(TAG + ':' + message));
        }
    }

    public final boolean dispatchIntercept(View view, MotionEvent event) {
        Object result = PatchProxy.applyTwoRefs(view, event, this, TouchDetectorGroup.class, "6");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        // The range check comes first, so an index left over from a longer list is skipped rather
        // than read.
        if (activeIndex >= 0 && activeIndex < detectors.size() && detectors.get(activeIndex).shouldIntercept(view, event)) {
            cancelOthers(activeIndex, view, event);
            return true;
        }
        // 开始遍历
        for (int i = 0; i < detectors.size(); i++) {
            if (detectors.get(i).shouldIntercept(view, event)) {
                activeIndex = i;
                cancelOthers(i, view, event);
                return true;
            }
        }
        return false;
    }

    public final boolean dispatchTouch(View view, MotionEvent event) {
        Object result = PatchProxy.applyTwoRefs(view, event, this, TouchDetectorGroup.class, "7");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        if (activeIndex >= 0 && activeIndex < detectors.size() && detectors.get(activeIndex).handleTouch(view, event)) {
            return true;
        }
        for (int i = 0; i < detectors.size(); i++) {
            if (detectors.get(i).handleTouch(view, event)) {
                activeIndex = i;
                return true;
            }
        }
        return false;
    }

    public final boolean dispatchToDetector(String from, int index, Function<BaseTouchInterceptor, Boolean> task) {
        if (PatchProxy.isSupport(TouchDetectorGroup.class)) {
            Object result = PatchProxy.applyThreeRefs(from, index, task, this, TouchDetectorGroup.class, "9");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }

        if (SystemUtil.isDebugMode()) {
            MainThreadExecutor.assertMainThread();
        }

        if (index >= 0 && index < detectors.size()) {
            BaseTouchInterceptor touchDetector = detectors.get(index);
            // A null slot is reported and counts as declining, so a scan moves on to the next
            // index.
            if (touchDetector == null) {
                reportIfError(true, "touchDetector is null!!!  index:" + index + " from:" + from);
                return false;
            }
            if (task.apply(touchDetector)) {
                reportIfError(false, "onTouchEventImpl: " + touchDetector + " index:" + index + " from:" + from);
                return true;
            }
        } else {
            // Only indices past the end are reported; negative ones, such as -1 for no active
            // detector, return false quietly. Example: with two detectors, index 2 is reported and
            // index -1 is not.
            if (index >= detectors.size()) {
                reportIfError(true, "index error!!!  index:" + index + " from:" + from);
            }
            return false;
        }
        return false;
    }

}
