/*
 * Binds style properties from a name-to-value map onto TNView instances. createView makes a fresh
 * TNView, applyAttrs walks the map and hands each entry to applyAttr, and applyAttr picks a setter
 * by property name after converting the value. The remaining interface methods forward to
 * ViewBinderSupport with this binder as the first argument. Where a method starts with a
 * PatchProxy call, a patch that handles the call takes the place of the normal body.
 */
package ui.style;

import app.render.FeatureSwitches;

import binder.MediaSourceBinder;
import binder.ViewBinderSupport;

import bridge.LookupKey;

import com.kuaishou.merchant.dalrevan.widget.TNBaseView;
import com.kuaishou.merchant.dalrevan.widget.TNView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Map;

public class TNViewStyleBinder implements MediaSourceBinder<TNView> {

  @Override
  public void applyAttrs(Object object, Map<String, Object> props) {
    // When the patch call reports that it handled the call, no entry of the map is applied.
    if (PatchProxy.applyVoidTwoRefs(object, props, this, TNViewStyleBinder.class, "2")) {
      return;
    }
    // Entries are applied in the map's iteration order and props must be non-null. A
    // RuntimeException from one entry stops the loop, so entries applied before it stay applied.
    for (Map.Entry<String, Object> entry : props.entrySet()) {
      applyAttr(object, entry.getKey(), entry.getValue());
    }
  }

  @Override
  public void applyAttr(Object object, String propName, Object propValue) {
    if (PatchProxy.applyVoidThreeRefs(object, propName, propValue, this, TNViewStyleBinder.class, "3")) {
      return;
    }
    // The cast sits outside the try, so an object that is not a TNView fails with a plain
    // ClassCastException rather than the wrapped error below.
    TNBaseView view = (TNView) object;
    try {
      // Numeric properties are cast to Number and converted with toRadius, toInt or toFloat, and
      // text properties are cast to String. A value of the wrong type throws inside the try:
      // opacity given the String "0.5" raises a ClassCastException that is rethrown with
      // "styleName: opacity styleValue: 0.5" in its message. A null propName also throws, at the
      // switch itself, and is wrapped the same way.
      switch (propName) {
        // Corner names without the border prefix, such as bottomLeftRadius, call setters separate
        // from the border-prefixed ones like borderBottomLeftRadius.
        case "bottomLeftRadius": {
          view.setBottomLeftRadius(ViewBinderSupport.toRadius((Number) propValue));
          break;
        }
        case "borderTopRightRadius": {
          view.setBorderTopRightRadius(ViewBinderSupport.toRadius((Number) propValue));
          break;
        }
        case "borderBottomLeftRadius": {
          view.setBorderBottomLeftRadius(ViewBinderSupport.toRadius((Number) propValue));
          break;
        }
        case "boxShadow": {
          view.setBoxShadow((String) propValue);
          break;
        }
        case "zIndex": {
          view.setZIndex(ViewBinderSupport.toInt((Number) propValue));
          break;
        }
        case "borderTopWidth": {
          view.setBorderTopWidth(ViewBinderSupport.toFloat((Number) propValue));
          break;
        }
        case "backgroundColor": {
          // backgroundColor is the one case passed through uncast, so the setter receives whatever
          // type the map holds.
          view.setBackgroundColor(propValue);
          break;
        }
        case "borderWidth": {
          view.setBorderWidth(ViewBinderSupport.toFloat((Number) propValue));
          break;
        }
        case "backgroundPosition": {
          view.setBackgroundPosition((String) propValue);
          break;
        }
        case "topLeftRadius": {
          view.setTopLeftRadius(ViewBinderSupport.toRadius((Number) propValue));
          break;
        }
        case "background": {
          view.setBackground((String) propValue);
          break;
        }
        case "borderStyle": {
          view.setBorderStyle((String) propValue);
          break;
        }
        case "topRightRadius": {
          view.setTopRightRadius(ViewBinderSupport.toRadius((Number) propValue));
          break;
        }
        case "borderBottomColor": {
          view.setBorderBottomColor((String) propValue);
          break;
        }
        case "visibility": {
          view.setVisibility((String) propValue);
          break;
        }
        case "opacity": {
          view.setOpacity(ViewBinderSupport.toFloat((Number) propValue));
          break;
        }
        case "borderBottomRightRadius": {
          view.setBorderBottomRightRadius(ViewBinderSupport.toRadius((Number) propValue));
          break;
        }
        case "borderColor": {
          view.setBorderColor((String) propValue);
          break;
        }
        case "borderLeftStyle": {
          view.setBorderLeftStyle((String) propValue);
          break;
        }
        case "borderRightWidth": {
          view.setBorderRightWidth(ViewBinderSupport.toFloat((Number) propValue));
          break;
        }
        case "borderTopColor": {
          view.setBorderTopColor((String) propValue);
          break;
        }
        case "borderBottomWidth": {
          view.setBorderBottomWidth(ViewBinderSupport.toFloat((Number) propValue));
          break;
        }
        case "backgroundImage": {
          view.setBackgroundImage((String) propValue);
          break;
        }
        case "bottomRightRadius": {
          view.setBottomRightRadius(ViewBinderSupport.toRadius((Number) propValue));
          break;
        }
        case "borderTopStyle": {
          view.setBorderTopStyle((String) propValue);
          break;
        }
        case "borderRightColor": {
          view.setBorderRightColor((String) propValue);
          break;
        }
        case "backgroundSize": {
          view.setBackgroundSize((String) propValue);
          break;
        }
        case "shadow": {
          view.setShadow((String) propValue);
          break;
        }
        case "borderRadius": {
          view.setBorderRadius(ViewBinderSupport.toRadius((Number) propValue));
          break;
        }
        case "borderLeftColor": {
          view.setBorderLeftColor((String) propValue);
          break;
        }
        case "gradientBgColor": {
          view.setGradientBgColor((String) propValue);
          break;
        }
        case "borderBottomStyle": {
          view.setBorderBottomStyle((String) propValue);
          break;
        }
        case "borderLeftWidth": {
          view.setBorderLeftWidth(ViewBinderSupport.toFloat((Number) propValue));
          break;
        }
        case "borderTopLeftRadius": {
          view.setBorderTopLeftRadius(ViewBinderSupport.toRadius((Number) propValue));
          break;
        }
        case "borderRightStyle": {
          view.setBorderRightStyle((String) propValue);
          break;
        }
        // Unrecognized names change nothing on the view and raise no error, whichever way the
        // feature switch is set.
        default: {
          if (FeatureSwitches.isFeatureOn()) {
            // the message is built but never emitted
            StringBuilder message = new StringBuilder();
            message.append("call applyAttr() with unsupported attr: ");
            message.append(propName);
          }
          break;
        }
      }
    } catch (Exception e) {
      // Any Exception from a cast, conversion or setter is rethrown unchecked, keeping the
      // original as its cause and adding the property name and value to the message.
      throw new RuntimeException("TNView setStyle error: " + e.getLocalizedMessage() + " " + "\n"
          + "styleName: " + propName + " " + "styleValue: " + propValue, e);
    }
  }

