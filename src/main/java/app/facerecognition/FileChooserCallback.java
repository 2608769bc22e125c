/*
 * Contract for a web page's file picker: open the chooser with accept type and result callbacks,
 * then receive permission and activity results.
 */
package app.facerecognition;

import android.content.Intent;
import android.net.Uri;

import com.kuaishou.webkit.ValueCallback;

import java.util.List;

public interface FileChooserCallback {

    void openFileChooser(String acceptType, boolean extraMediaOptions, ValueCallback<Uri[]> resultMsg, ValueCallback<Uri> message);

    void onPermissionResult(List<String> grantedList);
    void onActivityResult(int requestCode, int resultCode, Intent data);

}
