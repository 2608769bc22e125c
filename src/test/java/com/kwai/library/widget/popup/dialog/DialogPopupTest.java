/*
 * Runs DialogPopup.bindInput against a hand-built root view that holds an EditText with the
 * popup's input id.
 */
package com.kwai.library.widget.popup.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import resource.PopupIds;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogPopupTest {

    /** The builder's input text fills the input and its hint shows as the hint. */
    @Test
    public void inputTextIsTheTextAndInputHintIsTheHint() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogPopup.DialogBuilder builder = new DialogPopup.DialogBuilder(activity);
        // The builder fields are set directly; bindInput reads them from the builder given to the
        // popup constructor.
        builder.inputText = "prefilled";
        builder.inputHint = "hint";
        FrameLayout root = new FrameLayout(activity);
        EditText input = new EditText(activity);
        // The field gets PopupIds.input, the id under which the test expects bindInput to find it
        // in rootView.
        input.setId(PopupIds.input);
        root.addView(input);
        DialogPopup popup = new DialogPopup(builder);
        // Setting rootView directly lets bindInput run without the dialog being shown.
        popup.rootView = root;

        popup.bindInput();

        assertEquals("prefilled", input.getText().toString());
        assertEquals("hint", input.getHint().toString());
    }
}
