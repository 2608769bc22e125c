/*
 * Static access point for player UI pieces. It holds a replaceable default CoverViewProvider and
 * the player config, builds frame controllers that wrap a content frame, and caches an experiment
 * value. Most getters first consult PatchProxy, whose result replaces the method body when it is
 * not the PatchProxyResult.class marker.
 */
package app.playersurface;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.player.ui.PlayerKitContentFrameTrace;
import app.player.ui.PlayerViewDefaults;
import app.playerkit.FrameController;
import app.playerkit.PlayerConfig;

import com.kwai.framework.player.ui.impl.CoverViewProvider;
import com.kwai.framework.player.ui.impl.PlayerKitContentFrame;
import com.kwai.library.kwaiplayerkit.log.GothamExperimentUtil;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import gotham.logging.GothamLogging;

public final class PlayerUiProvider {
    /**
     * The field is volatile so a provider assigned on one thread is seen by getUiCallbacks on
     * another. Each default method forwards to a PlayerViewDefaults helper and passes this
     * provider.
     */
    public static volatile CoverViewProvider uiCallbacks = new CoverViewProvider() {
        @Override
        public ImageView createImageView(Context context, ViewGroup parent) {
            return PlayerViewDefaults.createPlaceholderView(this, context, parent);
        }

        @Override
        public int getType() {
            return PlayerViewDefaults.getDefaultScale(this);
        }

        @Override
        public boolean isAutoHide() {
            return PlayerViewDefaults.isMuted(this);
        }

        @Override
        public boolean isShown() {
            return PlayerViewDefaults.isAutoPlay(this);
        }

        @Override
        public int getMaskColor() {
            return PlayerViewDefaults.getBackgroundColor(this);
        }
    };

    @Nullable
    public static Context appContext;

    @Nullable
    public static Integer cachedExperimentValue;

    public static PlayerConfig getPlayerConfig() {
        Object result = PatchProxy.apply(null, null, PlayerUiProvider.class, "2");
        if (result != PatchProxyResult.class) {
            return (PlayerConfig) result;
        }
        // The config returned is whatever GothamLogging.getLogger yields.
        return GothamLogging.getLogger();
    }

    public static FrameController createFrameController(@NonNull PlayerKitContentFrame adapter) {
        Object result = PatchProxy.applyOneRefs(adapter, null, PlayerUiProvider.class, "4");
        if (result != PatchProxyResult.class) {
            return (FrameController) result;
        }
        // Each call builds a new PlayerKitContentFrameTrace around the given frame.
        return new PlayerKitContentFrameTrace(adapter);
    }

    public static CoverViewProvider getUiCallbacks() {
        return uiCallbacks;
    }

    public static int getExperimentValue() {
        Object result = PatchProxy.apply(null, null, PlayerUiProvider.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // A null Integer means the value is not yet loaded. The first value from
        // GothamExperimentUtil is kept, and later calls return it without asking again.
        if (cachedExperimentValue == null) {
            cachedExperimentValue = GothamExperimentUtil.getExperimentValue();
        }
        return cachedExperimentValue;
    }
}
