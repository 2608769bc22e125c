/*
 * Checks the image preview path. ImageDetailActivity.openActivity, called from a plain host
 * activity with a source rectangle and JsPreviewImageParams, starts ImageDetailActivity. That
 * activity places an ImageDetailFragment in android.R.id.content, with the params in its arguments
 * under MEDIA_PREVIEW_IMAGE_INFO. ImageManager.init runs first so the image pipeline exists before
 * the viewer is built, and a click on the fragment's root view finishes the activity.
 */
package com.kuaishou.merchant.core.previewImage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.kuaishou.merchant.core.previewImage.bean.JsPreviewImageParams;
import com.kuaishou.merchant.core.previewImage.bean.ImageStyle;

import com.velbeno.image.ImageInitParams;
import com.velbeno.image.ImageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import preview.ImageDetailFragment;

/** Job 32: tapping a chat image opens the full-screen viewer with that image; a tap closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageDetailActivityTest {

    @Test
    public void imageOpensFullScreenAndATapCloses() {
        // the start's image module sets up the image pipeline before any screen shows
        ImageManager.init(RuntimeEnvironment.getApplication(), new ImageInitParams("{}"));
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // The params carry the URL, an empty string, 3 and a default ImageStyle; only the URL is
        // checked later.
        JsPreviewImageParams params = new JsPreviewImageParams("https://img.example/a.png", "", 3, new ImageStyle());
        // The Rect gives the source bounds at the origin, 10 by 10; its use is not checked below.
        ImageDetailActivity.openActivity(chat, new Rect(0, 0, 10, 10), params);
        Intent opened = shadowOf(chat).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), opened.getComponent().getClassName());

        ImageDetailActivity viewer = Robolectric.buildActivity(ImageDetailActivity.class, opened).setup().get();
        // The fragment is looked up by the content container id, so the viewer must add it there
        // rather than in a layout of its own.
        Fragment fragment = viewer.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(fragment instanceof ImageDetailFragment);
        // Reading the arguments back proves the params crossed both the intent and the fragment
        // Bundle as a Parcelable with the URL intact.
        JsPreviewImageParams shown = fragment.getArguments().getParcelable(ImageDetailActivity.MEDIA_PREVIEW_IMAGE_INFO);
        assertEquals("https://img.example/a.png", shown.getImageUrl());

        View root = fragment.getView();
        // A click on the root view, not on the image itself, is enough to close; isFinishing turns
        // true as soon as finish() has been called.
        root.performClick();
        assertTrue(viewer.isFinishing());
    }
}
