/*
 * Recognizes CSS-style cubic-bezier(...) timing strings and splits them into their four numeric
 * control-point values, logging a parse failure instead of throwing it.
 */
package easing;

import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.ErrorLogger;

public class CubicBezierParser {

  /**
   * 正则出来所有贝塞尔曲线的数值
   * /^cubic-bezier\(([0-9., ]+)\)$/ used
   */
  public static final String CUBIC_BEZIER_PATTERN = "^cubic-bezier\\(([0-9., ]+)\\)$";

  public static boolean isCubicBezier(String str) {
    // A non-sentinel result from the PatchProxy hook is returned in place of the method body.
    Object proxyResult = PatchProxy.applyOneRefs(str, null, CubicBezierParser.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    return Pattern.matches(
            CUBIC_BEZIER_PATTERN,
            str
    );
  }

    public static List<Float> parseControlPoints(String str) {
        Object proxyResult = PatchProxy.applyOneRefs(str, null, CubicBezierParser.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (List<Float>) proxyResult;
        }
        List<Float> result = new ArrayList<Float>();
        Pattern pattern = Pattern.compile(CUBIC_BEZIER_PATTERN);
        Matcher matcher = pattern.matcher(str);
        try {
            if (matcher.find()) {
                String data = matcher.group(1);
                if (TextUtils.isEmpty(data)) {
                    return result;
                }
                String[] arr = data.split(",");
                // Any count other than four leaves the list empty. Float.valueOf trims the spaces,
                // so "cubic-bezier(0.25, 0.1, 0.25, 1)" gives [0.25, 0.1, 0.25, 1.0].
                if (arr != null && arr.length == 4) {
                    for (int ii = 0; ii < arr.length; ii++) {
                        result.add(Float.valueOf(arr[ii]));
                    }
                }
            }
        } catch (Exception e) {
            // A malformed part such as "1.2.3" throws NumberFormatException, and values parsed
            // before it stay in the returned list.
            ErrorLogger.logError("解析动画表达式正则报错了，解析内容为：" + str, e);
        }
        return result;
    }
}
