/*
 * Abstract base for handlers that mount a component's related view in a container the subclass
 * creates. A RelatedShowScrollListener registered on a CeilingHost decides when that view shows.
 * Subclasses supply createContainer, showView and hideView. They may also override hooks that veto
 * binding, give a height, enable scrolling, skip building the view or skip the first refresh. In
 * each pass, show() clears bound, attach() sets it again, and hide() removes a handler that no
 * attach has bound since. A ScrollValueListener subscription fetches a mounting height and passes
 * it to the controller.
 */
package com.kuaishou.evroza.container.showactionn;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.bowl.core.component.Component;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.ceiling.CeilingHost;
import app.ceiling.RelatedAction;
import app.ceiling.RelatedShowScrollListener;
import app.ceiling.RelatedViews;
import app.ceiling.ScrollValueListener;
import app.bowl.log.SuperBowlLog;
import render.ActivityHolder;

import utils.DensityUtils2;
import utils.JsonUtils;

import callback.CallbackResult;

import java.util.HashMap;
import java.util.Map;

public abstract class SuspendActionHandler implements RelatedAction {
    public boolean bound = false;

    @Nullable
    public Component sourceComponent = null;

    @Nullable
    public Component cachedComponent = null;

    @Nullable
    public View relatedView = null;

    @Nullable
    public ViewGroup container = null;

    @Nullable
    public CeilingHost relatedContainer = null;

    public int mountingHeight = 0;

    @Nullable
    public ScrollValueListener subscription = null;

    /**
     * Created with the instance, so the listener set in the constructor serves every attach.
     */
    public final RelatedShowScrollListener relatedController = new RelatedShowScrollListener();

    public SuspendActionHandler() {
        relatedController.setListener(new RelatedViewListener() {
            @Override
            public int getContainerHeight() {
                Object result = PatchProxy.apply(null, this, getClass(), "1");
                if (result != PatchProxyResult.class) {
                    return ((Number) result).intValue();
                }

                // The height comes from the getContainerHeight2 hook, 0 by default.
                return SuspendActionHandler.this.getContainerHeight2();
            }

            @Override
            public void hide(@Nullable ViewGroup container, @Nullable Component source, boolean animated) {
                if (!PatchProxy.isSupport(getClass()) || !PatchProxy.applyVoidThreeRefs(container, source, animated, this, getClass(), "2")) {
                    // Animated hides go to the subclass's hideView; show goes to showView.
                    SuspendActionHandler.this.hideView(container, source, animated);
                }
            }

            @Override
            public void show(@Nullable ViewGroup container, @Nullable Component source) {
                if (!PatchProxy.applyVoidTwoRefs(container, source, this, getClass(), "3")) {
                    SuspendActionHandler.this.showView(container, source);
                }
            }

            @Override
            public @Nullable View getRelatedView() {
                return null;
            }

            @Override
            public void hide(ViewGroup container, Component source) {
                RelatedViews.hide(this, container, source);
            }

            @Override
            public void release() {
                RelatedViews.release(this);
            }
        });
    }

    /**
     * Sends the request as JSON, with functionName getMountingHeight and empty data, through
     * callMethodWithData, then parses the reply as a float. Failures are logged and keep height
     * null.
     */
    private CallbackResult parseMountingHeight(Component sourceComponent) {
        Float height = null;
        try {
            Map<String, String> data = new HashMap<>();
            data.put("functionName", "getMountingHeight");
            data.put("data", "");
            height = Float.valueOf(sourceComponent.invoke("callMethodWithData", JsonUtils.toJson(data)).toString());
        } catch (Exception e) {
            SuperBowlLog.debug("SuspendActionHandler parse json error");
        }
        // A failed or zero parse keeps the previous mountingHeight.
        if (height != null && height != 0) {
            mountingHeight = DensityUtils2.toPx(height);
        }
        return null;
    }

    private Boolean hasMountingHeight() {
        return mountingHeight != 0;
    }

    private CallbackResult resetHeight() {
        relatedController.setMountingHeight(mountingHeight);
        subscription = null;
        return null;
    }

