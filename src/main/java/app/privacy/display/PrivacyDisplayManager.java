package app.privacy.display;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kuaishou.merchant.core.App;

/**
 * Opens the agreement pages linked from the privacy prompts. The opener can be replaced (for
 * example by an in-app web page); the default one hands the link to a viewer activity.
 */
public final class PrivacyDisplayManager {

    /** Opens one agreement link. */
    public interface Opener {
        void open(String url);
    }

    private static final PrivacyDisplayManager INSTANCE = new PrivacyDisplayManager();

    @NonNull
    private Opener opener = PrivacyDisplayManager::openWithViewer;

    private PrivacyDisplayManager() {
    }

    public static PrivacyDisplayManager getInstance() {
        return INSTANCE;
    }

    @NonNull
    public Opener getOpener() {
        return opener;
    }

    private static void openWithViewer(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Context context = App.Companion.requireInstance().getApplication();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
