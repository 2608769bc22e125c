package entry;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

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

    /** Opens the deep link the app was launched with, if the intent carries one. */
    public void handleLaunchIntent(@Nullable Intent intent) {
        if (intent == null || intent.getBooleanExtra(EXTRA_HANDLED, false)) {
            return;
        }
        Uri data = intent.getData();
        if (data == null || TextUtils.isEmpty(data.toString())) {
            return;
        }
        intent.putExtra(EXTRA_HANDLED, true);
        UrlRouter.openDeepLink(data.toString());
    }
}
