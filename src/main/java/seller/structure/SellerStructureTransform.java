/*
 * Singleton that reads the profileStructuralTransformation switch, falling back to off, and logs
 * an avatar-name event for the seller home page only when that switch is on. Both methods first
 * run a PatchProxy hook that can supply the result or skip the body.
 */
package seller.structure;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.config2.SwitchConfigManagerImpl;

import app.util.StatLogger2;

import org.jetbrains.annotations.NotNull;

public final class SellerStructureTransform {

    @NotNull
    public static final String STRUCTURE_TRANSFORM_TAG = "STRUCTURE_TRANSFORM";
    public static final SellerStructureTransform INSTANCE = new SellerStructureTransform();

    // public methods ---------------------------------------------------------------------------------------------
    public final boolean isStructureTransformEnabled() {
        Object result = PatchProxy.apply(null, this, SellerStructureTransform.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        
        // The second argument is the fallback, so reporting stays off unless the switch reads
        // true.
        return SwitchConfigManagerImpl.getInstance().getBooleanValue("profileStructuralTransformation", false);
    }

    public final void reportAvatarName() {
        if (PatchProxy.applyVoid(null, this, SellerStructureTransform.class, "2")) {
            return;
        }
        
        // Gating on the switch keeps the event from being logged while the feature is off.
        if (isStructureTransformEnabled()) {
            StatLogger2.logEvent("SELLER_HOME_PAGE", "AVATAR_NAME");
        }
    }
}
