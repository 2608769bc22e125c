/*
 * Shows a "suspending" view built from the attached component's relatedComponent inside a
 * ViewGroup supplied by page config, driven by a RelatedShowScrollListener registered on a
 * CeilingHost. The mounting height has two sources: a page-event subscription whose listener
 * receives this handler, with updateMountingHeight as the entry for that height string, and a
 * ScrollValueListener that reads the height from the component. Both feed relatedController, and
 * an event-supplied height also releases the ScrollValueListener. The created view and its
 * component persist across attaches and are reused when a new child has the same name and type.
 * active marks an attach not yet followed by show, and hide releases resources only when it is
 * false.
 */
package com.kuaishou.evroza.container.showactionn;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.bowl.core.component.Component;
import com.kuaishou.render.engine.communication.SPB;

import app.ceiling.ActionUtils;
import app.ceiling.CeilingHost;
import app.ceiling.RelatedAction;
import app.ceiling.RelatedRenderListener;
import app.ceiling.RelatedShowScrollListener;
import app.ceiling.RelatedViews;
import app.ceiling.ScrollValueListener;
import app.bowl.component2.ConfigHolder;
import app.bowl.log.SuperBowlLog;
import render.ActivityHolder;
import live.watch.PageConfig;

import density.DensityUtils;

import lang.Unit;

public class SuspendActionHandler2 implements RelatedAction {
  /**
   * 页面事件：获取 mountingHeight
   */
  public static final String MOUNTING_HEIGHT_EVENT = "evroza_suspending_get_mounting_height";


  /**
   * Persists across attaches until releaseResources, which is what makes reuse of the view
   * possible.
   */
  @Nullable
  public View suspendingView = null;

  @Nullable
  public ViewGroup container = null;

  /**
   * 绑定的目标容器
   */
  @Nullable
  public CeilingHost relatedContainer = null;

  /**
   * 绑定的组件
   */
  @Nullable
  public Component boundComponent = null;

  /**
   * mounting高度，显示的高度
   */
  public int mountingHeight = 0;

  @Nullable
  public Component currentComponent = null;

  /**
   * Set by a successful attach and cleared by show. While it is true, hide does nothing.
   */
  public boolean active = false;

  /**
   * 执行相关显示悬浮窗的逻辑
   */
  public RelatedShowScrollListener relatedController = new RelatedShowScrollListener();

  /**
   * 参与计算mountingHeight
   */
  @Nullable
  public ScrollValueListener suspendingController = null;

  /**
   * Key of the current page-event subscription. It is removed before resubscribing and on release.
   */
  @Nullable
  public String subscriberKey = null;

