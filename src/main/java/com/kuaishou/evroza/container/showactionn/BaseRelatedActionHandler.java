/*
 * Binds a source card component to an ActionContainer and keeps a related card view inside a
 * container that the subclass builds, while a RelatedScrollListener decides when to show or hide
 * that view. bind checks its inputs and wires the scroll listener. It then reuses or rebuilds the
 * related view and starts a ScrollValueListener that asks the component for its mounting height
 * and hands it to the listener as a top offset. refresh clears the bound flag so the next bind can
 * run again, and checkAndRemove tears everything down only if no bind happened since then.
 * Subclasses supply the container and the show and hide behaviour, and may override the hook
 * methods.
 */
package com.kuaishou.evroza.container.showactionn;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.bowl.core.component.Component;

import java.util.HashMap;
import java.util.Map;

import app.component.action.ActionContainer;
import app.component.action.RelatedScrollListener;
import app.component.action.ScrollValueListener;
import app.component.action.SuspendAction;

import qp0.JsonUtils;
import qp0.NumberUtils;

import tk.Logger;

import app.anchor.ViewFactory;

/**
 * 关联卡片滚动管理基类。
 */
public abstract class BaseRelatedActionHandler implements SuspendAction {

  /**
   * Stops bind from running twice. refresh clears it, and so does a failed related-view creation;
   * remove leaves it unchanged.
   */
  public boolean bound = false;

  /**
   * 绑定的卡片组件
   */
  public @Nullable Component sourceComponent = null;

  /**
   * The component whose view is held in relatedView. bind reuses both when the new related
   * component has the same name and type.
   */
  public @Nullable Component cachedRelatedComponent = null;
  public @Nullable View relatedView = null;
  public @Nullable ViewGroup container = null;

  public @Nullable ActionContainer relatedContainer = null;

  /**
   * Height reported by the source component. Zero means it is not yet known, and a reply of zero
   * never overwrites a stored value.
   */
  public int mountingHeight = 0;
  /**
   * Pending height query. The apply callback sets it to null, and it is released before bind
   * starts another one and by remove.
   */
  public @Nullable ScrollValueListener suspendHandle = null;

  /**
   * 滚动控制器
   */
  public final RelatedScrollListener viewController = new RelatedScrollListener();

  public BaseRelatedActionHandler() {
    // Routes the controller's height, show and hide callbacks back to the overridable methods of
    // this class.
    viewController.setListener(new RelatedViewListener() {
      @Override
      public int getContainerHeight() {
        return containerHeight();
      }

      @Override
      public void hide(@Nullable ViewGroup container, @Nullable Component component) {
        hideRelated(container, component);
      }

      @Override
      public void show(@Nullable ViewGroup container, @Nullable Component component) {
        showRelated(container, component);
      }

      @Override
      public @Nullable View getRelatedView() {
        return null;
      }

      @Override
      public void release() {
      }
    });
  }

  @Override
  public boolean isBound() {
    return bound;
  }

