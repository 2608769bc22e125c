/*
 * Small string helpers: a blank check and a join that skips null items.
 */
package face.verify.util;

import java.util.Collection;
import java.util.Iterator;

public class StringUtils2 {

  public static final int DEFAULT_LIMIT = 20;

  public static boolean isBlank(String str) {
    // trim() strips surrounding whitespace, so "  " counts as blank.
    if (str == null || "".equals(str.trim())) {
      return true;
    }
    return false;
  }

  public static <T> String joinWithSeparator(Collection<T> data, String separator) {
    if (data == null || data.isEmpty()) {
      return "";
    }
    StringBuilder result = new StringBuilder();
    Iterator<T> iterator = data.iterator();
    while (iterator.hasNext()) {
      T obj = iterator.next();
      if (obj != null) {
        result.append(obj.toString());
        result.append(separator);
      }
    }

    // Drops the trailing separator, e.g. ["a", null, "b"] with "," builds "a,b," and returns
    // "a,b".
    int index = result.lastIndexOf(separator);
    if (-1 != index) {
      result.delete(index, result.length());
    }

    return result.toString();
  }
}
