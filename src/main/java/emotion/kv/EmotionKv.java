/*
 * Reads and writes key-value entries through EmotionPrefs. Each call first offers its arguments to
 * PatchProxy and returns early when PatchProxy handles it. Otherwise it takes the Context from
 * ActivityContext and stores under the configured key prefix, an underscore and the caller's key,
 * so prefix p and key count become p_count.
 */
package emotion.kv;

import android.content.Context;

import com.kwai.emotionsdk.util.ActivityContext;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import emotion.AppEnvironment;

public class EmotionKv {

  public static int getInt(String key) {
    Object applyOneRefs = PatchProxy.applyOneRefs(key, null, EmotionKv.class, "4");
    if (applyOneRefs != PatchProxyResult.class) {
      return ((Number) applyOneRefs).intValue();
    }
    // A missing key reads as -1 here, so a stored -1 looks the same as an absent value.
    return getIntWithDefault(key, -1);
  }

  public static int getIntWithDefault(String key, int defaultValue) {
    // Only the int methods check PatchProxy.isSupport; when it is false, the proxy step is
    // skipped.
    if (PatchProxy.isSupport(EmotionKv.class)) {
      Object applyTwoRefs = PatchProxy.applyTwoRefs(key, Integer.valueOf(defaultValue), null, EmotionKv.class, "5");
      if (applyTwoRefs != PatchProxyResult.class) {
        return ((Number) applyTwoRefs).intValue();
      }
    }
    Context context = ActivityContext.getInstance().getContext();
    //加前缀隔离key
    return EmotionPrefs.getInt(context, AppEnvironment.getInstance().getConfig().getKeyPrefix() + "_" + key, defaultValue);
  }

  public static String getString(String key) {
    Object applyOneRefs = PatchProxy.applyOneRefs(key, null, EmotionKv.class, "1");
    if (applyOneRefs != PatchProxyResult.class) {
      return (String) applyOneRefs;
    }
    // A missing key reads as the empty string.
    return getStringWithDefault(key, "");
  }

  public static String getStringWithDefault(String key, String defaultValue) {
    Object applyTwoRefs = PatchProxy.applyTwoRefs(key, defaultValue, null, EmotionKv.class, "2");
    if (applyTwoRefs != PatchProxyResult.class) {
      return (String) applyTwoRefs;
    }
    Context context = ActivityContext.getInstance().getContext();
    //加前缀隔离key
    return EmotionPrefs.getString(context, AppEnvironment.getInstance().getConfig().getKeyPrefix() + "_" + key, defaultValue);
  }

  public static void putInt(String key, int value) {
    if (PatchProxy.isSupport(EmotionKv.class)
        && PatchProxy.applyVoidTwoRefs(key, Integer.valueOf(value), null, EmotionKv.class, "6")) {
      return;
    }
    Context context = ActivityContext.getInstance().getContext();
    //加前缀隔离key
    EmotionPrefs.putInt(context, AppEnvironment.getInstance().getConfig().getKeyPrefix() + "_" + key, value);
  }

  public static void putString(String key, String value) {
    if (PatchProxy.applyVoidTwoRefs(key, value, null, EmotionKv.class, "3")) {
      return;
    }
    Context context = ActivityContext.getInstance().getContext();
    //加前缀隔离key
    EmotionPrefs.putString(context, AppEnvironment.getInstance().getConfig().getKeyPrefix() + "_" + key, value);
  }

}
