/*
 * Drives TaskDialogManager directly with hand-built DialogInfoData against a bare Fragment hosted
 * in a Robolectric activity, checking which dialog class a pop-up type selects, that one pop-up is
 * not shown twice, and that tapping its image or button closes it and starts an activity. Each
 * test first initialises FreshApp and the image pipeline, then attaches the home fragment with
 * commitNow, so it is added before showDialogs puts the dialogs into its child fragment manager.
 * After every show or click the main looper is idled, because the fragment transactions and the
 * dialog's appearance only happen once queued main-thread work runs.
 */
package home.task.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kuaishou.biz_home.homepage.model.bean.task.DialogInfoData;
import com.kuaishou.biz_home.homepage.model.bean.task.TextBean;
import com.kuaishou.merchant.core.FreshApp;
import com.velbeno.image.ImageInitParams;
import com.velbeno.image.ImageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import singleton.Singleton;

/** Job 26: a task pop-up the home data carries shows once over the home page and its image opens its link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskDialogManagerTest {

    /**
     * Type 7 with a background picture selects the image pop-up; passing the same info twice
     * checks that the manager does not stack a second copy of it.
     */
    @Test
    public void imagePopUpShowsOnceAndItsImageOpensTheLink() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        ImageManager.init(app, new ImageInitParams("{}"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment home = new Fragment();
        // Added without a container id, so the fragment has no view of its own; it only serves as
        // the parent whose child fragment manager holds the pop-ups.
        host.getSupportFragmentManager().beginTransaction().add(home, "home").commitNow();
        DialogInfoData info = new DialogInfoData();
        info.mId = 4242L;
        info.mType = 7;
        info.mBackGround = new DialogInfoData.BackGroundBean();
        info.mBackGround.mPicUrl = "https://cdn.example/task.webp";
        info.mBackGround.jumpUrl = "https://shop.example/task/4242";

        // the home page's data presenter hands the pop-ups of the loaded home data over like this
        TaskDialogManager manager = Singleton.get(TaskDialogManager.class);
        manager.showDialogs(home, Collections.singletonList(info));
        // The same DialogInfoData object again, so anything the manager derives from it, such as
        // its tag, is identical to the first call.
        manager.showDialogs(home, Collections.singletonList(info));
        ShadowLooper.idleMainLooper();

        // One child fragment after two showDialogs calls: the second call was dropped rather than
        // queued.
        assertTrue(home.getChildFragmentManager().getFragments().size() == 1);
        // The dialog is looked up under info.toString(), so the manager tags each pop-up with that
        // string; the cast fails if the type chose another dialog class.
        ImageTaskDialog dialog = (ImageTaskDialog) home.getChildFragmentManager().findFragmentByTag(info.toString());
        assertTrue(dialog.getDialog().isShowing());
        // The click should both close the dialog and start an activity for jumpUrl; the two
        // assertions below check those two effects.
        dialog.imageView.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
        // Only checks that an Intent was started; its target URL is not compared.
        assertNotNull(shadowOf(host).getNextStartedActivity());
    }

    /**
     * Type 1 takes the challenge layout, whose title and single button are filled from mTitle and
     * mButtonList.
     */
    @Test
    public void challengePopUpShowsItsTitleAndItsButtonOpensTheLink() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        ImageManager.init(app, new ImageInitParams("{}"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment home = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(home, "home").commitNow();
        // any type but the image pop-up's (7) is a challenge pop-up
        DialogInfoData info = new DialogInfoData();
        info.mId = 4343L;
        info.mType = 1;
        info.mTitle = new TextBean();
        info.mTitle.mText = "本周挑战赛";
        DialogInfoData.ButtonListBean join = new DialogInfoData.ButtonListBean();
        join.mText = "去参加";
        join.mJumpUrl = "https://shop.example/task/4343";
        join.mHighlight = true;
        // With a one-item list the button is child 0 of buttonLayout, which the lookups below rely
        // on.
        info.mButtonList = Collections.singletonList(join);

        Singleton.get(TaskDialogManager.class).showDialogs(home, Collections.singletonList(info));
        ShadowLooper.idleMainLooper();

        ChallengePopupDialog dialog = (ChallengePopupDialog) home.getChildFragmentManager().findFragmentByTag(info.toString());
        assertTrue(dialog.getDialog().isShowing());
        assertEquals("本周挑战赛", dialog.titleView.getText().toString());
        // The button is built as a TextView, so its label can be read directly from the child
        // view.
        assertEquals("去参加", ((android.widget.TextView) dialog.buttonLayout.getChildAt(0)).getText().toString());
        dialog.buttonLayout.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
        assertNotNull(shadowOf(host).getNextStartedActivity());
    }
}
