/*
 * Turns a status code into a label: 0 is success, 1 is error, and any other value is unknown.
 */
package app.image.fetch;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.STRICT)
public class FetchStatus {

  public static String describe(int status) {
    switch (status) {
      case 0:
        return "success";
      case 1:
        return "error";
    }

    return "unknown";
  }
}
