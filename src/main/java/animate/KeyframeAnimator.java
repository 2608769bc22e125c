/*
 * Turns a list of keyframes from React params into one Android property animation on a ViewWrapper
 * around the target view. parsePropertyValues runs parseKeyframe over each keyframe to build
 * per-property Keyframe lists and a shared offset list. normalizeKeyframes then fills gaps, sorts
 * the lists and may reverse them before one PropertyValuesHolder per property is built.
 * normalizeKeyframes reads the inherited options for direction, so those options must be set
 * before parsePropertyValues runs. The first and last value of each property are kept in the
 * inherited values and extras maps, so that onFinished and cancel can later write a start or end
 * state through applyValues.
 */
package animate;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.kuaishou.kds.animate.core.AnimatedController;
import com.kuaishou.kds.animate.core.ViewWrapper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.model3.DetailedRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.zenvolio.DisplayUtils;
import app.zenvolio.PixelUtils;
import app.zenvolio.TransformMatrixUtils;

import animutils.AnimationUtils2;
import matrix.MatrixDecomposer;
import animutils.TransformParser;

/**
 * 动画执行(关键帧动画)
 */
public class KeyframeAnimator extends AnimatedController<DetailedRecord> {

  /**
   * Set by createAnimator and null until then, in which case applyValues does nothing.
   */
  public ViewWrapper viewWrapper;

  public KeyframeAnimator(AnimatedContext context) {
    super(context);
  }

  /**
   * Returns an empty list when params has no keyframes or an empty array.
   */
  @Override
  public List<PropertyValuesHolder> parsePropertyValues(ReadableMap params) {
    Object object = PatchProxy.applyOneRefs(params, this, KeyframeAnimator.class, "1");
    if (object != PatchProxyResult.class) {
      return (List<PropertyValuesHolder>) object;
    }
    List<PropertyValuesHolder> list = new ArrayList<>();
    ReadableArray keyframes = params.getArray("keyframes");
    if (keyframes != null && keyframes.size() > 0) {
      // 关键帧
      List<Float> offsets = new ArrayList<>();
      // Maps each property name to its keyframes. offsets collects every keyframe's offset so that
      // normalizeKeyframes can see which offsets a property lacks.
      Map<String, List<Keyframe>> cache = new HashMap<>();
      for (int i = 0; i < keyframes.size(); i++) {
        ReadableMap keyframe = keyframes.getMap(i);
        parseKeyframe(keyframe, cache, offsets);
      }
      normalizeKeyframes(cache, offsets);
      String propertyName;
      List<Keyframe> keyframeList;
      for (Map.Entry<String, List<Keyframe>> entry : cache.entrySet()) {
        propertyName = entry.getKey();
        keyframeList = entry.getValue();
        if (keyframeList != null && keyframeList.size() > 0) {
          // 用于动画撤销和逆向播放使用
          values.put(propertyName, keyframeList.get(0).getValue());
          extras.put(propertyName, keyframeList.get(keyframeList.size() - 1).getValue());
        }
        PropertyValuesHolder valuesHolder = PropertyValuesHolder.ofKeyframe(propertyName,
                keyframeList.toArray(new Keyframe[0]));

        // Colors are packed ARGB ints, and ArgbEvaluator blends each channel separately instead of
        // interpolating the whole int.
        if (TextUtils.equals(propertyName, "backgroundColor")
                || TextUtils.equals(propertyName, "color")) {
          valuesHolder.setEvaluator(new ArgbEvaluator());
        }
        list.add(valuesHolder);
      }
    }
    return list;
  }

  @Override
  public Animator createAnimator(AnimatedContext animatedContext, List<PropertyValuesHolder> valuesHolders, DetailedRecord options) {
    Object object = PatchProxy.applyThreeRefs(animatedContext, valuesHolders, options, this, KeyframeAnimator.class,
            "5");
    if (object != PatchProxyResult.class) {
      return (Animator) object;
    }
    View view = animatedContext.getView();
    if (view == null) {
      return null;
    }
    // The wrapper is kept in the field so that applyValues can later write start or end values to
    // the same target.
    viewWrapper = new ViewWrapper(animatedContext.reactContext, animatedContext.viewTag, view);
    ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(viewWrapper,
            valuesHolders.toArray(new PropertyValuesHolder[0]));
    int iterations = options.count;
    // Android counts repeats after the first play, so iterations 3 gives repeat count 2, which is
    // three plays in all. Zero and negative values pass through unchanged, so -1 equals
    // ValueAnimator.INFINITE.
    animator.setRepeatCount(iterations > 0 ? (iterations - 1) : iterations);
    // startTime carries the parsed duration and endTime carries the delay, as filled in by
    // parseOptions.
    animator.setDuration(options.startTime);
    animator.setStartDelay(options.endTime);
    animator.setInterpolator(AnimationUtils2.getInterpolator(options.label));
    // REVERSE makes every other repeat run backward. For alternate-reverse the values were already
    // swapped in normalizeKeyframes, so the first pass runs from end to start.
    if (TextUtils.equals(options.title, "alternate")
            || TextUtils.equals(options.title, "alternate-reverse")) {
      animator.setRepeatMode(ValueAnimator.REVERSE);
    }
    return animator;
  }

