package com.kuaishou.merchantshop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.startup4.PushInitTask;

import com.kuaishou.biz_privacy.PrivacyUtils;
import com.kuaishou.merchant.core.FreshApp;
import com.kwai.android.dispatcher.KwaiPush;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test support: the app's start for a user who agreed to the privacy terms earlier, as a device
 * runs it. Consent is stored as the app stores it, then a new process starts: a new
 * MerchantApplication of the manifest on the same storage, attached and created.
 */
public final class ShopStart {

    private ShopStart() {
    }

    public static MerchantApplication withConsent() {
        Application base = RuntimeEnvironment.getApplication();
        FreshApp.init(base);
        base.getSharedPreferences(PrivacyUtils.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(PrivacyUtils.KEY_SHOW_STATE, true).commit();
        PrivacyUtils.hasApproved = false;
        MerchantApplication app = new MerchantApplication();
        app.attachBaseContext(base.getBaseContext());
        app.onCreate();
        // the scheduler runs each start task once per JVM; the push SDK's setup, which FreshApp
        // clears, belongs to each process, so a later start in the JVM runs the push task again
        if (KwaiPush.getClickInterceptors().isEmpty()) {
            PushInitTask.INSTANCE.run();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return app;
    }

    /**
     * A new user asks for a code, as on the login page: the app's start, the phone typed, the
     * agreement box ticked and the code button tapped. Answers the code page.
     */
    public static com.kuaishou.biz_account.loginv2.view.SMSCodeActivity askForCode(String phone) throws Exception {
        MerchantApplication app = withConsent();
        Robolectric.buildActivity(PrivacyActivity.class, Start.launchIntent(app)).setup();
        Activity login = open(com.kuaishou.biz_account.loginv2.view.LoginActivityV2.class);
        Start.type(login, "mobile_input", phone);
        android.widget.CheckBox agreed = (android.widget.CheckBox) Start.findId(Start.top(login), "U");
        if (!agreed.isChecked()) {
            agreed.performClick();
        }
        String before = LocalServer.lastSms();
        Start.find(Start.top(login), "n").performClick();
        runUntil(() -> !java.util.Objects.equals(LocalServer.lastSms(), before));
        return open(com.kuaishou.biz_account.loginv2.view.SMSCodeActivity.class);
    }

    /** Signs a new user in with the code that the back end sent; answers the home page it lands on. */
    public static com.kuaishou.biz_misc.MainActivity signIn(String phone) throws Exception {
        Activity code = askForCode(phone);
        Start.type(code, "verification_code", LocalServer.lastSms());
        return open(com.kuaishou.biz_misc.MainActivity.class);
    }

    /** The activity of the type that the app starts (waiting for it up to 10 s), created and shown. */
    public static <T extends Activity> T open(Class<T> type) throws InterruptedException {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** The intent with which the app starts an activity of the type (waiting for it up to 10 s). */
    public static Intent started(Class<? extends Activity> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        runUntil(() -> {
            Intent next;
            while (found[0] == null && (next = Start.resolve(RuntimeEnvironment.getApplication(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        if (found[0] == null) {
            throw new AssertionError("the app did not start " + type.getSimpleName());
        }
        return found[0];
    }

    /** Runs the main thread, with real time beside it for the back end's replies, until done (10 s at most). */
    public static boolean runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }
}
