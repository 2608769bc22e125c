/*
 * Checks the album picker's lifecycle. After initAlbum has run on the application, the built
 * activity stays open and shows an AlbumFragment as its first fragment. Back then finishes it with
 * RESULT_CANCELED.
 */
package com.velbeno.gifshow.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import albumimage.AlbumInitializer;

import com.velbeno.gifshow.album.home.AlbumFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 65: the album picker opens once the album part is set up, and going back cancels the pick. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlbumActivityTest {

    @Test
    public void opensAfterSetupAndBackCancels() {
        // initAlbum runs before the activity is built, so the picker finds the album set up when
        // it is created.
        AlbumInitializer.initAlbum(RuntimeEnvironment.getApplication());
        AlbumActivity picker = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        assertFalse(picker.isFinishing());
        assertTrue(picker.getSupportFragmentManager().getFragments().get(0) instanceof AlbumFragment);

        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        // The result code read through the shadow is what the caller of the picker would receive.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }
}