  @Override
  public void onFinished() {
    if (PatchProxy.applyVoid(null, this, KeyframeAnimator.class, "7")) {
      return;
    }
    // Fill backwards writes the start values and forwards writes the end values. Any other fill,
    // or none, leaves the view as the animator left it.
    if (TextUtils.equals("backwards", options.path)) {
      // 恢复动画前的状态
      applyValues(values);
    } else if (TextUtils.equals("forwards", options.path)) {
      // 应用动画结束后的状态
      applyValues(extras);
    }
  }

  @Override
  public void cancel(boolean resume) {
    if (PatchProxy.isSupport(KeyframeAnimator.class) && PatchProxy.applyVoidOneRefs(resume, this, KeyframeAnimator.class, "6")) {
      return;
    }
    super.cancel(resume);
    // After the base cancel, the view is reset to the start-state values whatever resume is.
    applyValues(values);
  }

  public final void applyValues(final Map<String, Object> values) {
    if (PatchProxy.applyVoidOneRefs(values, this, KeyframeAnimator.class, "8")) {
      return;
    }
    // viewWrapper is null when createAnimator never ran or found no view.
    if (viewWrapper == null || values == null || values.size() <= 0) {
      return;
    }
    String propertyName;
    Object value;
    for (Map.Entry<String, Object> entry : values.entrySet()) {
      propertyName = entry.getKey();
      value = entry.getValue();
      // Each cast must match what parseKeyframe stored: ints for width, height and the two colors,
      // and floats for the rest. A mismatch throws ClassCastException. Keys not listed here are
      // ignored.
      if (TextUtils.equals(propertyName, "translationX")) {
        viewWrapper.setTranslationX((Float) value);
      } else if (TextUtils.equals(propertyName, "translationY")) {
        viewWrapper.setTranslationY((Float) value);
      } else if (TextUtils.equals(propertyName, "color")) {
        viewWrapper.setColor((Integer) value);
      } else if (TextUtils.equals(propertyName, "backgroundColor")) {
        viewWrapper.setBackgroundColor((Integer) value);
      } else if (TextUtils.equals(propertyName, "rotationX")) {
        viewWrapper.setRotationX((Float) value);
      } else if (TextUtils.equals(propertyName, "rotationY")) {
        viewWrapper.setRotationY((Float) value);
      } else if (TextUtils.equals(propertyName, "cameraDistance")) {
        viewWrapper.setCameraDistance((Float) value);
      } else if (TextUtils.equals(propertyName, "rotation")) {
        viewWrapper.setRotation((Float) value);
      } else if (TextUtils.equals(propertyName, "scaleX")) {
        viewWrapper.setScaleX((Float) value);
      } else if (TextUtils.equals(propertyName, "scaleY")) {
        viewWrapper.setScaleY((Float) value);
      } else if (TextUtils.equals(propertyName, "opacity")) {
        viewWrapper.setOpacity((Float) value);
      } else if (TextUtils.equals(propertyName, "width")) {
        viewWrapper.setWidth((Integer) value);
      } else if (TextUtils.equals(propertyName, "height")) {
        viewWrapper.setHeight((Integer) value);
      }
    }
  }

