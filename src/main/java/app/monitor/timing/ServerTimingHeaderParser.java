/*
 * Turns a Server-Timing header value into a ServerCostDetail. parse splits the value into
 * comma-separated entries, parseEntry reads each entry's name and dur value and converts it to
 * milliseconds, and applyValue stores the result in the field matching the name. Each entry is
 * handled on its own, so a malformed or unknown entry is logged and skipped without affecting the
 * others; only null or empty input yields null.
 */
package app.monitor.timing;

import android.text.TextUtils;

import app.log12.LogFacade;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class ServerTimingHeaderParser {
  public static final String TAG = "ServerTimingHeaderParser";
  public static final String HEADER_NAME = "Server-Timing";
  public static final String KEY_DURATION = "dur";
  /**
   * These names must match the string cases in applyValue's switch, which uses literals rather
   * than these constants.
   */
  public static final String KEY_SERVER_COST = "S";
  public static final String KEY_API_COST = "S.A";
  public static final String KEY_API_RECOMMEND_COST = "S.A.RE";
  public static final String KEY_TOTAL_TIMING = "total-timing";

  public ServerTimingHeaderParser() {
  }

  public static void applyValue(ServerCostDetail detail, String key, int durationMs) {
    // If PatchProxy handles the call, nothing is written to detail.
    if (PatchProxy.isSupport(ServerTimingHeaderParser.class)
            && PatchProxy.applyVoidThreeRefs(detail, key, durationMs, (Object)null, ServerTimingHeaderParser.class, "3")) {
      return;
    }

    switch (key) {
      case "total-timing":
        detail.setServerTotalTimingMs(durationMs);
        break;
      case "S":
        detail.setServerCostMs(durationMs);
        break;
      case "S.A":
        detail.setServerApiCostMs(durationMs);
        break;
      case "S.A.RE":
        detail.setServerApiRecommendCostMs(durationMs);
        break;
      // Unknown names leave detail unchanged and are only logged at debug level.
      default:
        StringBuilder message = new StringBuilder();
        message.append("applyData fail, key is invalid, key = ");
        message.append(key);
        message.append(" durationMs = ");
        message.append(durationMs);
        LogFacade.debug("ServerTimingHeaderParser", message.toString());
    }
  }

  public static ServerCostDetail parse(String data) {
    Object result = PatchProxy.applyOneRefs(data, null, ServerTimingHeaderParser.class, "1");
    if (result != PatchProxyResult.class) {
      return (ServerCostDetail) result;
    }
    StringBuilder startMessage = new StringBuilder();
    startMessage.append("ServerTiming header parse start, data = ");
    startMessage.append(data);
    LogFacade.debug("ServerTimingHeaderParser", startMessage.toString());
    // Null or empty input returns null rather than an all-zero detail, so callers must handle
    // null.
    if (TextUtils.isEmpty(data)) {
      LogFacade.debug("ServerTimingHeaderParser", "ServerTiming header parse return, data is empty");
      return null;
    } else {
      ServerCostDetail detail = new ServerCostDetail();
      // An empty entry trims and splits to a single segment, so it fails parseEntry's length check
      // and is skipped.
      String[] entries = data.split(",");
      int count = entries.length;

      for(int i = 0; i < count; ++i) {
        parseEntry(entries[i], detail);
      }

      StringBuilder completeMessage = new StringBuilder();
      completeMessage.append("ServerTiming header parse complete, result = ");
      completeMessage.append(detail.toString());
      LogFacade.debug("ServerTimingHeaderParser", completeMessage.toString());
      return detail;
    }
  }

  public static void parseEntry(String entry, ServerCostDetail detail) {
    if (!PatchProxy.applyVoidTwoRefs(entry, detail, (Object)null, ServerTimingHeaderParser.class, "2")) {
      StringBuilder message;
      try {
        // Entry format: name;dur=value[;unit=sec]
        String[] subInfoList = entry.trim().split(";");
        if (subInfoList.length < 2) {
          message = new StringBuilder();
          message.append("ServerTiming header parse error, subInfoList length = ");
          message.append(subInfoList.length);
          LogFacade.debug("ServerTimingHeaderParser", message.toString());
          return;
        }

        String name = subInfoList[0];
        String[] kvInfo = subInfoList[1].split("=");
        // Both "dur" with no value and "dur=1=2" are rejected here.
        if (kvInfo.length != 2) {
          message = new StringBuilder();
          message.append("ServerTiming header parse error, kvInfo length = ");
          message.append(kvInfo.length);
          LogFacade.debug("ServerTimingHeaderParser", message.toString());
          return;
        }

        // Only the whole entry is trimmed, so a space after a semicolon stops the key from
        // matching "dur" and the entry is skipped.
        if (!kvInfo[0].equals("dur")) {
          message = new StringBuilder();
          message.append("ServerTiming header parse error, kvInfo[0] = ");
          message.append(kvInfo[0]);
          LogFacade.debug("ServerTimingHeaderParser", message.toString());
          return;
        }

        // A non-numeric value throws NumberFormatException, which is caught below and logged at
        // warn level. For example, "total-timing;dur=0.25;unit=sec" gives 0.25 * 1000 = 250 ms.
        double duration = Double.parseDouble(kvInfo[1]);
        // Scaling happens only when the third segment is exactly unit=sec; any other unit, or
        // unit=sec in a later position, is read as milliseconds.
        if (subInfoList.length >= 3 && subInfoList[2].equals("unit=sec")) {
          duration *= 1000.0D;
        }

        // The cast truncates toward zero, so "S.A;dur=12.7" stores 12, and values outside int
        // range clamp to the int limits.
        applyValue(detail, name, (int)duration);
      } catch (Exception e) {
        StringBuilder errorMessage = new StringBuilder();
        errorMessage.append("ServerTiming header parse error, e = ");
        errorMessage.append(e.toString());
        LogFacade.warn("ServerTimingHeaderParser", errorMessage.toString());
      }

    }
  }
}
