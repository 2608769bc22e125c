/*
 * Exposes KrnTrackShowView to React under the name KSRCTViewVisibility. It creates one view per
 * instance, exports onVisible as a direct event, and forwards the checkInsets and dataIdentifier
 * props to the view. Inset values arrive in dp and are converted to pixels before the view
 * compares them with screen coordinates.
 */
package com.kuaishou.base_rn.bridges.trackshow;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Map;

import app.resource2.ResourceUtils;

import picture.PictureController;

import com.facebook.react.uimanager.ThemedReactContext;

@ReactModule(name = KrnTrackShowViewManager.REACT_CLASS)
public class KrnTrackShowViewManager extends ViewGroupManager<KrnTrackShowView> {
    /**
     * The component name JavaScript uses to refer to this native view.
     */
    public static final String REACT_CLASS = "KSRCTViewVisibility";
    /**
     * Must match KrnTrackShowEvent.getEventName, or the dispatched event would not map to the
     * registered handler.
     */
    public static final String EVENT_ON_VISIBLE = "onVisible";

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @NonNull
    @Override
    public KrnTrackShowView createViewInstance(@NonNull ThemedReactContext context) {
        KrnTrackShowView instance;
        Object applyResult = PatchProxy.applyOneRefs(context, this, KrnTrackShowViewManager.class, "1");
        if (applyResult != PatchProxyResult.class) {
            instance = (KrnTrackShowView) applyResult;
        } else {
            instance = new KrnTrackShowView(context);
        }
        return instance;
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        Object applyResult = PatchProxy.apply(null, this, KrnTrackShowViewManager.class, "4");
        if (applyResult != PatchProxyResult.class) {
            return (Map<String, Object>) applyResult;
        }
        // Maps the event name to its registrationName, so JavaScript receives the event through a
        // prop called onVisible.
        return PictureController.mapOf(EVENT_ON_VISIBLE, PictureController.mapOf(
                "registrationName", EVENT_ON_VISIBLE));
    }

    @ReactProp(name = "checkInsets")
    public void checkInsets(@NonNull KrnTrackShowView view, @Nullable ReadableMap checkInsets) {
        if (PatchProxy.applyVoidTwoRefs(view, checkInsets, this, KrnTrackShowViewManager.class, "2")) {
            return;
        }
        // Starts at all zeros, so a null map or a missing key means no inset on that side. For
        // example, {top: 50} gives a Rect whose top is dip2px(50) and whose other sides are 0.
        Rect rect = new Rect();
        if (checkInsets != null) {
            if (checkInsets.hasKey("top")) {
                rect.top = ResourceUtils.dip2px(checkInsets.getInt("top"));
            }
            if (checkInsets.hasKey("bottom")) {
                rect.bottom = ResourceUtils.dip2px(checkInsets.getInt("bottom"));
            }
            if (checkInsets.hasKey("left")) {
                rect.left = ResourceUtils.dip2px(checkInsets.getInt("left"));
            }
            if (checkInsets.hasKey("right")) {
                rect.right = ResourceUtils.dip2px(checkInsets.getInt("right"));
            }
        }
        // A fresh Rect is built on each update, so removing a key from the prop resets that side
        // to 0.
        view.setCheckInsets(rect);
    }

    @ReactProp(name = "dataIdentifier")
    public void dataIdentifier(@NonNull KrnTrackShowView view, @NonNull String dataIdentifier) {
        if (PatchProxy.applyVoidTwoRefs(view, dataIdentifier, this, KrnTrackShowViewManager.class, "3")) {
            return;
        }
        // Re-arms reporting only when the identifier differs from the view's current one.
        view.setDataIdentifier(dataIdentifier);
    }
}
