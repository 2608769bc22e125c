/*
 * Checks ViewPreloadManager's per-key cache. Two views go in under one key through its private
 * cacheView, called by reflection. acquireCachedView must then hand out each view once and answer
 * null after that.
 */
package com.kuaishou.merchant.preload.view;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewPreloadManagerTest {

    /** Two views kept under one key are handed out one each, then the key is empty. */
    @Test
    public void eachCachedViewIsAcquiredOnce() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        View first = new View(new MutableContextWrapper(app));
        View second = new View(new MutableContextWrapper(app));
        // cacheView is private, so setAccessible has to run before invoke calls it on the
        // singleton INSTANCE.
        Method cacheView = ViewPreloadManager.class.getDeclaredMethod("cacheView", String.class, View.class);
        cacheView.setAccessible(true);
        cacheView.invoke(ViewPreloadManager.INSTANCE, "card", first);
        cacheView.invoke(ViewPreloadManager.INSTANCE, "card", second);

        View a = ViewPreloadManager.INSTANCE.acquireCachedView(app, "card");
        View b = ViewPreloadManager.INSTANCE.acquireCachedView(app, "card");

        // assertNotSame proves that the two calls did not hand out one view twice.
        assertNotSame(a, b);
        // A third call finds the key empty after both views were taken.
        assertNull(ViewPreloadManager.INSTANCE.acquireCachedView(app, "card"));
    }
}
