package com.kuaishou.merchantshop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.startup4.InAppNotificationInitTask;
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
        try {
            Start.installProviders(app);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        app.onCreate();
        // the scheduler runs each start task once per JVM; the push SDK's setup, which FreshApp
        // clears, belongs to each process, so a later start in the JVM runs the push task again
        if (KwaiPush.getClickInterceptors().isEmpty()) {
            PushInitTask.INSTANCE.run();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // so does the in-app notices' setup, which follows the pages of the process that ran it
        if (com.kwai.inapplib.core.utils.ActivityContext.getInstance().getContext() != base) {
            InAppNotificationInitTask.INSTANCE.runOnMainProcess();
        }
        return app;
    }

    /**
     * A new user asks for a code, as on the login page: the app's start, the phone typed, the
     * agreement box ticked and the code button tapped. Answers the code page.
     */
    public static com.kuaishou.biz_account.loginv2.view.SMSCodeActivity askForCode(String phone) throws Exception {
        start();
        return codeOnLoginPage(phone);
    }

    /** The app started from the launcher (a new process) for a user who agreed earlier. */
    public static MerchantApplication start() throws Exception {
        MerchantApplication app = withConsent();
        Robolectric.buildActivity(PrivacyActivity.class, Start.launchIntent(app)).setup();
        return app;
    }

    /** The same on the login page that the app opens now (to add an account, say). */
    public static com.kuaishou.biz_account.loginv2.view.SMSCodeActivity codeOnLoginPage(String phone) throws Exception {
        Activity login = open(com.kuaishou.biz_account.loginv2.view.LoginActivityV2.class);
        Start.type(login, "mobile_input", phone);
        android.widget.CheckBox agreed = (android.widget.CheckBox) Start.findId(Start.top(login), "U");
        if (!agreed.isChecked()) {
            agreed.performClick();
        }
        String before = LocalServer.lastSms();
        Start.find(Start.top(login), "获取验证码").performClick();
        runUntil(() -> !java.util.Objects.equals(LocalServer.lastSms(), before));
        return open(com.kuaishou.biz_account.loginv2.view.SMSCodeActivity.class);
    }

    /** Signs a new user in with the code that the back end sent; answers the home page it lands on. */
    public static com.kuaishou.biz_misc.MainActivity signIn(String phone) throws Exception {
        return enterCode(askForCode(phone));
    }

    /** Signs in on the login page that the app opens now; answers the home page it lands on. */
    public static com.kuaishou.biz_misc.MainActivity signInOnLoginPage(String phone) throws Exception {
        return enterCode(codeOnLoginPage(phone));
    }

    private static com.kuaishou.biz_misc.MainActivity enterCode(Activity code) throws Exception {
        Start.type(code, "verification_code", LocalServer.lastSms());
        return open(com.kuaishou.biz_misc.MainActivity.class);
    }

    /**
     * Another user signs in on their own phone (the passport's code request and code sign-in, as
     * that phone's app sends them); answers their user id.
     */
    public static String signInElsewhere(String phone) throws java.io.IOException {
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
        String host = System.getProperty(app.config9.HostConfig.SERVER_SETTING);
        client.newCall(new okhttp3.Request.Builder().url(host + "/pass/kuaishou/sms/code")
                .post(new okhttp3.FormBody.Builder().add("phone", phone).build()).build()).execute().close();
        okhttp3.Request login = new okhttp3.Request.Builder().url(host + "/pass/kuaishou/login/mobileCode")
                .post(new okhttp3.FormBody.Builder().add("phone", phone).add("smsCode", LocalServer.lastSms()).build()).build();
        try (okhttp3.Response answer = client.newCall(login).execute()) {
            return com.google.gson.JsonParser.parseString(answer.body().string()).getAsJsonObject().get("userId").getAsString();
        }
    }

    /** Opens the link as a tap on it in another app does: the activity the system finds for it, created and shown. */
    public static Activity openLink(String link) throws Exception {
        Intent intent = Start.resolve(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)));
        return Robolectric.buildActivity(Start.activityClass(RuntimeEnvironment.getApplication(), intent), intent).setup().get();
    }

    /**
     * Taps the text on the activity's screen (waiting for it up to 10 s), as a touch does: the view
     * under it that takes clicks gets it (the list, for an item of a list or grid).
     */
    public static void tap(Activity activity, String text) throws InterruptedException {
        runUntil(() -> Start.find(Start.top(activity), text) != null);
        android.view.View target = Start.find(Start.top(activity), text);
        if (target == null) {
            throw new AssertionError("nothing on the screen reads " + text);
        }
        while (!target.isClickable() && target.getParent() instanceof android.view.View
                && !(target.getParent() instanceof android.widget.AdapterView)) {
            target = (android.view.View) target.getParent();
        }
        if (!target.isClickable() && target.getParent() instanceof android.widget.AdapterView) {
            // an item of a list or grid: the list takes the tap for it
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) target.getParent();
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
        } else {
            target.performClick();
        }
    }

    /**
     * The user puts a finger on the view near its top, pulls it 400 px down and lets go (a
     * pull-to-refresh layout refreshes).
     */
    public static void pullDown(android.view.View view) {
        long down = android.os.SystemClock.uptimeMillis();
        int[][] moves = {{android.view.MotionEvent.ACTION_DOWN, 20}, {android.view.MotionEvent.ACTION_MOVE, 60},
            {android.view.MotionEvent.ACTION_MOVE, 240}, {android.view.MotionEvent.ACTION_MOVE, 420},
            {android.view.MotionEvent.ACTION_UP, 420}};
        for (int[] move : moves) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                move[0], view.getWidth() / 2f, move[1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * The cards of the home tab of the main page, once the home page has them (waiting up to 10 s),
     * laid out as on a phone's screen.
     */
    public static androidx.recyclerview.widget.RecyclerView homeCards(com.kuaishou.biz_misc.MainActivity main) throws InterruptedException {
        androidx.recyclerview.widget.RecyclerView[] cards = new androidx.recyclerview.widget.RecyclerView[1];
        runUntil(() -> {
            for (androidx.fragment.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
                androidx.fragment.app.Fragment page = tab.isAdded() ? tab.getChildFragmentManager().findFragmentByTag("holder") : null;
                if (page != null && page.getView() != null) {
                    cards[0] = page.getView().findViewById(R.id.home_recyclerView);
                }
            }
            return cards[0] != null && cards[0].getAdapter() != null && cards[0].getAdapter().getItemCount() > 2;
        });
        cards[0].measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(6000, android.view.View.MeasureSpec.EXACTLY));
        cards[0].layout(0, 0, 1080, 6000);
        return cards[0];
    }

    /** The fragment of the type that the page shows, at any depth (null if none). */
    public static <T extends androidx.fragment.app.Fragment> T fragment(androidx.fragment.app.FragmentManager fragments, Class<T> type) {
        for (androidx.fragment.app.Fragment fragment : fragments.getFragments()) {
            T found = type.isInstance(fragment) ? type.cast(fragment)
                    : fragment.isAdded() ? fragment(fragment.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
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

    /** The user leaves the app (the home button): each page of it on the screen pauses and stops. */
    public static void leave() throws ReflectiveOperationException {
        java.lang.reflect.Method stop = Activity.class.getDeclaredMethod("performStop", boolean.class, String.class);
        stop.setAccessible(true);
        for (Activity page : new java.util.ArrayList<>(com.kuaishou.merchant.core.App.Companion.getInstance().getCreatedActivities())) {
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(page);
            stop.invoke(page, false, "leave");
        }
    }

    /** Runs the main thread, with real time beside it for the back end's replies, until done (10 s at most). */
    public static boolean runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    /**
     * The message tab of a new shop's main page, as its user reaches it: the new shop's task pop-up
     * closed through its button (the back key can't close it), then 消息 of the bottom bar tapped
     * (the home's app list has a 消息 app too).
     */
    public static void messageTab(com.kuaishou.biz_misc.MainActivity main) throws InterruptedException {
        home.task.dialog.ChallengePopupDialog[] popUp = new home.task.dialog.ChallengePopupDialog[1];
        runUntil(() -> (popUp[0] = fragment(main.getSupportFragmentManager(), home.task.dialog.ChallengePopupDialog.class)) != null);
        Start.find(popUp[0].buttonLayout, "去完成").performClick();
        android.view.View[] tab = new android.view.View[1];
        runUntil(() -> (tab[0] = Start.find(Start.findId(Start.top(main), "bottom_navigation"), "消息")) != null);
        while (!tab[0].isClickable()) {
            tab[0] = (android.view.View) tab[0].getParent();
        }
        tab[0].performClick();
        runUntil(() -> Start.findId(Start.top(main), "cs_search_button") != null);
    }
}
