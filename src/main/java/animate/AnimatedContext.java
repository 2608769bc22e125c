/*
 * Bundles what one animation needs (type, view tag, id, React context and parameters) and resolves
 * the target Android View only when asked. getView prefers a view set on the field. Otherwise it
 * asks the UIManagerModule from getUIManagerModule to resolve viewTag. Each method first offers
 * the call to PatchProxy and returns that result whenever it is not the PatchProxyResult.class
 * marker.
 */
package animate;

import android.view.View;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.IllegalViewOperationException;
import com.facebook.react.uimanager.UIManagerModule;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import animutils.ErrorLogger;

/**
 * 动画上下文
 */
public class AnimatedContext {

  /**
   * 动画类型
   */
  public int type;

  /**
   * React 的viewTag
   */
  public int viewTag;

  /**
   * 动画ID
   */
  public String animationId;

  /**
   * ReactContext 运行上下文
   */
  public ReactContext reactContext;

  /**
   * 动画参数
   */
  public ReadableMap params;

  /**
   * UIManager 操作类,可以利用它来获取ViewTag对应的Android View
   */
  public UIManagerModule uiManagerModule;

  /**
   * 当前待执行动画的目标View
   */
  public View view;

  public View getView() {
    Object object = PatchProxy.apply(null, this, AnimatedContext.class, "1");
    if (object != PatchProxyResult.class) {
      return (View) object;
    }
    if (view != null) {
      return view;
    }
    // View没有传递,通过ViewTag查找
    UIManagerModule uiManagerModule = getUIManagerModule();
    if (uiManagerModule != null) {
      try {
        // A tag that cannot be resolved throws. The failure is logged and null is returned
        // instead, so callers such as createAnimator must handle a null view.
        return uiManagerModule.resolveView(viewTag);
      } catch (IllegalViewOperationException e) {
        ErrorLogger.logError("根据ViewTag[" + viewTag + "]获取View失败了", e);
        return null;
      }
    }
    return null;
  }

  public UIManagerModule getUIManagerModule() {
    Object object = PatchProxy.apply(null, this, AnimatedContext.class, "2");
    if (object != PatchProxyResult.class) {
      return (UIManagerModule) object;
    }
    // The module is fetched only while the catalyst instance is active, and it is not stored back
    // into the field. Each call without a set field looks it up again, and null comes back when
    // the context is absent or inactive.
    if (uiManagerModule == null && reactContext != null && reactContext.hasActiveCatalystInstance()) {
      return reactContext.getNativeModule(UIManagerModule.class);
    }
    return uiManagerModule;
  }

  @Override
  public String toString() {
    Object object = PatchProxy.apply(null, this, AnimatedContext.class, "3");
    if (object != PatchProxyResult.class) {
      return (String) object;
    }
    return "KdsAnimatedContext{" +
        "type=" + type +
        ", viewTag=" + viewTag +
        ", animationId='" + animationId + '\'' +
        ", reactContext=" + reactContext +
        ", params=" + params +
        ", mUIManagerModule=" + uiManagerModule +
        ", mView=" + view +
        '}';
  }
}
