/*
 * Collects prop values from React Native for one LottieAnimationView and pushes them to the view
 * together in applyToView. Each setter stores a pending value and sets dirty. While attached, most
 * setters skip a value equal to the last one committed to appliedProps. applyToView commits the
 * pending values to appliedProps, calls the matching view setters and clears each pending value it
 * used. When nothing is dirty it only drops the pending values. setImageAssets alone triggers an
 * apply immediately.
 */
package lottie.react;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.util.RCTLog;

import log.Logger;

import lottiecore.ColorFilterValue;
import lottiecore.LottieProperty;
import lottiecore.LottieResult;

import model.KeyPath;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.zip.ZipInputStream;

import value.ValueCallback;

/*
 * Batches the props of a LottieAnimationView and applies them to the view at once.
 */
public class LottieViewProps {
  public static final String FILE_SCHEME_PREFIX = "file://";
  public static final String DEFAULT_IMAGE_FOLDER = "rn_lottie_images";
  /**
   * Weak, so these props never keep a discarded view alive; applyToView does nothing once the
   * reference is cleared.
   */
  public final WeakReference<LottieAnimationView> viewRef;
  /**
   * Last committed values, which the setters compare against to drop repeats while attached.
   */
  public final AppliedProps appliedProps;

  public String sourceType;
  public String imageAssetsFolder;
  public String bundleName = null;
  public String pendingAnimationName;
  /**
   * Pending values are boxed so that null means not set since the last apply.
   */
  public Boolean pendingAutoPlay;
  /**
   * A pending autoplay is applied only while this is true; reset sets it back to true.
   */
  public boolean autoPlayAllowed = true;
  public Boolean pendingLoop;
  public Float pendingProgress;
  public Float pendingSpeed;
  public Boolean pendingCacheComposition;
  public ImageView.ScaleType pendingScaleType;
  public RenderMode pendingRenderMode;
  /**
   * Not a pending value: it is kept after apply, and every filter in it is added again on each
   * dirty apply.
   */
  public ReadableArray colorFilters;
  public String pendingUrl;
  public String animationResource;
  /**
   * A flag rather than a null check, because animationResource keeps its value after apply for
   * setAnimationResource to compare against.
   */
  public boolean pendingAnimationResource;

  /**
   * Optional map supplied by the owner; loadFromFile writes failure details into it.
   */
  public HashMap<String, Object> loadResultMap;
  public boolean memoryMonitorEnabled = false;

  /**
   * Cached on first use, so the reflective lookup of the view's autoPlay field runs once per
   * instance.
   */
  public Field autoPlayField = null;
  /**
   * attached turns on the skip-if-unchanged checks in the setters; dirty tells applyToView whether
   * there is anything to apply.
   */
  public boolean attached;
  public boolean dirty;

  /**
   * Cached on first use, so the reflective lookup of setCompositionTask runs once per instance.
   */
  public Method setCompositionTaskMethod;

  /**
   * When set, applyToView installs an ImageAssetDelegate over these string-keyed bitmaps.
   */
  public Map<String, Bitmap> imageAssets;

  public LottieViewProps(LottieAnimationView view) {
    this.viewRef = new WeakReference<>(view);
    this.appliedProps = new AppliedProps();
  }

  public void setSourceType(String sourceType) {
    this.sourceType = sourceType;
  }

  public void setSpeed(float speed) {
    // Repeats are dropped only while attached; before attach every value is taken, so the first
    // apply sees it.
    if (this.attached && speed == this.appliedProps.speed) {
      return;
    }
    this.pendingSpeed = speed;
    this.dirty = true;
  }

  public final void applyAutoPlay(@NonNull LottieAnimationView view, boolean enabled) {
    // The write is skipped entirely when the package's bitmap pool flag is off.
    if (!ReactNativeLottiePackage.isBitmapPoolEnabled()) {
      return;
    }

    try {
      if (this.autoPlayField == null) {
        this.autoPlayField = view.getClass().getDeclaredField("autoPlay");
      }

      this.autoPlayField.setAccessible(true);
      this.autoPlayField.set(view, enabled);
    } catch (Throwable ignored) {
      Logger.warn("ReactNative", "Failed to set the field 'autoPlay' of the LottieAnimationView");
    }
  }


  public void detach() {
    this.attached = false;
  }

  public void attach() {
    this.attached = true;
  }