  // 关键帧归一化
  public final void normalizeKeyframes(Map<String, List<Keyframe>> cache, List<Float> offsets) {
    if (PatchProxy.applyVoidTwoRefs(cache, offsets, this, KeyframeAnimator.class, "2")) {
      return;
    }
    // Works per property on lists it mutates in place. These same lists later feed
    // parsePropertyValues.
    for (Map.Entry<String, List<Keyframe>> entry : cache.entrySet()) {
      String propertyName = entry.getKey();
      List<Keyframe> keyframeList = entry.getValue();
      List<Float> intersection = new ArrayList<>();
      // The Float offset is unboxed for ==, so the comparison is numeric. intersection holds the
      // offsets this property has, repeated if two of its keyframes share one.
      for (Float offset : offsets) {
        for (Keyframe keyframe : keyframeList) {
          if (keyframe.getFraction() == offset) {
            intersection.add(offset);
          }
        }
      }
      // What is left after removing the offsets that are present are gaps. Example: offsets [0,
      // 0.5, 1] with opacity given only at 0 and 1 leave [0.5], so an opacity keyframe of 0f with
      // linear easing is appended at 0.5. It lands in this same list through the map.
      List<Float> difference = new ArrayList<>(offsets);
      if (difference.removeAll(intersection)) {
        for (float difference2 : difference) {
          AnimationUtils2.warnMissingKeyframe(propertyName);
          // The first keyframe's type decides whether the filler is int or float, which keeps each
          // list of one type.
          if (keyframeList.get(0).getValue() instanceof Integer) {
            PropertyValuesHolders.addIntKeyframe(cache, propertyName, difference2, 0, "linear");
          } else {
            PropertyValuesHolders.addFloatKeyframe(cache, propertyName, difference2, 0f, "linear");
          }
        }
      }
      // Sorts ascending by fraction, which is needed because the filler keyframes were appended at
      // the end.
      Collections.sort(keyframeList, (o1, o2) -> KeyframeAnimator.compareKeyframes(o1, o2));
      // Reverse directions swap values end to end while the fractions stay. Values [a, b, c] at
      // [0, 0.5, 1] become [c, b, a], and with an odd count the middle element stays put.
      if (TextUtils.equals("reverse", options.title)
              || TextUtils.equals("alternate-reverse", options.title)) {
        for (int i = 0; i < (keyframeList.size() / 2); i++) {
          Object value = keyframeList.get(i).getValue();
          keyframeList.get(i).setValue(keyframeList.get(keyframeList.size() - i - 1).getValue());
          keyframeList.get(keyframeList.size() - i - 1).setValue(value);
        }
      }
    }
  }

  /**
   * Returns the sign of the fraction difference, for an ascending sort. Equal fractions give 0,
   * and so does NaN, since neither test holds.
   */
  public static int compareKeyframes(Keyframe o1, Keyframe o2) {
    float offset = o1.getFraction() - o2.getFraction();
    if (offset > 0f) {
      return 1;
    } else if (offset < 0f) {
      return -1;
    }
    return 0;
  }

