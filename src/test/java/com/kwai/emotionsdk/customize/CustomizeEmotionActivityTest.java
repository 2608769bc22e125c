/*
 * Builds the custom-sticker activity through create, start and resume, then checks its fragments
 * for the sticker list.
 */
package com.kwai.emotionsdk.customize;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 34: the custom-sticker page opens with its sticker list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomizeEmotionActivityTest {

    @Test
    public void stickerPageShowsTheStickerList() {
        CustomizeEmotionActivity page = Robolectric.buildActivity(CustomizeEmotionActivity.class).setup().get();
        boolean listShown = false;
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            // The |= keeps the flag set once any CustomizeEmotionFragment has a created view; a
            // fragment whose view is still null does not count.
            listShown |= fragment instanceof CustomizeEmotionFragment && fragment.getView() != null;
        }
        assertTrue(listShown);
    }
}