  /**
   * Boxed values are copied only when set, so an earlier committed value survives. The name, scale
   * type, render mode, folder and url are copied as they are, so a null in any of them clears the
   * committed value.
   */
  public void commitProps() {
    this.appliedProps.animationName = this.pendingAnimationName;
    this.appliedProps.animationResourceSet = this.pendingAnimationResource;
    if (this.pendingProgress != null) {
      this.appliedProps.progress = this.pendingProgress;
    }
    if (this.pendingLoop != null) {
      this.appliedProps.loop = this.pendingLoop.booleanValue();
    }
    if (this.pendingSpeed != null) {
      this.appliedProps.speed = this.pendingSpeed.floatValue();
    }
    this.appliedProps.scaleType = this.pendingScaleType;
    this.appliedProps.renderMode = this.pendingRenderMode;
    this.appliedProps.imageAssetsFolder = this.imageAssetsFolder;
    this.appliedProps.autoPlayAllowed = this.autoPlayAllowed;
    if (this.pendingAutoPlay != null) {
      this.appliedProps.autoPlay = this.pendingAutoPlay.booleanValue();
    }
    if (this.pendingCacheComposition != null) {
      this.appliedProps.cacheComposition = this.pendingCacheComposition.booleanValue();
    }
    this.appliedProps.url = this.pendingUrl;
  }

  // Apply the batched props to the view
  public void applyToView() {
    LottieAnimationView view = this.viewRef.get();
    if (view == null) {
      return;
    }
    // Nothing changed since the last apply, so leftover pending values are dropped instead of
    // being applied later.
    if (!this.dirty) {
      this.reset();
      return;
    }
    // Must run before the pending fields are cleared below, because it reads them.
    this.commitProps();
    this.dirty = false;

    if (this.pendingAnimationName != null) {
      String pendingName = this.pendingAnimationName;
      // The name's hashCode is passed alongside it as a decimal string; for example, "a" gives
      // "97".
      view.y(pendingName, Integer.toString(pendingName.hashCode()));
      this.pendingAnimationName = null;
    }

    if (this.pendingAnimationResource) {
      view.setAnimation(this.animationResource);
      this.pendingAnimationResource = false;
    }

    if (this.pendingProgress != null) {
      view.setProgress(this.pendingProgress);
      this.pendingProgress = null;
    }
    if (this.pendingLoop != null) {
      // Looping maps to a repeat count of -1, which repeats forever, and not looping maps to 0, a
      // single play.
      view.setRepeatCount(this.pendingLoop ? -1 : 0);
      this.pendingLoop = null;
    }
    if (this.pendingSpeed != null) {
      view.setSpeed(this.pendingSpeed);
      this.pendingSpeed = null;
    }
    if (this.pendingScaleType != null) {
      view.setScaleType(this.pendingScaleType);
      this.pendingScaleType = null;
    }

    this.applyRenderMode(view);

    // An empty or null folder falls back to DEFAULT_IMAGE_FOLDER and is stored back, so a folder
    // is set on every dirty apply.
    if (TextUtils.isEmpty(this.imageAssetsFolder)) {
      this.imageAssetsFolder = DEFAULT_IMAGE_FOLDER;
    }
    view.setImageAssetsFolder(this.imageAssetsFolder);

    // When autoplay is not allowed, the pending value is kept rather than cleared, until a later
    // dirty apply or a reset.
    if (this.pendingAutoPlay != null && this.autoPlayAllowed) {
      this.applyAutoPlay(view, this.pendingAutoPlay);
      this.pendingAutoPlay = null;
    }
    if (this.pendingCacheComposition != null) {
      view.m(this.pendingCacheComposition);
      this.pendingCacheComposition = null;
    }

    if (this.colorFilters != null && this.colorFilters.size() > 0) {
      for (int i = 0; i < this.colorFilters.size(); i++) {
        ReadableMap map = this.colorFilters.getMap(i);
        String color = map.getString("color");
        String keypath = map.getString("keypath");
        ColorFilterValue colorFilter = new ColorFilterValue(Color.parseColor(color));
        // Pattern.quote is needed because split takes a regex in which a bare dot matches any
        // character. For example, "bg.fill" becomes bg, fill, **. Color.parseColor throws on a
        // color string it cannot parse.
        String[] keys = (keypath + ".**").split(Pattern.quote("."));
        KeyPath path = new KeyPath(keys);
        ValueCallback callback = new ValueCallback<>(colorFilter);
        view.h(path, LottieProperty.COLOR_FILTER, callback);
      }
    }

    if (!TextUtils.isEmpty(this.pendingUrl)) {
      if (this.pendingUrl.startsWith(FILE_SCHEME_PREFIX)) {
        this.loadFromFile(view);
      } else {
        view.setAnimationFromUrl(this.pendingUrl);
      }
      this.pendingUrl = null;
    }

    // A new delegate is built on every dirty apply while imageAssets is set, using the folder that
    // was just set on the view.
    if (this.imageAssets != null) {
      view.setImageAssetDelegate(
              new ImageAssetDelegate(view.getContext(), view.getImageAssetsFolder(), this.imageAssets));
    }
  }

