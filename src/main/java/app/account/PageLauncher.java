/*
 * Plugin contract to initialize with a context, start pages from an activity and build Intents by
 * type. The PublishSubject arguments must be non-null.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import io.reactivex.subjects.PublishSubject;

public interface PageLauncher extends BasePlugin {
    void init(Context context);
    void startPage(Activity activity, @NonNull PublishSubject<Intent> subject);
    void startPageForResult(Activity activity, int requestCode, @NonNull PublishSubject<Intent> subject);
    Intent buildIntent(Activity activity, int type, boolean newTask);
}