    @Override
    public void attach(ViewGroup container, Component source, boolean animated) {
        if (PatchProxy.isSupport(SuspendActionHandler.class) && PatchProxy.applyVoidThreeRefs(container, source, animated, this, SuspendActionHandler.class, "1")) {
            return;
        }
        if (bound) {
            return;
        }
        if (container != null && container instanceof CeilingHost) {
            if (source == null || source.relatedComponent == null) {
                SuperBowlLog.error("sourceComponent is null");
                return;
            }
            // A veto returns before bound is set, so the next hide() removes this handler.
            if (!canHandle(container, source)) {
                return;
            }

            bound = true;
            sourceComponent = source;

            CeilingHost relatedContainer = this.relatedContainer = (CeilingHost) container;
            // A fresh container is created on each successful attach.
            this.container = createContainer();
            relatedController.setRelatedContainer(this.relatedContainer);
            relatedController.setContainer(this.container);
            relatedController.setComponent(sourceComponent);
            // Removing before adding keeps the controller registered once across repeated
            // attaches.
            relatedContainer.removeScrollListener(relatedController);
            relatedContainer.addScrollListener(relatedController);
            // Scroll handling follows isFixedPosition, which is off by default.
            relatedController.setScrollEnabled(isFixedPosition());
            // When this hook returns false, no view is built or rebound.
            if (shouldAttachRelated()) {
                Component viewComponent = source.relatedComponent;
                // Reuse the existing view when the related component has the same name and type
                if (relatedView != null && cachedComponent != null && viewComponent.getComponentName().equals(cachedComponent.getComponentName()) && viewComponent.getComponentType().equals(cachedComponent.getComponentType())) {
                    cachedComponent.update(viewComponent);
                    // The source now refers to the cached instance bound to relatedView, after
                    // that instance took the new data.
                    source.relatedComponent = cachedComponent;
                    cachedComponent.bindData(cachedComponent, relatedView, -1);
                } else {
                    relatedView = ActivityHolder.createView(viewComponent, this.container);
                    if (relatedView == null) {
                        SuperBowlLog.error("create relatedView fail: ");
                        // The handler is unbound again and returns before subscribing, so hide()
                        // removes it.
                        bound = false;
                        return;
                    }
                    viewComponent.bindData(viewComponent, relatedView, -1);
                    cachedComponent = viewComponent;
                }
            }
            SuspendActionHandler self = this;
            // Only one subscription stays live per handler.
            if (subscription != null) {
                subscription.release();
            }
            subscription = ScrollValueListener.create(relatedContainer, source, component -> self.parseMountingHeight(component), () -> self.hasMountingHeight(), () -> self.resetHeight());

            // By default the controller re-evaluates its state right after binding.
            if (needsRefresh()) {
                relatedController.refreshState();
            }
            return;
        }

        // Reached when the container is null or not a CeilingHost.
        SuperBowlLog.error("container is not relatedContainer");
    }

    @Override
    public void show() {
        if (PatchProxy.applyVoid(null, this, SuspendActionHandler.class, "3")) {
            return;
        }
        bound = false;
        relatedController.refresh();
    }

    @Override
    public void hide() {
        if (PatchProxy.applyVoid(null, this, SuspendActionHandler.class, "2")) {
            return;
        }
        if (!isVisible()) {
            remove();
        }
    }

    @Override
    public boolean isVisible() {
        return bound;
    }

    @Override
    public void remove() {
        if (PatchProxy.applyVoid(null, this, SuspendActionHandler.class, "4")) {
            return;
        }
        if (relatedContainer != null) {
            relatedContainer.removeScrollListener(relatedController);
        }
        relatedController.release();
        if (container != null && relatedView != null) {
            container.removeView(relatedView);
        }
        if (subscription != null) {
            subscription.release();
            subscription = null;
        }
        relatedView = null;
        relatedContainer = null;
        sourceComponent = null;
        cachedComponent = null;
        container = null;
    }

    public abstract ViewGroup createContainer();

    public abstract void showView(@Nullable ViewGroup container, @Nullable Component source);

    public abstract void hideView(@Nullable ViewGroup container, @Nullable Component source, boolean animated);

    /**
     * Hook that can refuse a container/source pair; the default accepts all.
     */
    public boolean canHandle(@NonNull ViewGroup container, @NonNull Component source) {
        return true;
    }

    public int getContainerHeight2() {
        return 0;
    }

    public boolean needsRefresh() {
        return true;
    }

    public boolean isFixedPosition() {
        return false;
    }

    /**
     * By default the related view is built or reused on every attach.
     */
    public boolean shouldAttachRelated() {
        return true;
    }
}
