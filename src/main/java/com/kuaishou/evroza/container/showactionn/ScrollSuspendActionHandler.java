/*
 * Implements a "suspending" related action that shows a view built from the component inside a
 * container taken from page config, driven by scroll events on a CeilingHost. attach first resets
 * the scroll listener and the inner view listener. It continues only when the page config entry is
 * a ViewGroup and the container is a CeilingHost. It then registers the scroll listener and
 * creates a ScrollValueListener whose three callbacks read the mounting height, test whether it is
 * known and apply it. hide releases the controller, zeroes the height and unregisters the
 * listener, while show, isVisible and remove delegate to ActionUtils.
 */
package com.kuaishou.evroza.container.showactionn;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.bowl.core.component.Component;

import app.ceiling.ActionUtils;
import app.ceiling.CeilingHost;
import app.ceiling.RelatedAction;
import app.ceiling.RelatedViews;
import app.ceiling.ScrollValueListener;
import app.bowl.component2.ConfigHolder;
import app.bowl.log.SuperBowlLog;
import render.ActivityHolder;
import live.watch.PageConfig;

import density.DensityUtils;

import lang.Unit;

public class ScrollSuspendActionHandler implements RelatedAction {
  /**
   * Mounting height in pixels, converted from the component's value. 0 means not yet known, which
   * is what hasMountingHeight checks.
   */
  public int mountingHeight = 0;

  public final RelatedScrollListener scrollListener = new RelatedScrollListener();

  public ViewGroup container;

  public ScrollValueListener controller;

  /**
   * The scroll listener calls this. The first show with a non-null container and component creates
   * the view, adds it and binds data once, and later shows only make it visible again. created
   * becomes true even when createView returned null, so creation is not retried until release.
   */
  public final RelatedViewListener viewListener = new RelatedViewListener() {
    public View relatedView = null;
    public boolean created = false;

    @Override
    public void release() {
      relatedView = null;
      created = false;
    }

    @Override
    public void show(@Nullable ViewGroup container, @Nullable Component component) {
      if (!created) {
        if (container != null && component != null) {
          relatedView = ActivityHolder.createView(component, container);
          if (relatedView != null) {
            container.addView(relatedView);
            component.bindData(component, relatedView, 0);
          }
          created = true;
        }
      } else if (relatedView != null) {
        relatedView.setVisibility(View.VISIBLE);
      }

      if (component != null && relatedView != null) {
        component.onViewAppear(relatedView);
      }
    }

    @Override
    public void hide(@Nullable ViewGroup container, @Nullable Component component) {
      if (component != null && relatedView != null) {
        relatedView.setVisibility(View.GONE);
        component.onViewDisappear(relatedView);
      }
    }

    @Nullable
    @Override
    public View getRelatedView() {
      return relatedView;
    }

    @Override
    public int getContainerHeight() {
      return 0;
    }

    @Override
    public void hide(ViewGroup container, Component component, boolean animate) {
      RelatedViews.hide(this, container, component, animate);
    }
  };

  /**
   * Parses the string form of the component's getMountingHeight result as a float. For example
   * "44" becomes DensityUtils.toPx(44f). A throwing call, an unparsable string or 0 leaves
   * mountingHeight unchanged. It returns null to fit the Unit-returning callback.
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
    this.scrollListener.setShowMedicalValue(mountingHeight);
    return null;
  }

  @Override
  public void attach(ViewGroup container, Component component, boolean animate) {
    // Releasing both listeners before rewiring makes a repeated attach start from fresh state and
    // drops the old related view reference.
    scrollListener.release();
    viewListener.release();
    scrollListener.setListener(viewListener);

    this.container = container;

    ConfigHolder item = PageConfig.findItem(component.pageHashCode,
        "KEY_RELATED_SHOW_SUSPENDING_CALLBACK");

    // Each early return leaves both listeners released and no scroll listener registered, so
    // nothing is shown for this page.
    if (item == null || item.getConfig() == null) {
      return;
    }

    if (!(item.getConfig() instanceof ViewGroup)) {
      return;
    }

    if (!(container instanceof CeilingHost)) {
      return;
    }

    scrollListener.setContainer((ViewGroup) item.getConfig());
    scrollListener.setComponent(component);
    scrollListener.setRelatedContainer((CeilingHost) container);
    // viewListener was released above, so the attach view passed here is null at this point.
    scrollListener.setAttachView(viewListener.getRelatedView());

    ((CeilingHost) container).removeScrollListener(scrollListener);
    ((CeilingHost) container).addScrollListener(scrollListener);

    // The controller calls back into this handler to read the height from the component, check it
    // is non-zero and push it into the scroll listener.
    controller = ScrollValueListener.create(
        ((CeilingHost) container),
        component,
        (settingComponent) -> readMountingHeight(settingComponent),
        () -> hasMountingHeight(),
        () -> applyMountingHeight()
    );
  }

  @Override
  public void hide() {
    if (controller != null) {
      controller.release();
    }

    // Resetting to 0 makes hasMountingHeight false until the next successful read.
    mountingHeight = 0;
    scrollListener.release();
    if (container != null) {
      if (container instanceof CeilingHost) {
        ((CeilingHost) container).removeScrollListener(scrollListener);
      }
      container = null;
    }
  }

  @NonNull
  @Override
  public String getPosition() {
    return "suspending";
  }

  @Override
  public void show() {
    ActionUtils.show(this);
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
