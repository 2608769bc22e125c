/*
 * A React view manager that creates KrnDynamicHostView instances and maps their props onto host
 * setters. It handles type, visibility, layout and containerMarginTop through annotated setters,
 * and height, backgroundColor and nativeID through parseProperties. After each update transaction
 * it queues a re-attach, and it uses a full-screen shadow node. State updates answer with the
 * usable screen size, which the host sends back through the state wrapper.
 */
package com.kuaishou.base_rn.bridges.dynamic;

import android.graphics.Point;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.R;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.StateWrapper;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.util.ReactFindViewUtil;

import java.util.Iterator;
import java.util.Map;

import display.ScreenUtils;

import app.layout2.FullScreenShadowNode;
import layout.ScreenSizeUtils;

import logging.KrnLogger;

@ReactModule(name = KrnDynamicViewManager.REACT_CLASS)
public class KrnDynamicViewManager extends ViewGroupManager<KrnDynamicHostView>{

    public static final String REACT_CLASS = "KrnDynamicHostView";
    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @NonNull
    @Override
    public KrnDynamicHostView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new KrnDynamicHostView(reactContext);
    }

    @ReactProp(name = "dynamicViewType")
    public void setDynamicViewType(KrnDynamicHostView view, String type) {
        view.setType(type);
    }

    /**
     * Defaults to true, so an unset prop leaves the wrapper shown.
     */
    @ReactProp(defaultBoolean = true,name = "visible")
    public void setVisible(KrnDynamicHostView view, boolean visible) {
        view.setVisible(visible);
    }

    @ReactProp(name = "layout")
    public void setLayout(KrnDynamicHostView view, ReadableMap map) {
        // A null layout map is ignored, keeping the previous margins and size.
        if (map == null) {
            return;
        }

        view.setLayout(map.getDouble("x"),
                map.getDouble("y"),
                map.getDouble("width"),
                map.getDouble("height"));
    }

    @ReactProp(name = "containerMarginTop")
    public void setContainerMarginTop(KrnDynamicHostView view, int marginTop) {
        view.setContainerMarginTop(marginTop);
    }

    @Override
    public LayoutShadowNode createShadowNodeInstance() {
        return new FullScreenShadowNode();
    }

    @Override
    public void onAfterUpdateTransaction(@NonNull KrnDynamicHostView view) {
        super.onAfterUpdateTransaction(view);
        view.attachToUIManager();
    }

    @Override
    public void onDropViewInstance(@NonNull KrnDynamicHostView view) {
        super.onDropViewInstance(view);
        // Removes the lifecycle listener and detaches the inner group when React drops the view.
        view.destroy();

    }

    @Override
    public void updateProperties(@NonNull KrnDynamicHostView viewToUpdate, ReactStylesDiffMap props) {
        // The custom parsing runs first; the same props still reach the base handling afterwards.
        parseProperties(viewToUpdate, props);
        super.updateProperties(viewToUpdate, props);
    }

    /**
     * Each entry is handled in its own try, so a bad value only logs and skips that key. For a
     * percentage height, "50%" splits to "50", giving 0.5. On a 2400 px screen at density 3 that
     * is 1200 px, converted to 400 dp, and setHeight turns it back into 1200 px. A non-numeric
     * string throws and is logged.
     */
    public final void parseProperties(@NonNull KrnDynamicHostView viewToUpdate, ReactStylesDiffMap props) {
        Iterator<Map.Entry<String, Object>> iterables = props.i().getEntryIterator();
        while (iterables.hasNext()) {
            Map.Entry<String, Object> entry = iterables.next();
            String key = entry.getKey();
            Object value = entry.getValue();
            try {
                if (TextUtils.equals(key, "height")) {
                   int height = 0;
                   if (value instanceof String) {
                       String[] percents = ((String) value).split("%");
                       if (percents != null && percents.length > 0) {
                           int i = Integer.parseInt(percents[0]);
                           float percent = i * 1.0f / 100;
                           height = ScreenUtils.pxToDp(viewToUpdate.getContext(), ScreenUtils.getScreenHeight(viewToUpdate.getContext()) * percent);
                       }
                   } else if (value instanceof Double) {
                       // A Double height is truncated to whole dp; any other value type leaves the
                       // height at 0.
                       height = ((Double) value).intValue();
                   }

                    viewToUpdate.setHeight(height);
                } else if (TextUtils.equals(key, "backgroundColor")) {
                    int bgColor = 0;
                    // A null color gives 0. A non-Double value throws ClassCastException, which is
                    // caught and logged.
                    if (value != null) {
                        bgColor = ((Double) value).intValue();
                    }
                    viewToUpdate.setBgColor(bgColor);
                } else if (TextUtils.equals(key, "nativeID")) {
                    viewToUpdate.setTag(R.id.view_tag_native_id, value);
                    // Stores the native id tag and notifies the view-finding helper that this view
                    // has been rendered.
                    ReactFindViewUtil.notifyViewRendered(viewToUpdate);
                }
            } catch (Exception e){
                KrnLogger.logError("parse KrnDynamic View params error", e);
            }

        }
    }

    @Override
    public Object updateState(
            KrnDynamicHostView viewToUpdate,
            ReactStylesDiffMap stateWrapper,
            @Nullable StateWrapper screenSizeCallback) {

        // Ignores the incoming state map and always reports the usable screen size in pixels.
        Point size = ScreenSizeUtils.getUsableScreenSize(viewToUpdate.getContext());
        viewToUpdate.reportScreenSize(screenSizeCallback, size.x, size.y);

        return null;
    }
}
