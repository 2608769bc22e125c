// Stand-in for the activity-result helper library's callback: gets the result of a started activity.
package result;

import android.content.Intent;

public interface ActivityResultCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
