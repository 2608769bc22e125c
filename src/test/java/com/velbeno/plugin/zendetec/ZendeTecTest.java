/*
 * Checks that showDialogStream refuses a dialog model whose only show type is tachTemplateDialog
 * with a template id the host cannot use. The stream emits no value and fails with a
 * CallbackResult whose error code is 10016, and the model's current type stays null.
 */
package com.velbeno.plugin.zendetec;

import static org.junit.Assert.assertNull;

import android.app.Application;
import android.util.Pair;

import com.google.gson.JsonObject;
import com.velbeno.plugin.zendetec.model.ShowAnyResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZendeTecTest {

    @Test
    public void templateDialogTheHostCannotUseIsNotChosen() {
        ZendeTec zendeTec = new ZendeTec();
        ShowAnyResponse.ShowDialogModel model = new ShowAnyResponse.ShowDialogModel();
        model.mShowTypes = Collections.singletonList("tachTemplateDialog");
        model.mDialogInfoJson = new JsonObject();
        model.mDialogInfoJson.addProperty("tachTemplateId", "https://tach.example/card|CardBundle");

        // CallbackResult is an inner class, so it is built on the ZendeTec instance; the stream's
        // error is that CallbackResult type, cast here to read its code.
        zendeTec.showDialogStream(Pair.create(zendeTec.new CallbackResult(3), model))
                .test()
                .assertNoValues()
                .assertError(e -> ((ZendeTec.CallbackResult) e).errorCode == 10016);
        assertNull(model.mCurrentType);
    }
}