  /**
   * @param sourceComponent  需要监听的大卡片
   */
  @Override
  public void bind(ViewGroup container, Component sourceComponent, boolean isSuspendManager) {
    if (bound) {
      return;
    }
    // The container must be an ActionContainer because it is cast and given scroll listeners
    // below. instanceof already rejects null.
    if (container == null || !(container instanceof ActionContainer)) {
      Logger.error("container is not relatedContainer");
      return;
    }
    // A binding needs a related component to display.
    if (sourceComponent == null || sourceComponent.relatedComponent == null) {
      Logger.error("sourceComponent is null");
      return;
    }
    if (!canBind(container, sourceComponent)) {
      return;
    }
    this.bound = true;
    this.sourceComponent = sourceComponent;
    relatedContainer = (ActionContainer) container;
    this.container = createContainer();
    viewController.setRelatedContainer(relatedContainer);
    viewController.setContainer(this.container);
    viewController.setComponent(this.sourceComponent);
    // Removing before adding keeps one registration when the same container is bound again after
    // refresh.
    relatedContainer.removeScrollListener(viewController);
    relatedContainer.addScrollListener(viewController);
    viewController.setEnabled(isSuspendMode());

    if (hasRelatedView()) {
      Component relatedComponent = sourceComponent.relatedComponent;
      // A new view is built when none is cached, or when the related component's name or type
      // differs from the cached one. Otherwise the cached component is updated in place and
      // rebound to the existing view.
      if (relatedView == null || cachedRelatedComponent == null ||
              !relatedComponent.getComponentName().equals(cachedRelatedComponent.getComponentName())
              || !relatedComponent.getComponentType().equals(cachedRelatedComponent.getComponentType())) {
        relatedView = ViewFactory.createView(relatedComponent, this.container);
        if (relatedView == null) {
          Logger.error("create relatedView fail: ");
          // Resetting bound lets a later bind retry.
          this.bound = false;
          return;
        }
        relatedComponent.bindData(relatedComponent, relatedView, -1);
        cachedRelatedComponent = relatedComponent;
      } else {
        cachedRelatedComponent.update(relatedComponent);
        // The source now points at the cached instance, which is the one bound to relatedView.
        sourceComponent.relatedComponent = cachedRelatedComponent;
        cachedRelatedComponent.bindData(cachedRelatedComponent, relatedView, -1);
      }
    }
    if (suspendHandle != null) {
      suspendHandle.release();
    }
    // Passes three callbacks. The first asks the component for its mounting height through
    // callMethodWithData, the second reports whether a non-zero height is known, and the third
    // applies the height as the top offset and drops the handle.
    suspendHandle = ScrollValueListener.create(relatedContainer, sourceComponent,
            component -> {
              Float floatNumber;
              try {
                Map<String, Object> params = new HashMap<>();
                params.put("functionName", "getMountingHeight");
                params.put("data", "");
                // For example, a reply of "48.0" parses to 48.0f, which NumberUtils.toInt turns
                // into the stored int. A reply that is null or not numeric throws, is logged and
                // is ignored.
                floatNumber = Float.valueOf(component.invoke("callMethodWithData", JsonUtils.toJson(params)).toString());
              } catch (Exception e) {
                Logger.warn("SuspendActionHandler parse json error");
                floatNumber = null;
              }
              if (floatNumber != null && floatNumber != 0) {
                mountingHeight = NumberUtils.toInt(floatNumber);
              }
              return null;
            }, () -> mountingHeight != 0, () -> {
              viewController.setTopOffset(mountingHeight);
              suspendHandle = null;
              return null;
            });
    // needsRefresh defaults to true, so by default visibility is recomputed at once for the new
    // binding.
    if (needsRefresh()) {
      viewController.updateVisibility();
    }
  }

  @Override
  public void refresh() {
    // Marks the handler unbound so the next dispatch pass can bind it again. If nothing rebinds
    // it, checkAndRemove then removes it.
    bound = false;
    viewController.refresh();
  }

  @Override
  public void checkAndRemove() {
    if (isBound()) return;
    remove();
  }

  @Override
  public void remove() {
    // Undoes bind: unregisters the scroll listener, releases the controller, detaches the related
    // view and cancels a pending height query. bound is not reset here.
    if (relatedContainer != null) {
      relatedContainer.removeScrollListener(viewController);
    }
    viewController.release();
    if (container != null && relatedView != null) {
      container.removeView(relatedView);
    }
    if (this.suspendHandle != null) {
      this.suspendHandle.release();
      this.suspendHandle = null;
    }
    relatedView = null;
    relatedContainer = null;
    sourceComponent = null;
    cachedRelatedComponent = null;
    container = null;
  }

  /**
   * Hook that lets a subclass veto a binding after the basic checks. Returning false leaves the
   * handler unbound.
   */
  public boolean canBind(@NonNull ViewGroup container, @NonNull Component sourceComponent) {
    return true;
  }

  /**
   * 创建卡片容器
   */
  public abstract ViewGroup createContainer();

  /**
   * Reported to the controller as the container height. The default is 0.
   */
  public int containerHeight() {
    return 0;
  }

  public boolean needsRefresh() {
    return true;
  }

  /**
   * Sets whether the controller is enabled at bind time. The default is false.
   */
  public boolean isSuspendMode() {
    return false;
  }

  /**
   * 这里直接控制显示与隐藏，有需要动画也自行实现
   */
  public abstract void hideRelated(@Nullable ViewGroup container, @Nullable Component component);

  public abstract void showRelated(@Nullable ViewGroup container, @Nullable Component component);

  /**
   * When this returns false, bind skips creating or rebinding the related view.
   */
  public boolean hasRelatedView() {
    return true;
  }
}
