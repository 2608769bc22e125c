/*
 * Adapts the player debug-info plugin interface onto a single KwaiPlayerDebugInfoView created when
 * the wrapper is built. Host code fetches that view through getPlayerView to place it on screen,
 * then drives it with startMonitor and stopMonitor and feeds it extra info and a report listener.
 * Each call is forwarded to the same view instance unless a PatchProxy hook claims it first.
 */
package com.kwai.video.kwaiplayer_debug_tools.plugin;

import android.view.View;

import androidx.annotation.Keep;

import com.kwai.player.debuginfo.OnPluginReportListener;
import com.kwai.player.debuginfo.PlayerDebugInfoWrapperApi;
import com.kwai.robust.PatchProxy;
import com.kwai.video.hodor.util.ContextUtil;
import com.kwai.video.kwaiplayer_debug_tools.KwaiPlayerDebugInfoView;

import playerdebuginfo.MediaSourceManager;

@Keep
public class PlayerDebugInfoWrapperImpl implements PlayerDebugInfoWrapperApi {
    public final String PLAYER_DEBUG_INFO_PLUGIN_TAG = "PlayerDebugInfoView";
    /**
     * Created once in the constructor and never replaced here, so every getPlayerView call returns
     * the same view that the other methods update.
     */
    public KwaiPlayerDebugInfoView mKwaiPlayerDebugInfoView = null;

    public PlayerDebugInfoWrapperImpl() {
        mKwaiPlayerDebugInfoView =
                new KwaiPlayerDebugInfoView(ContextUtil.getApplicationContext());
    }

    @Override
    public View getPlayerView() {
        return mKwaiPlayerDebugInfoView;
    }

    @Override
    public void replaceExtraInfo(String type, String extraInfo, int pageType) {
        // Unlike the other methods, this one checks PatchProxy.isSupport before applying the hook.
        // When a hook handles the call, the view is left untouched.
        if (PatchProxy.isSupport(PlayerDebugInfoWrapperImpl.class)
                && PatchProxy.applyVoidThreeRefs(type, extraInfo, pageType,
                this, PlayerDebugInfoWrapperImpl.class, "1")) {
            return;
        }
        mKwaiPlayerDebugInfoView.replaceExtraInfo(type, extraInfo, pageType);
    }

    @Override
    public void startMonitor(MediaSourceManager liveMediaSourceManager) {
        if (PatchProxy.applyVoidOneRefs(liveMediaSourceManager, this,
                PlayerDebugInfoWrapperImpl.class, "2")) {
            return;
        }
        mKwaiPlayerDebugInfoView.startMonitor(liveMediaSourceManager);
    }

    @Override
    public void stopMonitor() {
        if (PatchProxy.applyVoid(null, this, PlayerDebugInfoWrapperImpl.class, "3")) {
            return;
        }
        mKwaiPlayerDebugInfoView.stopMonitor();
    }

    @Override
    public void setReportListener(OnPluginReportListener reportListener) {
        if (PatchProxy.applyVoidOneRefs(reportListener, this, PlayerDebugInfoWrapperImpl.class, "4")) {
            return;
        }
        mKwaiPlayerDebugInfoView.setReportListener(reportListener);
    }
}
