/*
 * Builds single-value PropertyValuesHolders for the view properties animated here, and appends
 * Keyframes to per-property lists in a shared map. KeyframeAnimator uses the keyframe helpers
 * while parsing and filling gaps. They only append and leave sorting to normalizeKeyframes.
 * Property names must match a setter on the animated target, because ObjectAnimator finds the
 * setter by name, so opacity calls setOpacity. Each method first offers the call to PatchProxy
 * when isSupport allows it, and returns early when the proxy takes it.
 */
package animate;

import android.animation.ArgbEvaluator;
import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import animutils.AnimationUtils2;

public class PropertyValuesHolders {

  /**
   * Each create method wraps one value. With a single value, ObjectAnimator animates from the
   * target's current value to it.
   */
  public static PropertyValuesHolder createTranslationXHolder(float translationX) {
    if (PatchProxy.isSupport(PropertyValuesHolders.class)) {
      Object object = PatchProxy.applyOneRefs(translationX, null, PropertyValuesHolders.class, "1");
      if (object != PatchProxyResult.class) {
        return (PropertyValuesHolder) object;
      }
    }
    return PropertyValuesHolder.ofFloat("translationX", translationX);
  }

  public static PropertyValuesHolder createTranslationYHolder(float translationY) {
    if (PatchProxy.isSupport(PropertyValuesHolders.class)) {
      Object object = PatchProxy.applyOneRefs(translationY, null, PropertyValuesHolders.class, "2");
      if (object != PatchProxyResult.class) {
        return (PropertyValuesHolder) object;
      }
    }
    return PropertyValuesHolder.ofFloat("translationY", translationY);
  }

  public static PropertyValuesHolder createScaleXHolder(float scaleX) {
    if (PatchProxy.isSupport(PropertyValuesHolders.class)) {
      Object object = PatchProxy.applyOneRefs(scaleX, null, PropertyValuesHolders.class, "3");
      if (object != PatchProxyResult.class) {
        return (PropertyValuesHolder) object;
      }
    }
    return PropertyValuesHolder.ofFloat("scaleX", scaleX);
  }

  public static PropertyValuesHolder createScaleYHolder(float scaleY) {
    if (PatchProxy.isSupport(PropertyValuesHolders.class)) {
      Object object = PatchProxy.applyOneRefs(scaleY, null, PropertyValuesHolders.class, "4");
      if (object != PatchProxyResult.class) {
        return (PropertyValuesHolder) object;
      }
    }
    return PropertyValuesHolder.ofFloat("scaleY", scaleY);
  }

  public static PropertyValuesHolder createRotationHolder(float rotation) {
    if (PatchProxy.isSupport(PropertyValuesHolders.class)) {
      Object object = PatchProxy.applyOneRefs(rotation, null, PropertyValuesHolders.class, "5");
      if (object != PatchProxyResult.class) {
        return (PropertyValuesHolder) object;
      }
    }
    return PropertyValuesHolder.ofFloat("rotation", rotation);
  }

  public static PropertyValuesHolder createRotationXHolder(float rotationX) {
    if (PatchProxy.isSupport(PropertyValuesHolders.class)) {
      Object object = PatchProxy.applyOneRefs(rotationX, null, PropertyValuesHolders.class, "6");
      if (object != PatchProxyResult.class) {
        return (PropertyValuesHolder) object;
      }
    }
    return PropertyValuesHolder.ofFloat("rotationX", rotationX);
  }

  public static PropertyValuesHolder createRotationYHolder(float rotationY) {
    if (PatchProxy.isSupport(PropertyValuesHolders.class)) {
      Object object = PatchProxy.applyOneRefs(rotationY, null, PropertyValuesHolders.class, "7");
      if (object != PatchProxyResult.class) {
        return (PropertyValuesHolder) object;
      }
    }
    return PropertyValuesHolder.ofFloat("rotationY", rotationY);
  }

  public static PropertyValuesHolder createCameraDistanceHolder(float cameraDistance) {
    if (PatchProxy.isSupport(PropertyValuesHolders.class)) {
      Object object = PatchProxy.applyOneRefs(cameraDistance, null, PropertyValuesHolders.class, "8");
      if (object != PatchProxyResult.class) {
        return (PropertyValuesHolder) object;
      }
    }
    return PropertyValuesHolder.ofFloat("cameraDistance", cameraDistance);
  }