  public final void parseKeyframe(ReadableMap keyframe, Map<String, List<Keyframe>> keyframeMap, List<Float> offsets) {
    if (PatchProxy.applyVoidThreeRefs(keyframe, keyframeMap, offsets, this, KeyframeAnimator.class, "3")) {
      return;
    }
    Map<String, Object> map = AnimationUtils2.toMap(keyframe);

    // The offset is recorded even when the keyframe sets no property, so other properties may get
    // filler keyframes at it.
    float offset = (float) keyframe.getDouble("offset");
    offsets.add(offset);
    // String.valueOf turns a missing easing into the string "null", and that string is what
    // getInterpolator then receives.
    String easing = String.valueOf(map.get("easing"));
    if (map.containsKey("width")) {
      // Width and height go through toDensityPixels and dpToPx, then are truncated to int pixels.
      PropertyValuesHolders.addIntKeyframe(keyframeMap, "width", offset, (int) PixelUtils.dpToPx(AnimationUtils2.toDensityPixels(keyframe.getInt(
              "width"))), easing);
    }
    if (map.containsKey("height")) {
      PropertyValuesHolders.addIntKeyframe(keyframeMap, "height", offset, (int) PixelUtils.dpToPx(AnimationUtils2.toDensityPixels(keyframe.getInt(
              "height"))), easing);
    }
    if (map.containsKey("backgroundColor")) {
      // The cast expects toMap to give an Integer for color entries.
      PropertyValuesHolders.addIntKeyframe(keyframeMap, "backgroundColor", offset, (Integer) map.get("backgroundColor"), easing);
    }
    if (map.containsKey("color")) {
      PropertyValuesHolders.addIntKeyframe(keyframeMap, "color", offset, (Integer) map.get("color"), easing);
    }
    if (map.containsKey("opacity")) {
      PropertyValuesHolders.addFloatKeyframe(keyframeMap, "opacity", offset, (float) keyframe.getDouble("opacity"), easing);
    }

    if (keyframe.hasKey("transform")) {
      ReadableArray transform = keyframe.getArray("transform");
      // 重置数据
      defaultConfig.reset();
      // The transform is read twice. As a matrix, MatrixDecomposer splits it into translation,
      // scale and perspective. As a vector, indices 0, 1 and 2 give rotationX, rotationY and
      // rotation.
      TransformMatrixUtils.buildMatrix(transform, matrixBuffer);
      TransformParser.parseTransform(transform, vectorBuffer);
      MatrixDecomposer.decompose(matrixBuffer, defaultConfig);
      float translationX = AnimationUtils2.toDensityPixels((float) defaultConfig.translation[0]);
      // Every transform keyframe adds all seven translation, rotation and scale keyframes. A
      // property that other keyframes lack gets filler from normalizeKeyframes.
      PropertyValuesHolders.addFloatKeyframe(keyframeMap, "translationX", offset, PixelUtils.dpToPx(translationX), easing);
      float translationY = AnimationUtils2.toDensityPixels((float) defaultConfig.translation[1]);
      PropertyValuesHolders.addFloatKeyframe(keyframeMap, "translationY", offset,  PixelUtils.dpToPx(translationY), easing);
      PropertyValuesHolders.addFloatKeyframe(keyframeMap, "rotation", offset, (float) vectorBuffer[2], easing);
      PropertyValuesHolders.addFloatKeyframe(keyframeMap, "rotationX", offset, (float) vectorBuffer[0], easing);
      PropertyValuesHolders.addFloatKeyframe(keyframeMap, "rotationY", offset, (float) vectorBuffer[1], easing);
      float scaleX = (float) defaultConfig.scale[0];
      float scaleY = (float) defaultConfig.scale[1];
      PropertyValuesHolders.addFloatKeyframe(keyframeMap, "scaleX", offset, scaleX, easing);
      PropertyValuesHolders.addFloatKeyframe(keyframeMap, "scaleY", offset, scaleY, easing);
      if (defaultConfig.perspective.length > 2) {
        float perspective = (float) defaultConfig.perspective[2];
        // A zero term is replaced by 1/1280, so -1/perspective gives -1280 rather than dividing by
        // zero. With density 2 and a term of -0.001, perspective becomes 1000 and the distance is
        // toDensityPixels(4000 × cameraDistanceFactor).
        if (perspective == 0) {
          perspective = 1f / 1280f;
        }
        perspective = -1f / perspective;
        float density = DisplayUtils.getMetrics().density;
        float cameraDistance = AnimationUtils2.toDensityPixels(density * density * perspective * cameraDistanceFactor);
        PropertyValuesHolders.addFloatKeyframe(keyframeMap, "cameraDistance", offset, cameraDistance, easing);
      }
    }
  }

  /**
   * Copies the options map into a DetailedRecord, and absent keys keep the record's defaults.
   * startTime holds duration, endTime delay, size endDelay, label easing, title direction, path
   * fill and count iterations. The Integer casts require toMap to give integers for the numeric
   * keys.
   */
  @Override
  public DetailedRecord parseOptions(ReadableMap params) {
    Object object = PatchProxy.applyOneRefs(params, this, KeyframeAnimator.class, "4");
    if (object != PatchProxyResult.class) {
      return (DetailedRecord) object;
    }
    ReadableMap readableMap = params.getMap("options");
    DetailedRecord options = new DetailedRecord();
    Map<String, Object> map = AnimationUtils2.toMap(readableMap);
    if (map.containsKey("duration")) {
      options.startTime = ((Integer) map.get("duration")).longValue();
    }
    if (map.containsKey("delay")) {
      options.endTime = ((Integer) map.get("delay")).longValue();
    }
    if (map.containsKey("endDelay")) {
      options.size = ((Integer) map.get("endDelay")).longValue();
    }
    if (map.containsKey("easing")) {
      options.label = String.valueOf(map.get("easing"));
    }
    if (map.containsKey("direction")) {
      options.title = String.valueOf(map.get("direction"));
    }
    if (map.containsKey("fill")) {
      options.path = String.valueOf(map.get("fill"));
    }
    if (map.containsKey("iterations")) {
      options.count = (Integer) map.get("iterations");
    }
    return options;
  }

}