  public SuspendActionHandler2() {
    // This listener moves suspendingView into the target container when needed, sized to match the
    // parent, and toggles its visibility. It reports a null related view and a height of 0.
    relatedController.setListener(new RelatedViewListener() {
      @Override
      public void release() {
      }

      @Override
      public void show(@Nullable ViewGroup container, @Nullable Component component) {
        if (component == null || container == null || suspendingView == null) {
          return;
        }

        // The view must leave its old parent first, because a view that already has a parent
        // cannot be added to another container.
        if (suspendingView.getParent() != container) {
          if (suspendingView.getParent() != null) {
            ((ViewGroup) suspendingView.getParent()).removeView(suspendingView);
          }
          container.addView(suspendingView, new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        suspendingView.setVisibility(View.VISIBLE);
      }

      @Override
      public void hide(@Nullable ViewGroup container, @Nullable Component component) {
        if (container != null && suspendingView != null) {
          suspendingView.setVisibility(View.GONE);
        }
      }

      @Nullable
      @Override
      public View getRelatedView() {
        return null;
      }

      @Override
      public int getContainerHeight() {
        return 0;
      }

      @Override
      public void hide(ViewGroup container, Component component, boolean animate) {
        RelatedViews.hide(this, container, component, animate);
      }
    });
  }

  /**
   * Handles the height string from the page event. For example "60" becomes toPx(60f) and is
   * passed to relatedController, and the ScrollValueListener is released because the height is now
   * known. Unparsable input or 0 leaves everything unchanged.
   */
  private void parseMountingHeight(String json) {
    Float height = null;
    try {
      height = Float.valueOf(json);
    } catch (Exception ignored) {
      SuperBowlLog.debug("SuspendActionHandler parse json error");
    }

    if (height == null || height == 0) {
      return;
    }

    this.mountingHeight = DensityUtils.toPx(height);

    this.relatedController.setMountingHeight(this.mountingHeight);

    if (this.suspendingController != null) {
      this.suspendingController.release();
      this.suspendingController = null;
    }
  }

  /**
   * Uses the same parsing as parseMountingHeight but reads from the component's getMountingHeight
   * call, and it only stores the value. applyMountingHeight pushes it to relatedController later.
   */
  private Unit readMountingHeight(Component component) {

    Float height = null;
    try {
      height = Float.valueOf(component.invoke("getMountingHeight", "").toString());
    } catch (Exception ignored) {
      SuperBowlLog.debug("SuspendActionHandler parse json error");
    }

    if (height == null || height == 0) {
      return null;
    }

    this.mountingHeight = DensityUtils.toPx(height);



    return null;
  }

  private Boolean hasMountingHeight() {
    return mountingHeight != 0;
  }

  private Unit applyMountingHeight() {
    this.relatedController.setMountingHeight(this.mountingHeight);
    suspendingController = null;
    return null;
  }

  @Override
  public void attach(ViewGroup relatedContainer, Component relatedComponent, boolean isForward) {
    // Preconditions: the container must be a CeilingHost, the component and its relatedComponent
    // must be non-null, and page config must supply a ViewGroup. If any fails, attach returns
    // before changing state.
    if (!(relatedContainer instanceof CeilingHost)) {
      SuperBowlLog.error("container is not relatedContainer");
      return;
    }

    if (relatedComponent == null) {
      SuperBowlLog.error("relatedComponent is null");
      return;
    }

    Component childComponent = relatedComponent.relatedComponent;
    if (childComponent == null) {
      return;
    }

    ConfigHolder item = PageConfig.findItem(relatedComponent.pageHashCode,
        "KEY_RELATED_SHOW_SUSPENDING_CALLBACK");

    if (item == null || item.getConfig() == null || !(item.getConfig() instanceof ViewGroup)) {
      return;
    }
    active = true;

    container = (ViewGroup) item.getConfig();

    this.relatedContainer = (CeilingHost) relatedContainer;

    relatedController.setRelatedContainer(this.relatedContainer);
    relatedController.setContainer(container);
    currentComponent = relatedComponent;

    relatedController.setComponent(relatedComponent);

    // Removing and then adding keeps a single registration of the listener across repeated
    // attaches.
    this.relatedContainer.removeScrollListener(relatedController);
    this.relatedContainer.addScrollListener(relatedController);

    // Reuse path: the child has the same name and type as the bound component, so the existing
    // view is kept. The bound component takes the child's data and replaces the child in
    // relatedComponent, so later work uses the component that owns the view.
    if (suspendingView != null &&
      boundComponent != null &&
      childComponent.getComponentName().equals(boundComponent.getComponentName()) &&
      childComponent.getComponentType().equals(boundComponent.getComponentType())) {
      boundComponent.update(childComponent);
      relatedComponent.relatedComponent = boundComponent;
      boundComponent.bindData(boundComponent, suspendingView, -1);
    } else {
      //创建新组件并且绑定数据
      suspendingView = ActivityHolder.createView(childComponent, container);
      // When createView returns null, boundComponent still becomes the child. A later attach then
      // takes this branch again because suspendingView is null.
      if (suspendingView != null) {
        childComponent.bindData(childComponent, suspendingView, -1);
      }
      boundComponent = childComponent;
    }

    //订阅页面事件获取高度
    subscribeMountingHeight(relatedComponent);

    // Any previous controller is released before a new one is created for this attach.
    if (suspendingController != null) {
      suspendingController.release();
    }
    suspendingController = ScrollValueListener.create(
      this.relatedContainer,
      relatedComponent,
      (component) -> readMountingHeight(component),
      () -> hasMountingHeight(),
      () -> applyMountingHeight()
    );

    // Runs last, so the initial state is computed with the listener, view and height sources
    // already in place.
    relatedController.refreshState();
  }

  @Override
  public void show() {
    // Clearing active lets a following hide release resources.
    active = false;
    relatedController.refresh();
  }

  @Override
  public void hide() {
    if (!active) {
      releaseResources();
    }
  }

  /**
   * Undoes attach: it unregisters the scroll listener, removes the view from its container,
   * releases the height controller and the event subscription, and clears the references, so the
   * next attach creates a new view. mountingHeight and active are not reset here.
   */
  public final void releaseResources() {
    if (relatedContainer != null) {
      relatedContainer.removeScrollListener(relatedController);
    }
    relatedController.release();
    if (container != null &&suspendingView!=null) {
      container.removeView(suspendingView);
    }
    if(suspendingController!=null){
      suspendingController.release();
      suspendingController=null;
    }


    suspendingView = null;
    relatedContainer = null;
    currentComponent = null;
    boundComponent = null;
    container = null;
    SPB.Event.removeSubscriber(subscriberKey);
  }


  /**
   * Replaces any earlier subscription with one for the mounting-height event on the component's
   * current fragment.
   */
  public final void subscribeMountingHeight(Component relatedComponent) {
    SPB.Event.removeSubscriber(subscriberKey);

    subscriberKey = SPB.Event.addPageSubscriber(
      relatedComponent.curFragment.get(),
      MOUNTING_HEIGHT_EVENT,
      new RelatedRenderListener(this));
  }

  /**
   * Static entry for passing an event height string into the private parser.
   */
  public static void updateMountingHeight(SuspendActionHandler2 handler, String json) {
    handler.parseMountingHeight(json);
  }

  @NonNull
  @Override
  public String getPosition() {
    return "suspending";
  }

  @Override
  public boolean isVisible() {
    return ActionUtils.canHandle(this);
  }

  @Override
  public void remove() {
    ActionUtils.hide(this);
  }
}
