// Stand-in for page intent helper: safe reads of intent extras.
package pageutils;

import android.content.Intent;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * Reads intent extras without failing on a null intent or extras that cannot be unparceled.
 */
public final class IntentUtils2 {
  private IntentUtils2() {
  }

  public static Serializable getSerializableExtra(@Nullable Intent intent, String key) {
    return util.IntentUtils2.getSerializableExtra(intent, key);
  }
}
