/*
 * Builds an activity whose content view has a background drawable and destroys it, while the test
 * method still holds the activity and the view. It then forces a garbage collection, calls
 * LeakFixer's low-memory entry point, and expects that background to be gone.
 */
package app.stability.oom;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.kuaishou.merchantshop.ShopStart;
import com.kwai.performance.stability.oom.leakfix.base.LowMemoryLevel;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The destroyed-activity leak fix: an activity still held after its destroy has its backgrounds cleared on low memory. */
@RunWith(RobolectricTestRunner.class)
public class LeakFixerTest {

    @Test
    public void aLeakedActivityIsClearedAfterAGarbageCollection() {
        ShopStart.withConsent();
        Application app = RuntimeEnvironment.getApplication();
        LeakFixer fixer = new LeakFixer();
        // The fixer is initialised with the application before the page is built and destroyed.
        fixer.init(app);
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        View content = new View(page.get());
        page.get().setContentView(content);
        content.setBackground(new ColorDrawable(0xFFFFFFFF));
        assertNotNull(content.getBackground());
        // The controller and the content view stay referenced from this method, so the destroyed
        // activity remains reachable, which is the leaked case.
        page.pause().stop().destroy();

        // a garbage collection runs before the low-memory callback; the page itself stays held (leaked)
        WeakReference<Object> probe = new WeakReference<>(new Object());
        // System.gc is only a request; waiting until an unreachable object's weak reference clears
        // shows that at least one collection has run.
        while (probe.get() != null) {
            System.gc();
        }
        // The method name is used as it stands; LOW is the level passed in.
        fixer.beldaToOnLowMemory(app, LowMemoryLevel.LOW);

        // A null background shows the fixer reached the destroyed activity's view tree and cleared
        // it.
        assertNull(content.getBackground());
    }
}