  /**
   * Color holders use ArgbEvaluator, as parsePropertyValues does, so the ARGB channels blend
   * separately rather than as one integer.
   */
  public static PropertyValuesHolder createColorHolder(int color) {
    if (PatchProxy.isSupport(PropertyValuesHolders.class)) {
      Object object = PatchProxy.applyOneRefs(color, null, PropertyValuesHolders.class, "9");
      if (object != PatchProxyResult.class) {
        return (PropertyValuesHolder) object;
      }
    }
    PropertyValuesHolder valuesHolder = PropertyValuesHolder.ofInt("color", color);
    valuesHolder.setEvaluator(new ArgbEvaluator());
    return valuesHolder;
  }

  public static PropertyValuesHolder createBackgroundColorHolder(int backgroundColor) {
    if (PatchProxy.isSupport(PropertyValuesHolders.class)) {
      Object object = PatchProxy.applyOneRefs(backgroundColor, null, PropertyValuesHolders.class, "10");
      if (object != PatchProxyResult.class) {
        return (PropertyValuesHolder) object;
      }
    }
    PropertyValuesHolder valuesHolder = PropertyValuesHolder.ofInt("backgroundColor", backgroundColor);
    valuesHolder.setEvaluator(new ArgbEvaluator());
    return valuesHolder;
  }

  /**
   * Width and height are int holders, matching the Integer casts in applyValues, while opacity and
   * the transform properties are floats.
   */
  public static PropertyValuesHolder createWidthHolder(int width) {
    if (PatchProxy.isSupport(PropertyValuesHolders.class)) {
      Object object = PatchProxy.applyOneRefs(width, null, PropertyValuesHolders.class, "11");
      if (object != PatchProxyResult.class) {
        return (PropertyValuesHolder) object;
      }
    }
    return PropertyValuesHolder.ofInt("width", width);
  }

  public static PropertyValuesHolder createHeightHolder(int height) {
    if (PatchProxy.isSupport(PropertyValuesHolders.class)) {
      Object object = PatchProxy.applyOneRefs(height, null, PropertyValuesHolders.class, "12");
      if (object != PatchProxyResult.class) {
        return (PropertyValuesHolder) object;
      }
    }
    return PropertyValuesHolder.ofInt("height", height);
  }

  public static PropertyValuesHolder createOpacityHolder(float opacity) {
    if (PatchProxy.isSupport(PropertyValuesHolders.class)) {
      Object object = PatchProxy.applyOneRefs(opacity, null, PropertyValuesHolders.class, "13");
      if (object != PatchProxyResult.class) {
        return (PropertyValuesHolder) object;
      }
    }
    return PropertyValuesHolder.ofFloat("opacity", opacity);
  }

  /**
   * Appends a float keyframe at fraction to the list for propertyName, creating the list on first
   * use. There is no dedupe or ordering: two calls at the same fraction leave two keyframes, and
   * the list stays in call order until it is sorted.
   */
  public static void addFloatKeyframe(Map<String, List<Keyframe>> keyframeMap, String propertyName,
                                      float fraction, float value, String easing) {
    if (PatchProxy.isSupport(PropertyValuesHolders.class) && PatchProxy.applyVoid(new Object[]{keyframeMap, propertyName,
            fraction, value, easing}, null, PropertyValuesHolders.class, "14")) {
      return;
    }
    List<Keyframe> list = keyframeMap.get(propertyName);
    if (list == null) {
      list = new ArrayList<>();
      keyframeMap.put(propertyName, list);
    }
    Keyframe keyframe = Keyframe.ofFloat(fraction, value);
    // Android applies a keyframe's interpolator to the interval that ends at that keyframe, so
    // easing shapes the approach to this value.
    keyframe.setInterpolator(AnimationUtils2.getInterpolator(easing));
    list.add(keyframe);
  }

  /**
   * Int counterpart of addFloatKeyframe, used for width, height and colors. A list must stay of
   * one type, because normalizeKeyframes picks the filler type from its first keyframe.
   */
  public static void addIntKeyframe(Map<String, List<Keyframe>> keyframeMap, String propertyName,
                                    float fraction, int value, String easing) {
    if (PatchProxy.isSupport(PropertyValuesHolders.class) && PatchProxy.applyVoid(new Object[]{keyframeMap, propertyName,
            fraction, value, easing}, null, PropertyValuesHolders.class, "15")) {
      return;
    }
    List<Keyframe> list = keyframeMap.get(propertyName);
    if (list == null) {
      list = new ArrayList<>();
      keyframeMap.put(propertyName, list);
    }
    Keyframe keyframe = Keyframe.ofInt(fraction, value);
    keyframe.setInterpolator(AnimationUtils2.getInterpolator(easing));
    list.add(keyframe);
  }
}
