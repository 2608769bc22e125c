/*
 * Wraps Android resource lookups so that a null context falls back to the live top activity or
 * else the application context. Any lookup error is logged as a level-4 ResourceError event and
 * replaced by a default value. Static state is kept here as well: a replaceable map of named
 * colors and two session ids that deleteVerifyVideos compares to decide whether the cached
 * verification video is deleted and whether that result is reported.
 */
package face.verify.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;

import com.veldavan.face.log.RecordService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import app.face.frame.AppEnvironment;
import app.core2.ActivityStack2;

public class ResourceHelper {

  /**
   * Session whose video deletion gets reported; compared with the argument of deleteVerifyVideos
   * and starts at 0.
   */
  public static int videoSessionId;

  /**
   * When deleteVerifyVideos gets this id the cached video is deleted even if keeping videos is on,
   * and photinusVideoFileId.mp4 is not added to the clean-up list.
   */
  public static int defaultSessionId = 1;

  public static Map<String, Integer> namedColors = new HashMap<>();

  /**
   * A finishing or destroyed activity is passed over; the result can still be null if the
   * environment has no context, which callers check.
   */
  public static Context getCurrentContext() {
    Activity topActivity = ActivityStack2.getInstance().getTopActivity();
    if (topActivity == null || topActivity.isFinishing() || topActivity.isDestroyed()) {
      return AppEnvironment.getInstance().getContext();
    }
    return topActivity;
  }

  public static float getDimensionSize(Context context, int id) {
    if (context == null) {
      context = getCurrentContext();
    }

    if (context != null) {
      try {
        return context.getResources().getDimension(id);
      } catch (Throwable e) {
        RecordService.getInstance().recordEvent(4, "ResourceError", "exception", RecordService.getStackTraceString(e));
      }
    }

    return 0.0f;
  }

  /**
   * Returns 0 on failure, which is also transparent black, so a failure cannot be told apart from
   * that color.
   */
  public static int getColorRes(Context context, int id) {
    if (context == null) {
      context = getCurrentContext();
    }

    if (context != null) {
      try {
        return context.getResources().getColor(id);
      } catch (Throwable e) {
        RecordService.getInstance().recordEvent(4, "ResourceError", "exception", RecordService.getStackTraceString(e));
      }
    }

    return 0;
  }

  /**
   * Color.parseColor accepts forms like "#FF0000"; an unparseable string such as "abc" is logged
   * and, like an empty one, falls back to the color resource.
   */
  public static int parseColorOrDefault(Context context, String colorCode, int defaultColorId) {
    if (!TextUtils.isEmpty(colorCode)) {
      try {
        return Color.parseColor(colorCode);
      } catch (Throwable e) {
        RecordService.getInstance().recordEvent(4, "ResourceError", "exception", RecordService.getStackTraceString(e));
      }
    }
    return getColorRes(context, defaultColorId);
  }

  /**
   * -1 marks an absent key, but -1 is also 0xFFFFFFFF, opaque white, so a stored white looks the
   * same as a missing entry.
   */
  public static int getNamedColor(String key) {
    if (namedColors != null && namedColors.containsKey(key)) {
      return namedColors.get(key);
    }
    return -1;
  }

  public static String getStringRes(Context context, int id) {
    if (context == null) {
      context = getCurrentContext();
    }

    if (context != null) {
      try {
        return context.getResources().getString(id);
      } catch (Throwable e) {
        RecordService.getInstance().recordEvent(4, "ResourceError", "exception", RecordService.getStackTraceString(e));
      }
    }

    return "";
  }

  public static Configuration getConfiguration2(Context context) {
    if (context == null) {
      context = getCurrentContext();
    }

    if (context != null) {
      try {
        return context.getResources().getConfiguration();
      } catch (Throwable e) {
        RecordService.getInstance().recordEvent(4, "ResourceError", "exception", RecordService.getStackTraceString(e));
      }
    }

    return new Configuration();
  }

  public static String[] getStringArrayRes(Context context, int id) {
    if (context == null) {
      context = getCurrentContext();
    }

    if (context != null) {
      try {
        return context.getResources().getStringArray(id);
      } catch (Throwable e) {
        RecordService.getInstance().recordEvent(4, "ResourceError", "exception", RecordService.getStackTraceString(e));
      }
    }

    return new String[0];
  }

  /**
   * Accepts only #RRGGBB or #AARRGGBB, so "#FFF" or "FF0000" without the hash give false.
   */
  public static boolean isHexColor(String text) {
    if (TextUtils.isEmpty(text)) {
      return false;
    }
    return Pattern.compile("^#([0-9A-Fa-f]{6}|[0-9A-Fa-f]{8})$").matcher(text).matches();
  }

  /**
   * Replaces the whole map; getNamedColor also copes with a null map.
   */
  public static void setNamedColors(Map<String, Integer> newNamedColors) {
    namedColors = newNamedColors;
  }

  /**
   * 删除本地视频
   */
  public static void deleteVerifyVideos(int sessionId) {
    Context context = ResourceHelper.getCurrentContext();
    if (context == null) {
      return;
    }
    Boolean deleteVideoFile;
    ArrayList<String> deleteLongRecordFiles = new ArrayList<>();
    deleteLongRecordFiles.add("toyger_verify_video.mp4");
    // Deletes when keeping videos is off or when the call is for the default session.
    if (!AppEnvironment.getInstance().shouldKeepVideo() || defaultSessionId == sessionId) {
      // 删除文件夹下的VideoFileName
      File videoFile = new File(context.getCacheDir() + "/Phontinus", "toyger_verify_video.mp4");
      String deleteState;
      if (videoFile.exists()) {
        deleteVideoFile = videoFile.delete();
        if (deleteVideoFile) {
          deleteState = "success";
        } else {
          deleteState = "fail";
        }
      } else {
        deleteState = "notPresent";
      }
      // 上报删除结果
      if (videoSessionId == sessionId && !AppEnvironment.getInstance().shouldKeepVideo() && AppEnvironment.getInstance().isEventReportEnabled()) {
        String reportKey = "deleteVideoFile";
        RecordService.getInstance().recordEvent(2, reportKey, "state", deleteState);
      }
    }
    if (defaultSessionId != sessionId) {
      deleteLongRecordFiles.add("photinusVideoFileId.mp4");
    }
    // These clean-ups run on every call that found a context, whichever branch above was taken.
    ChatParams.cleanDirectory(new File(context.getCacheDir(), "Phontinus"), deleteLongRecordFiles);
    ChatParams.deleteFile(context.getFilesDir().getAbsolutePath() + File.separator + "toyger_verify_video.zip");
    ChatParams.deleteFile(context.getFilesDir().getAbsolutePath() + File.separator + "toyger_verify_video.mp4");
  }

}