  public final void applyRenderMode(@NonNull LottieAnimationView view) {
    final LottieBundleConfig config = ReactNativeLottiePackage.getProfilingConfig();
    // With no profiling config the requested mode is used. With a config, forceAll or an enabled
    // bundleName forces SOFTWARE and discards the requested mode.
    if (config == null) {
      this.applyPendingRenderMode(view);
    } else {
      if (config.isForceAll()) {
        view.setRenderMode(RenderMode.SOFTWARE);
        this.pendingRenderMode = null;
      } else if (config.isBundleEnabled(this.bundleName)) {
        view.setRenderMode(RenderMode.SOFTWARE);
        this.pendingRenderMode = null;
      } else {
        this.applyPendingRenderMode(view);
      }
    }
  }

  public final void applyPendingRenderMode(@NonNull LottieAnimationView view) {
    // A null pending mode leaves the view's current mode as it is.
    if (this.pendingRenderMode != null) {
      view.setRenderMode(this.pendingRenderMode);
      this.pendingRenderMode = null;
    }
  }

  public HashMap getLoadResultMap() {
    return this.loadResultMap;
  }

  public boolean isAutoPlay() {
    return this.appliedProps.autoPlay;
  }

  public boolean isMemoryMonitorEnabled() {
    return this.memoryMonitorEnabled;
  }

  public boolean isPendingAutoPlay() {
    // Null counts as false.
    return this.pendingAutoPlay != null && this.pendingAutoPlay;
  }

  /**
   * Clears every pending value and sets autoPlayAllowed back to true; colorFilters, imageAssets,
   * the folder, animationResource and dirty are left as they are.
   */
  public void reset() {
    this.pendingAnimationName = null;
    this.pendingAnimationResource = false;
    this.pendingProgress = null;
    this.pendingLoop = null;
    this.pendingSpeed = null;
    this.pendingScaleType = null;
    this.pendingRenderMode = null;
    this.autoPlayAllowed = true;
    this.pendingAutoPlay = null;
    this.pendingCacheComposition = null;
    this.pendingUrl = null;
  }

  public void setMemoryMonitorEnabled(boolean enabled) {
    this.memoryMonitorEnabled = enabled;
  }

  public void setAutoPlayAllowed(boolean autoPlayAllowed) {
    if (this.attached && this.appliedProps.autoPlayAllowed == autoPlayAllowed) {
      return;
    }
    this.autoPlayAllowed = autoPlayAllowed;
    this.dirty = true;
  }

  public final void loadFromFile(@NonNull LottieAnimationView view) {
    FileInputStream fis = null;
    ZipInputStream zis = null;
    LottieResult result = null;
    try {
      // strip the "file://" prefix
      String path = this.pendingUrl.substring(7);
      if (this.pendingUrl.endsWith(".zip") || "zip".equals(this.sourceType)) {
        zis = new ZipInputStream(new FileInputStream(path));
        result = com.airbnb.lottie.a_2.q(zis, "file_" + this.pendingUrl);
      } else if (this.pendingUrl.endsWith(".json") || "json".equals(this.sourceType)) {
        fis = new FileInputStream(this.pendingUrl.substring(7));
        result = com.airbnb.lottie.a_2.h(fis, "file_" + this.pendingUrl);
      } else {
        ((ReactContext) view.getContext()).getJSModule(RCTLog.class)
                .logIfNoNativeHook("warn", "Local resource only support json or zip format");
      }

      if (setCompositionTaskMethod == null) {
        setCompositionTaskMethod = view.getClass().getDeclaredMethod("setCompositionTask", LottieResult.class);
      }
      setCompositionTaskMethod.setAccessible(true);
      // The parse result is handed to the view's non-public setCompositionTask through reflection.
      setCompositionTaskMethod.invoke(view, result);
    } catch (Exception e) {
      // Streams are closed here only when something threw; at most one of them was opened.
      try {
        if (fis != null) {
          fis.close();
        } else if (zis != null) {
          zis.close();
        }
      } catch (IOException io) {
        Logger.warn("ReactNative-Lottie", io.getLocalizedMessage());
      }

      // With a result map present, the failure is recorded as jsonLoadResult 0 together with the
      // error message.
      if (this.loadResultMap != null) {
        this.loadResultMap.put("jsonLoadResult", 0);
        this.loadResultMap.put("jsonLoadError", e.getLocalizedMessage());
      }
      Logger.warn("ReactNative-Lottie", e.getLocalizedMessage());
    }
  }

