/*
 * Statistics helpers: a boot-relative clock, tag strings built from a message target type plus an
 * action suffix, a settable static prefix, and random sampling. buildSendTag,
 * buildSendTagForMessage and buildSendLocalCostTag all funnel into buildTag.
 * buildSendTagForMessage picks ".UploadSend" for an UploadFileMsg and ".Send" for other messages.
 * Each method except the prefix accessors consults PatchProxy first, and uses its result when that
 * is not the PatchProxyResult.class sentinel.
 */
package stats;

import android.os.SystemClock;

import androidx.annotation.FloatRange;
import androidx.annotation.RestrictTo;

import com.kwai.imsdk.internal.UploadFileMsg;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class StatUtils {
  public static final String TAG = "StatUtils";

  /**
   * Milliseconds since boot, including deep sleep, from SystemClock. A patched result is accepted
   * as any Number.
   */
  public static long elapsedRealtime() {
    Object object = PatchProxy.apply(null, null, StatUtils.class, "1");
    if (object != PatchProxyResult.class) {
      return ((Number) object).longValue();
    }
    return SystemClock.elapsedRealtime();
  }


  public static String prefix;

  public static String buildTag(int targetType, String action) {
    // The isSupport check comes first, so the int is boxed only when a patch path is possible.
    if (PatchProxy.isSupport(StatUtils.class)) {
      Object object = PatchProxy.applyTwoRefs(
              Integer.valueOf(targetType), action, null, StatUtils.class, "3");
      if (object != PatchProxyResult.class) {
        return (String) object;
      }
    }

    StringBuilder tag = new StringBuilder();
    tag.append("IMSDK");
    // Target types 5, 4 and 0 add a segment and any other type adds none. So buildTag(1, ".Send")
    // gives "IMSDK.Send", while buildTag(4, ".Send") gives "IMSDK.GroupMessage.Send".
    switch (targetType) {
      case 5:
        tag.append(".ChannelMessage");
        break;
      case 4:
        tag.append(".GroupMessage");
        break;
      case 0:
        tag.append(".Message");
        break;
    }
    // The action is appended verbatim, so callers include its leading dot.
    tag.append(action);
    return tag.toString();
  }

  public static String buildSendTag(int targetType) {
    if (PatchProxy.isSupport(StatUtils.class)) {
      Object object = PatchProxy.applyOneRefs(Integer.valueOf(targetType), null, StatUtils.class, "6");
      if (object != PatchProxyResult.class) {
        return (String) object;
      }
    }
    return buildTag(targetType, ".Send");
  }

  public static String buildSendTagForMessage(KwaiMsg message) {
    Object object = PatchProxy.applyOneRefs(message, null, StatUtils.class, "5");
    if (object != PatchProxyResult.class) {
      return (String) object;
    }
    return message instanceof UploadFileMsg ?
            buildTag(message.getTargetType(), ".UploadSend") :
            buildTag(message.getTargetType(), ".Send");
  }

  public static String buildSendLocalCostTag(KwaiMsg message) {
    Object object = PatchProxy.applyOneRefs(message, null, StatUtils.class, "4");
    if (object != PatchProxyResult.class) {
      return (String) object;
    }
    return buildTag(message.getTargetType(), ".SendLocalCost");
  }

  public static String getPrefix() {
    return prefix;
  }

  public static void setPrefix(String prefix) {
    StatUtils.prefix = prefix;
  }

  /**
   * 抽样概率, 返回真则有抽样到
   *
   * @param percent value in [0.0, 1.0]
   * @return whether this event is sampled
   */
  public static boolean shouldSample(@FloatRange(from = 0, to = 1) float percent) {
    if (PatchProxy.isSupport(StatUtils.class)) {
      Object object = PatchProxy.applyOneRefs(Float.valueOf(percent), null,
              StatUtils.class,
              "7");
      if (object != PatchProxyResult.class) {
        return ((Boolean) object).booleanValue();
      }
    }
    // Zero or a negative percent never samples.
    if (percent <= 0.0F) {
      return false;
    }

    // Math.random lies in [0, 1), so 1.0 always samples and 0.25 samples about a quarter of calls.
    return Math.random() <= (double) percent;
  }
}
