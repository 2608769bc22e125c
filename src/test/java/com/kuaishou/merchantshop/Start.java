package com.kuaishou.merchantshop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Device" entry point: mvn -B -q test -Dtest=Start [-Dstart.activity=.DelegateActivity | -Dstart.intent=&lt;intent URI&gt;]
 *   [-Dstart.click=STEP[,STEP...]] [-Dstart.screenshot=target/screen.png] [-Dstart.consent=同意]
 * With start.consent, the user first taps that text on the launcher's page (the privacy agreement)
 * and the app starts again with consent given, as on a device; then the activity or intent opens.
 * After the first screen it takes each step, then shows the screen that the app opened next. A step
 * TEXT taps the view whose text is TEXT (in a dialog first) or the link that reads TEXT in a text,
 * ~TEXT long-presses the view whose text is TEXT, #ID taps the view of that id, and
 * FIELD=TEXT types TEXT key by key into the field whose id or hint is FIELD (=TEXT: the field that
 * has the focus); {sms} in TEXT stands for the code that the back end's stand-in last sent; a step
 * LINK (scheme://...) opens the link, as a tap on it in another app does.
 * Robolectric has already created the Application named in the manifest; the run listener
 * LocalServer has started the back end's stand-in and pointed the app at it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installProviders(app);
        System.out.println("== application: " + app.getClass().getName() + " on SDK " + android.os.Build.VERSION.SDK_INT);
        String consent = System.getProperty("start.consent", "");
        if (!consent.isEmpty()) {
            Intent launcher = launcherIntent(app);
            System.out.println("== consent first: " + launcher.toUri(Intent.URI_INTENT_SCHEME));
            tap(app, Robolectric.buildActivity(activityClass(app, launcher), launcher).setup().get(), consent);
        }
        Intent intent = launchIntent(app);
        System.out.println("== intent: " + intent.toUri(Intent.URI_INTENT_SCHEME));
        Activity activity = Robolectric.buildActivity(activityClass(app, intent), intent).setup().get();
        for (int i = 0; i < 20; i++) {             // a second, with real time beside it for the page's background work
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }

        show(activity);
        for (String text : System.getProperty("start.click", "").split(",")) {
            if (text.isEmpty()) continue;
            activity = tap(app, activity, text);
            show(activity);
        }
    }

    /** Takes one step (taps TEXT or #ID, or types FIELD=TEXT) and answers the activity that the app opens then (or the same one). */
    static Activity tap(Application app, Activity activity, String text) throws Exception {
        if (text.contains("://")) {
            System.out.println("== open the link: " + text);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(text)));
        } else if (text.indexOf('=') >= 0) {
            String field = text.substring(0, text.indexOf('='));
            String typed = text.substring(text.indexOf('=') + 1).replace("{sms}", String.valueOf(LocalServer.lastSms()));
            System.out.println("== type into " + (field.isEmpty() ? "the focused field" : field) + ": " + typed);
            type(activity, field, typed);
        } else if (text.startsWith("~")) {
            View target = find(top(activity), text.substring(1));
            if (target == null) throw new IllegalStateException("nothing on the screen reads " + text.substring(1));
            System.out.println("== long-press: " + text.substring(1));
            while (!target.isLongClickable() && target.getParent() instanceof View) target = (View) target.getParent();
            target.performLongClick();
        } else if ((text.startsWith("#") ? findId(top(activity), text.substring(1)) : find(top(activity), text)) == null
                && tapLink(top(activity), text)) {
            System.out.println("== tap the link: " + text);
        } else {
            View target = text.startsWith("#") ? findId(top(activity), text.substring(1)) : find(top(activity), text);
            if (target == null) throw new IllegalStateException("nothing on the screen reads " + text);
            System.out.println("== tap: " + text);
            // as a touch does, the tap reaches the innermost view under it that takes clicks (an item of a list or grid)
            while (!target.isClickable() && target.getParent() instanceof View && !(target.getParent() instanceof android.widget.AdapterView)) target = (View) target.getParent();
            if (!target.isClickable() && target.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
            } else {
                target.performClick();
            }
        }
        Intent next = runAWhile(app);
        for (int hops = 0; next != null && next.getComponent() != null && hops < 10; hops++) {
            System.out.println("== started: " + next.toUri(Intent.URI_INTENT_SCHEME));
            activity = Robolectric.buildActivity(activityClass(app, next), next).setup().get();
            next = runAWhile(app);
        }
        return activity;
    }

    /** The class of the intent's activity; an activity-alias of the manifest stands for its target. */
    static Class<? extends Activity> activityClass(Application app, Intent intent) throws Exception {
        ResolveInfo r = app.getPackageManager().resolveActivity(intent, 0);
        String name = r != null && r.activityInfo.targetActivity != null ? r.activityInfo.targetActivity : intent.getComponent().getClassName();
        return Class.forName(name).asSubclass(Activity.class);
    }

    /**
     * Runs the app's main thread for three seconds and answers the activity it started meanwhile. When the
     * app ends its process (System.exit), a device starts it again for the activity it started: here
     * a new Application of the manifest's class is created on the same storage (its attachBaseContext
     * and onCreate run again), and the app goes on from there.
     */
    static Intent runAWhile(Application app) throws Exception {
        SecurityManager host = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(java.security.Permission perm) { }
            @Override public void checkExit(int status) { throw new ProcessEnd(status); }
        });
        try {
            // three seconds of the app's time, with real time beside them for the replies of the back end
            for (int i = 0; i < 60; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                Thread.sleep(50);
            }
        } catch (ProcessEnd end) {
            System.out.println("== the app ended its process (exit " + end.status + "); a device starts it again");
            Application restarted = app.getClass().getDeclaredConstructor().newInstance();
            java.lang.reflect.Method attach = android.content.ContextWrapper.class.getDeclaredMethod("attachBaseContext", android.content.Context.class);
            attach.setAccessible(true);
            attach.invoke(restarted, app.getBaseContext());
            installProviders(restarted);
            restarted.onCreate();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.setSecurityManager(host);
        }
        return resolve(app, shadowOf(app).getNextStartedActivity());
    }

    /**
     * The manifest's content providers, created and attached as a device does in each new process,
     * after the Application's attachBaseContext and before its onCreate (Robolectric itself creates
     * a provider only when a content resolver first asks for it).
     */
    public static void installProviders(Application app) throws Exception {
        android.content.pm.PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PROVIDERS | android.content.pm.PackageManager.GET_META_DATA);
        for (android.content.pm.ProviderInfo provider : info.providers) {
            android.content.ContentProvider created = Class.forName(provider.name)
                    .asSubclass(android.content.ContentProvider.class).getDeclaredConstructor().newInstance();
            created.attachInfo(app, provider);
            org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(provider.authority, created);
        }
    }

    /** The intent with the activity that it goes to, as the system resolves a link or action. */
    public static Intent resolve(Application app, Intent intent) {
        if (intent != null && intent.getComponent() == null) {
            ResolveInfo r = app.getPackageManager().resolveActivity(intent, 0);
            if (r != null) intent.setClassName(app, r.activityInfo.name);
        }
        return intent;
    }

    static final class ProcessEnd extends SecurityException {
        final int status;
        ProcessEnd(int status) { super("exit " + status); this.status = status; }
    }

    /** The window on top: the latest dialog that shows over this activity, else the activity's own. */
    public static View top(Activity activity) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.content.Context owner = d == null ? null : d.getContext();
        while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
            owner = ((android.content.ContextWrapper) owner).getBaseContext();
        }
        return d != null && d.isShowing() && owner == activity ? d.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    private static int toastsShown;

    static void show(Activity activity) throws Exception {
        View root = top(activity);
        System.out.println("== screen of " + activity.getClass().getName() + (root == activity.getWindow().getDecorView() ? "" : ", dialog on top")
            + " (" + root.getWidth() + "x" + root.getHeight() + ")");
        dump(root);
        com.kwai.library.widget.popup.toast.KSToast toast = com.kwai.library.widget.popup.toast.KSToast.getCurrentToast();
        if (toast != null) System.out.println("== toast: " + toast.builder.getText());
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > toastsShown) {   // a system toast shown since the last screen
            toastsShown = org.robolectric.shadows.ShadowToast.shownToastCount();
            System.out.println("== toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        String shot = System.getProperty("start.screenshot", "target/screenshots/" + activity.getClass().getSimpleName() + ".png");
        if (!shot.isEmpty()) screenshot(root, new File(shot));
    }

    public static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the link of a shown text whose words are TEXT (a link inside a longer text); false when none reads so. */
    public static boolean tapLink(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText() instanceof android.text.Spanned) {
            android.text.Spanned shown = (android.text.Spanned) ((TextView) v).getText();
            for (android.text.style.ClickableSpan link : shown.getSpans(0, shown.length(), android.text.style.ClickableSpan.class)) {
                if (text.contentEquals(shown.subSequence(shown.getSpanStart(link), shown.getSpanEnd(link)).toString().trim())) {
                    link.onClick(v);
                    return true;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tapLink(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    public static View findId(View v, String id) {
        if (v.getId() != View.NO_ID && id.equals(idName(v)) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findId(g.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A shown field whose id or hint is FIELD. */
    static View findField(View v, String field) {
        if (v.isShown() && ((v.getId() != View.NO_ID && field.equals(idName(v)))
                || (v instanceof TextView && ((TextView) v).getHint() != null && field.contentEquals(((TextView) v).getHint())))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findField(g.getChildAt(i), field);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types key by key into the field (named by id or hint, else the focused one), as a keyboard does. */
    public static void type(Activity activity, String field, String text) {
        if (!field.isEmpty()) {
            View target = findField(top(activity), field);
            if (target == null) throw new IllegalStateException("no field on the screen is named " + field);
            target.requestFocus();
        }
        for (char c : text.toCharArray()) {
            View focused = top(activity).findFocus();
            if (!(focused instanceof android.widget.EditText)) throw new IllegalStateException("no field has the focus to type " + c);
            android.text.Editable editable = ((android.widget.EditText) focused).getText();
            editable.insert(((android.widget.EditText) focused).getSelectionEnd() < 0 ? editable.length() : ((android.widget.EditText) focused).getSelectionEnd(), String.valueOf(c));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static Intent launchIntent(Application app) throws Exception {
        String uri = System.getProperty("start.intent", "");
        String act = System.getProperty("start.activity", "");
        if (!uri.isEmpty()) {                      // e.g. intent:#Intent;component=com.kuaishou.merchantshop/.PrivacyActivity;end
            Intent i = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
            if (i.getComponent() == null) {
                ResolveInfo r = app.getPackageManager().resolveActivity(i, 0);
                i.setClassName(app, r.activityInfo.name);
            }
            return i;
        }
        if (!act.isEmpty()) return new Intent().setClassName(app, act.startsWith(".") ? app.getPackageName() + act : act);
        return launcherIntent(app);
    }

    static Intent launcherIntent(Application app) {
        Intent i = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (i == null) {                           // fall back: MAIN/LAUNCHER from the manifest
            Intent q = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> l = app.getPackageManager().queryIntentActivities(q, 0);
            if (l.isEmpty()) throw new IllegalStateException("no LAUNCHER activity in the manifest");
            i = q.setClassName(app, l.get(0).activityInfo.name);
        }
        return i;
    }

    /** Prints the texts of visible TextViews, top-to-bottom, left-to-right. */
    static void dump(View root) {
        List<TextView> found = new ArrayList<>();
        collect(root, found);
        found.sort(Comparator.comparingInt((TextView t) -> pos(t)[1]).thenComparingInt(t -> pos(t)[0]));
        for (TextView v : found) {
            String id = v.getId() == View.NO_ID ? "" : "#" + idName(v);
            int[] p = pos(v);
            System.out.println("[" + p[0] + "," + p[1] + "] " + v.getClass().getSimpleName() + id + ": " + v.getText());
        }
    }

    static void collect(View v, List<TextView> out) {
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    static int[] pos(View v) { int[] p = new int[2]; v.getLocationOnScreen(p); return p; }

    static String idName(View v) {
        try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return Integer.toHexString(v.getId()); }
    }

    static void screenshot(View root, File f) throws Exception {
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        f.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
        System.out.println("== screenshot: " + f + " (" + f.length() + " bytes)");
    }
}
