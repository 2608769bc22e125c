package entry;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.App;

import app.util.UrlRouter;

/**
 * Opens the page an entry intent of the main page points at: the link of a tapped push, or the
 * deep link the app was launched with. Each intent is handled once.
 */
public final class EntryIntentHandler {

    /** Extra holding the link of a push notification. */
    public static final String EXTRA_PUSH_URL = "pushUrl";

    private static final EntryIntentHandler INSTANCE = new EntryIntentHandler();
    private static final String EXTRA_HANDLED = "entry_intent_handled";

    private EntryIntentHandler() {
    }

    public static EntryIntentHandler getInstance() {
        return INSTANCE;
    }

    /** Opens the link of a tapped push notification, if the intent carries one. */
    public void handlePushIntent(@Nullable Intent intent) {
        if (intent == null || intent.getBooleanExtra(EXTRA_HANDLED, false)) {
            return;
        }
        String url = intent.getStringExtra(EXTRA_PUSH_URL);
        if (TextUtils.isEmpty(url)) {
            url = intent.getStringExtra(UrlRouter.JUMP_URL_KEY);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        intent.putExtra(EXTRA_HANDLED, true);
        UrlRouter.openUrl(url);
    }

    /**
     * Opens the deep link the app was launched with, if the intent carries one. A link of the page
     * that holds the intent (ksshop://home for the main page) has brought the user there already:
     * opening it again would start that page anew, and so on without end.
     */
    public void handleLaunchIntent(@Nullable Intent intent) {
        if (intent == null || intent.getBooleanExtra(EXTRA_HANDLED, false)) {
            return;
        }
        Uri data = intent.getData();
        if (data == null || TextUtils.isEmpty(data.toString()) || leadsToItsOwnPage(intent, data)) {
            return;
        }
        intent.putExtra(EXTRA_HANDLED, true);
        UrlRouter.openDeepLink(data.toString());
    }

    private static boolean leadsToItsOwnPage(Intent intent, Uri data) {
        ComponentName page = intent.getComponent();
        App current = App.Companion.getOrCreateInstance();
        Application app = current == null ? null : current.getApplication();
        if (page == null || app == null) {
            return false;
        }
        ResolveInfo target = app.getPackageManager()
                .resolveActivity(new Intent(Intent.ACTION_VIEW, data).setPackage(app.getPackageName()), 0);
        return target != null && page.getClassName().equals(target.activityInfo.name);
    }
}