  public void setAnimationUrl(String url) {
    // A null url is always stored, even while attached.
    if (this.attached && url != null && url.equals(this.appliedProps.url)) {
      return;
    }
    this.pendingUrl = url;
    this.dirty = true;
  }

  public void setAnimationName(String animationName) {
    if (this.attached && animationName != null && animationName.equals(this.appliedProps.animationName)) {
      return;
    }
    this.pendingAnimationName = animationName;
    this.dirty = true;
  }

  public void setAnimationResource(String resource) {
    // Compared against the last requested resource rather than appliedProps; the field is
    // overwritten at once, so a repeat is caught even before an apply.
    if (this.attached && resource != null && resource.equals(this.animationResource)) {
      return;
    }
    this.animationResource = resource;
    this.pendingAnimationResource = true;
    this.dirty = true;
  }

  public void setImageAssets(Map<String, Bitmap> imageAssets) {
    // While attached, a map of the same size whose keys are all already present counts as
    // unchanged, even if its bitmaps differ.
    if (this.attached && imageAssets != null && this.imageAssets != null &&
            imageAssets.size() == this.imageAssets.size()) {
      boolean any = false;
      for (String key : imageAssets.keySet()) {
        if (!this.imageAssets.containsKey(key)) {
          any = true;
          break;
        }
      }
      if (!any) {
        return;
      }
    }
    this.dirty = true;
    this.imageAssets = imageAssets;
    // Unlike the other setters, this applies at once, which also flushes any other pending values.
    this.applyToView();
  }

  public void setAutoPlay(boolean enabled) {
    if (this.attached && this.appliedProps.autoPlay == enabled) {
      return;
    }
    this.pendingAutoPlay = enabled;
    this.dirty = true;
  }

  public void setBundleName(String bundleName) {
    this.bundleName = bundleName;
  }

  /**
   * Keypaths and colors are compared, index by index. While attached, a list that matches in both
   * counts as unchanged.
   */
  public void setColorFilters(ReadableArray filters) {
    // A detached state, null on either side or a change in size always replaces the list.
    if (this.attached && filters != null && this.colorFilters != null && filters.size() == this.colorFilters.size()) {

      boolean any = false;
      for (int i = 0; i < filters.size(); i++) {
        ReadableMap map1 = filters.getMap(i);
        ReadableMap map2 = this.colorFilters.getMap(i);
        String keypath1 = map1.getString("keypath");
        String keypath2 = map2.getString("keypath");
        if (!keypath2.equals(keypath1)
                || !TextUtils.equals(map1.getString("color"), map2.getString("color"))) {
          any = true;
          break;
        }
      }
      if (!any) {
        return;
      }
    }
    this.colorFilters = filters;
    this.dirty = true;
  }

  public void setCacheComposition(boolean cacheComposition) {
    if (this.attached && this.appliedProps.cacheComposition == cacheComposition) {
      return;
    }
    this.pendingCacheComposition = cacheComposition;
    this.dirty = true;
  }

  public void setImageAssetsFolder(String imageAssetsFolder) {
    if (this.attached && imageAssetsFolder != null && imageAssetsFolder.equals(this.appliedProps.imageAssetsFolder)) {
      return;
    }
    this.imageAssetsFolder = imageAssetsFolder;
    this.dirty = true;
  }

  public void setLoop(boolean loop) {
    if (this.attached && loop == this.appliedProps.loop) {
      return;
    }
    this.pendingLoop = loop;
    this.dirty = true;
  }

  /**
   * A null progress is always stored, as is any value while appliedProps holds no progress yet.
   */
  public void setProgress(Float progress) {
    if (this.attached && progress != null && this.appliedProps.progress != null &&
            progress.floatValue() == this.appliedProps.progress.floatValue()) {
      return;
    }
    this.pendingProgress = progress;
    this.dirty = true;
  }

  public void setRenderMode(com.airbnb.lottie.RenderMode renderMode) {
    RenderMode currentRenderMode = this.appliedProps.renderMode;
    if (this.attached && currentRenderMode != null && renderMode != null && currentRenderMode == renderMode) {
      return;
    }
    // A null mode is stored too, and it then leaves the view's mode untouched on apply.
    this.pendingRenderMode = renderMode;
    this.dirty = true;
  }

  public void setLoadResultMap(HashMap m) {
    this.loadResultMap = m;
  }

  public void setScaleType(ImageView.ScaleType scaleType) {
    if (this.attached) {
      ImageView.ScaleType currentScale = this.appliedProps.scaleType;
      // Only a non-null scale type equal to the committed one is skipped.
      if (currentScale != null && scaleType != null && currentScale == scaleType) {
        return;
      }
    }
    this.pendingScaleType = scaleType;
    this.dirty = true;
  }
}
