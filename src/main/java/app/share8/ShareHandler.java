/*
 * Pluggable share channel. shouldHandle and isSupported report whether it applies, share runs on a
 * worker thread and reports through ShareCallback, and handleIntent processes an incoming Intent.
 */
package app.share8;

import android.content.Intent;

import androidx.annotation.WorkerThread;
import androidx.fragment.app.FragmentActivity;

import com.kwai.middleware.sharekit.model.ShareRequestBase;

public interface ShareHandler {

    boolean shouldHandle(int type, boolean flag, boolean otherFlag);

    boolean handleIntent(Intent intent);

    @WorkerThread
    void share(FragmentActivity fragmentActivity, ShareRequestBase shareRequestBase, ShareCallback shareCallback);

    boolean isSupported();
}
