/*
 * Decides whether H.265 peer rendering is on by reading the enableUseH265PeerRender switch,
 * keeping the outcome in a three-state static: UN_INIT, ENABLE or DISABLE.
 */
package app;

import com.kuaishou.merchant.core.KswitchWebVideoType;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

public final class WebVideoSwitch {
    @NotNull
    public static final WebVideoSwitch instance = new WebVideoSwitch();
    @NotNull
    public static KswitchWebVideoType videoType = KswitchWebVideoType.UN_INIT;

    public final boolean isPeerRenderEnabled() {
        // A PatchProxy result other than PatchProxyResult.class overrides everything, including
        // the cached state.
        Object apply = PatchProxy.apply(null, this, WebVideoSwitch.class, "1");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        // The switch value is read once and cached.
        if (videoType == KswitchWebVideoType.UN_INIT) {
            // On the first call a true switch stores ENABLE_PEER_RENDER_VIDEO and returns true;
            // false, the passed default, stores DISABLE and returns false. Later calls skip the
            // lookup, so later switch changes are not seen.
            videoType = SwitchConfigKeys.instance.getBooleanSwitch("enableUseH265PeerRender", false) ? KswitchWebVideoType.ENABLE_PEER_RENDER_VIDEO : KswitchWebVideoType.DISABLE_PEER_RENDER_VIDEO;
            if (videoType == KswitchWebVideoType.ENABLE_PEER_RENDER_VIDEO) {
                return true;
            }
            return false;
        } else if (videoType == KswitchWebVideoType.ENABLE_PEER_RENDER_VIDEO) {
            return true;
        } else {
            return false;
        }
    }
}