  @Override
  public TNView createView(LookupKey lookupKey) {
    // Without a patch result, each call returns a new TNView, and the normal path does not use the
    // lookup key.
    Object result = PatchProxy.applyOneRefs(lookupKey, this, TNViewStyleBinder.class, "1");
    if (result != PatchProxyResult.class) {
      return (TNView) result;
    }
    return new TNView();
  }

  /**
   * This and the following overrides hold no logic of their own; each forwards to the
   * ViewBinderSupport static of the same name, passing this binder first.
   */
  @Override
  public boolean hasProp(String name) {
    return ViewBinderSupport.hasProp(this, name);
  }

  @Override
  public String canCacheProp() {
    return ViewBinderSupport.canCacheProp(this);
  }

  @Override
  public String propName(int index) {
    return ViewBinderSupport.propName(this, index);
  }

  @Override
  public boolean setProp(Object object, String propName, Object propValue) {
    // The property switch above is reached only through applyAttr; the boolean returned here comes
    // wholly from ViewBinderSupport.setProp.
    return ViewBinderSupport.setProp(this, object, propName, propValue);
  }

  @Override
  public boolean hasMethod(String name) {
    return ViewBinderSupport.hasMethod(this, name);
  }

  @Override
  public Object getProp(Object object, String propName) {
    return ViewBinderSupport.getProp(this, object, propName);
  }

  @Override
  public Object callMethod(Object object, String methodName, Object[] args) {
    return ViewBinderSupport.callMethod(this, object, methodName, args);
  }

  @Override
  public String getName() {
    return ViewBinderSupport.getName(this);
  }

  @Override
  public int propIndex(String propName) {
    // propIndex and propName both take their answer from ViewBinderSupport, with this binder
    // passed in.
    return ViewBinderSupport.propIndex(this, propName);
  }
}
