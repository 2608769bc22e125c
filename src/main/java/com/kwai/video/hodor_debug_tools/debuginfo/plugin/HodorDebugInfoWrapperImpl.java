/*
 * Implements the debug-info wrapper API by delegating to a single HodorDebugInfoView, built from
 * the application context in the constructor. getHodorView hands that view out, and the timer
 * calls start or stop its refresh through the same instance. Each timer call is first offered to
 * PatchProxy and skipped if the hook handles it.
 */
package com.kwai.video.hodor_debug_tools.debuginfo.plugin;

import android.view.View;

import androidx.annotation.Keep;

import com.kwai.robust.PatchProxy;
import com.kwai.video.hodor.debuginfo.HodorDebugInfoWrapperApi;
import com.kwai.video.hodor.util.ContextUtil;
import com.kwai.video.hodor_debug_tools.debuginfo.HodorDebugInfoView;

@Keep
public class HodorDebugInfoWrapperImpl implements HodorDebugInfoWrapperApi {

    public final String HODOR_DEBUG_INFO_PLUGIN_TAG = "HodorDebugInfoView";
    public HodorDebugInfoView mHodorDebugInfoView = null;

    public HodorDebugInfoWrapperImpl() {
        mHodorDebugInfoView = new HodorDebugInfoView(ContextUtil.getApplicationContext());
    }

    @Override
    public View getHodorView() {
        return mHodorDebugInfoView;
    }

    @Override
    public void startTimer() {
        if (PatchProxy.applyVoid(null, this, HodorDebugInfoWrapperImpl.class, "1")) {
            return;
        }
        mHodorDebugInfoView.startTimer();
    }

    @Override
    public void stopTimer() {
        if (PatchProxy.applyVoid(null, this, HodorDebugInfoWrapperImpl.class, "3")) {
            return;
        }
        mHodorDebugInfoView.stopTimer();
    }

    @Override
    public void startTimer(int debugInfoInterval) {
        // Unlike the no-argument timer calls, this one checks isSupport before boxing the interval
        // for the hook.
        if (PatchProxy.isSupport(HodorDebugInfoWrapperImpl.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(debugInfoInterval), this, HodorDebugInfoWrapperImpl.class, "2")) {
            return;
        }
        mHodorDebugInfoView.startTimer(debugInfoInterval);
    }
}
