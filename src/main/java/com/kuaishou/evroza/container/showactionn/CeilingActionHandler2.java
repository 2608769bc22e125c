/*
 * Mounts a component's related view into a CeilingHost's ceiling container, and lets a
 * RelatedShowScrollListener decide as the list scrolls when to show or hide it. Handlers made by
 * CeilingActionManager share two stacks. viewStack holds the views now in the ceiling, most recent
 * on top, and their summed heights serve as the container height; scrollListenerStack collects
 * each attached controller so the manager can register it. In a rebind pass, show() clears bound,
 * attach() sets it again, and remove() tears down handlers left unbound. A ScrollValueListener
 * subscription fetches the mounting height from the component and hands it to the controller.
 */
package com.kuaishou.evroza.container.showactionn;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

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

import callback.CallbackResult;

import java.util.Stack;

public class CeilingActionHandler2 implements RelatedAction {

    /**
     * Created once in initController; its listener calls back into this handler to add or remove
     * relatedView.
     */
    public RelatedShowScrollListener relatedController;

    /**
     * Component whose view is currently relatedView; attach compares against it to reuse the view
     * instead of creating a new one.
     */
    @Nullable
    public Component cachedComponent = null;
    @Nullable
    public View relatedView = null;

    @Nullable
    public ViewGroup ceilingContainer = null;

    @Nullable
    public CeilingHost relatedContainer = null;

    /**
     * Mounting height in pixels; 0 means none has been parsed yet.
     */
    public int mountingHeight = 0;

    @Nullable
    public Component sourceComponent = null;
    /**
     * True from a successful attach until the next show(). It is also the isVisible result and
     * blocks a second attach in the same pass.
     */
    public boolean bound = false;

    @Nullable
    public ScrollValueListener subscription = null;

    /**
     * Shared with the manager, which pops each pushed controller and registers it on the list.
     * remove sets it to null, so an instance must not be attached again after removal.
     */
    public Stack<RecyclerView.OnScrollListener> scrollListenerStack;
    /**
     * Shared across handlers. A view is pushed when added to a container and taken off when
     * removed, so the stack mirrors the views stacked in the ceiling.
     */
    public final Stack<View> viewStack;


    public CeilingActionHandler2(Stack<RecyclerView.OnScrollListener> scrollListenerStack, Stack<View> viewStack) {
        this.scrollListenerStack = scrollListenerStack;
        this.viewStack = viewStack;
        initController();
    }


    /**
     * Sums the current heights of every view in the shared stack, e.g. views of 120 and 80 px give
     * 200; views not yet laid out count as 0.
     */
    public final int calculateStackHeight() {
        Object result = PatchProxy.apply(null, this, CeilingActionHandler2.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }

        int height = 0;
        if (viewStack == null) {
            return 0;
        }
        for (View viewItem : this.viewStack) {
            height += viewItem.getHeight();
        }
        return height;
    }

    /**
     * Asks the component for getMountingHeight and parses the reply as a float. Any exception,
     * e.g. a null reply or non-numeric text, is logged and leaves height null.
     */
    private CallbackResult parseMountingHeight(Component sourceComponent) {
        Float height = null;
        try {
            height = Float.valueOf(sourceComponent.invoke("getMountingHeight", "").toString());
        } catch (Exception e) {
            SuperBowlLog.debug("SuspendActionHandler parse json error");
        }
        // A missing or zero height keeps the previous mountingHeight, so hasMountingHeight turns
        // true only once a non-zero value arrives.
        if (height != null && height != 0) {
            mountingHeight = DensityUtils2.toPx(height);
        }
        return null;
    }

    private Boolean hasMountingHeight() {
        return mountingHeight != 0;
    }

    /**
     * Pushes the parsed height to the controller and drops the subscription reference without
     * releasing it.
     */
    private CallbackResult resetHeight() {
        relatedController.setMountingHeight(mountingHeight);
        subscription = null;
        return null;
    }



    /**
     * Runs from the constructor, so relatedController is never null afterwards.
     */
    public final void initController() {
        if (PatchProxy.applyVoid(null, this, CeilingActionHandler2.class, "2")) {
            return;
        }
        relatedController = new RelatedShowScrollListener();
        relatedController.setListener(new RelatedViewListener() {
            @Override
            public int getContainerHeight() {
                Object result = PatchProxy.apply(null, this, getClass(), "1");
                if (result != PatchProxyResult.class) {
                    return ((Number) result).intValue();
                }

                return CeilingActionHandler2.this.calculateStackHeight();
            }

            @Override
            public void hide(@Nullable ViewGroup container, @Nullable Component source) {
                if (!PatchProxy.applyVoidTwoRefs(container, source, this, getClass(), "2")) {
                    // Nothing to hide before attach has built a view, or after remove has cleared
                    // it.
                    if (relatedView == null) {
                        SuperBowlLog.error("吸顶条为空");
                        return;
                    }

                    if (container != null && viewStack.size() != 0) {
                        // Only the topmost ceiling view is removed; others are just marked as not hidden
                        if (viewStack.peek() != relatedView) {
                            relatedController.setHide(false);
                        } else {
                            // Popping right after removing keeps the stack top in step with the
                            // last view added.
                            container.removeView(relatedView);
                            viewStack.pop();
                        }
                    }

                    // The component is told the view disappeared even when no container was given
                    // or the view was not on top.
                    if (sourceComponent != null && sourceComponent.relatedComponent != null) {
                        sourceComponent.relatedComponent.onViewDisappear(relatedView);
                    }
                }
            }

            @Override
            public void show(@Nullable ViewGroup container, @Nullable Component source) {
                if (!PatchProxy.applyVoidTwoRefs(container, source, this, getClass(), "3")) {
                    if (relatedView == null) {
                        SuperBowlLog.error("吸顶条为空");
                        return;
                    }

                    if (container != null) {
                        if (relatedView.getParent() != null) {
                            // The view is already in the ceiling, so return before pushing it
                            // again. The stack holds it once, and onViewAppear is not repeated.
                            if (relatedView.getParent() == ceilingContainer) {
                                return;
                            }
                            ((ViewGroup) relatedView.getParent()).removeView(relatedView);
                            viewStack.remove(relatedView);
                        }
                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, and height of
                        // its content.
                        container.addView(relatedView, new ViewGroup.LayoutParams(-1, -2));
                        viewStack.push(relatedView);
                    }

                    if (sourceComponent != null && sourceComponent.relatedComponent != null) {
                        sourceComponent.relatedComponent.onViewAppear(relatedView);
                    }
                }
            }

            @Override
            public @Nullable View getRelatedView() {
                return null;
            }

            @Override
            public void hide(ViewGroup container, Component source, boolean animated) {
                RelatedViews.hide(this, container, source, animated);
            }

            @Override
            public void release() {
            }
        });
    }

