/*
 * Receives an activity result with its request code, and the nested launcher starts an intent tied
 * to one such callback.
 */
package router2;

import android.content.Intent;

public interface ActivityResultCallback2 {

  void onActivityResult(int requestCode, int resultCode, Intent intent);

  interface ActivityResultLauncher {
    void startActivityForCallback(Intent intent, int requestCode, ActivityResultCallback2 callback);
  }

}