    @Override
    public void attach(ViewGroup container, Component source, boolean animated) {
        if (PatchProxy.isSupport(CeilingActionHandler2.class) && PatchProxy.applyVoidThreeRefs(container, source, animated, this, CeilingActionHandler2.class, "3")) {
            return;
        }
        // Already bound in this pass; repeated attaches until the next show() are ignored.
        if (bound) {
            return;
        }
        if (container == null || !(container instanceof CeilingHost)) {
            SuperBowlLog.error("container is not relatedContainer");
            return;
        }
        if (source == null || source.relatedComponent == null) {
            SuperBowlLog.error("sourceComponent is null");
            return;
        }

            relatedContainer = (CeilingHost) container;
            // Returning here leaves bound false, so the manager removes this handler in its stale
            // sweep.
            if (relatedContainer.getCeilingContainer() == null) {
                return;
            }

            bound = true;
            // Mode 1 makes the controller use the container height.
            relatedController.setUseContainerHeight(source.relatedActionMode == 1);
            relatedController.setUseFixedHeight(source.relatedTheSameUI);


            sourceComponent = source;

            ceilingContainer = relatedContainer.getCeilingContainer();

            relatedController.setRelatedContainer(relatedContainer);
            relatedController.setContainer(ceilingContainer);
            relatedController.setComponent(sourceComponent);

            Component viewComponent = source.relatedComponent;
            // Reuse the existing view when the related component has the same name and type
            if (relatedView != null && cachedComponent != null && viewComponent.getComponentName().equals(cachedComponent.getComponentName()) && viewComponent.getComponentType().equals(cachedComponent.getComponentType())) {
                cachedComponent.update(viewComponent);
                // The source now refers to the cached instance, the one actually bound to
                // relatedView, after that instance has taken the new component's data.
                source.relatedComponent = cachedComponent;
                cachedComponent.bindData(cachedComponent, relatedView, -1);
            } else {
                relatedView = ActivityHolder.createView(viewComponent, ceilingContainer);
                if (relatedView == null) {
                    SuperBowlLog.error("create relatedView fail: ");
                    // The handler is unbound again, so the stale sweep removes it.
                    bound = false;
                    return;
                }
                viewComponent.bindData(viewComponent, relatedView, -1);
                cachedComponent = viewComponent;
            }
        // Pushed on every successful attach; the manager pops and registers it after all
        // components are bound.
        scrollListenerStack.push(relatedController);
        CeilingActionHandler2 self = this;
        // Release the previous subscription so only one is live per handler.
        if (subscription != null) {
            subscription.release();
        }
        // The callbacks parse the height, report whether one exists, and apply it to the
        // controller.
        subscription = ScrollValueListener.create(relatedContainer, source, component -> self.parseMountingHeight(component), () -> self.hasMountingHeight(),  () -> self.resetHeight());
    }

    @Override
    public void show() {
        if (PatchProxy.applyVoid(null, this, CeilingActionHandler2.class, "5")) {
            return;
        }
        bound = false;
        relatedController.refresh();
    }

    @Override
    public void hide() {
        if (PatchProxy.applyVoid(null, this, CeilingActionHandler2.class, "4")) {
            return;
        }
        if (!bound) {
            remove();
        }
    }

    @Override
    public boolean isVisible() {
        return bound;
    }

    /**
     * The manager pauses every handler, last first, and then resumes them, after each update and
     * on idle scroll. pause checks hiding; resume checks showing.
     */
    public void pause() {
        if (PatchProxy.applyVoid(null, this, CeilingActionHandler2.class, "7")) {
            return;
        }
        relatedController.checkHideOnScroll();
    }

    public void resume() {
        if (PatchProxy.applyVoid(null, this, CeilingActionHandler2.class, "8")) {
            return;
        }
        relatedController.checkShowOnScroll();
    }

    @Override
    public @NonNull String getPosition() {
        return null;
    }

    @Override
    public void remove() {
        if (PatchProxy.applyVoid(null, this, CeilingActionHandler2.class, "6")) {
            return;
        }
        if (relatedContainer != null) {
            relatedContainer.removeScrollListener(relatedController);
        }
        relatedController.release();
        if (ceilingContainer != null && relatedView != null) {
            ceilingContainer.removeView(relatedView);
            viewStack.remove(relatedView);
        }
        if (subscription != null) {
            subscription.release();
            subscription = null;
        }
        relatedView = null;
        relatedContainer = null;
        sourceComponent = null;
        cachedComponent = null;
        ceilingContainer = null;

        scrollListenerStack = null;

    }



}
