/*
 * Round-trips one key through PassportProvider. A missing key yields the given default, and
 * insertKeyValue stores a value that getValueOrDefault then returns. A content-resolver delete on
 * the provider URI names the key both as the KEY_NAME query parameter and as the selection. After
 * that delete the default comes back.
 */
package com.velbeno.passport;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 20: the passport's key-value provider stores, reads and removes session values by key. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PassportProviderTest {

    @Test
    public void valuesAreStoredReadAndRemovedThroughTheProvider() {
        Context context = RuntimeEnvironment.getApplication();
        // none comes back only because nothing is stored for passToken yet.
        assertEquals("none", PassportProvider.getValueOrDefault(context, "passToken", "none"));

        PassportProvider.insertKeyValue(context, "passToken", "abc123");
        assertEquals("abc123", PassportProvider.getValueOrDefault(context, "passToken", "none"));

        context.getContentResolver().delete(PassportProvider.getProviderUri(context).buildUpon()
                .appendQueryParameter(PassportProvider.KEY_NAME, "passToken").build(), "passToken", null);
        assertEquals("none", PassportProvider.getValueOrDefault(context, "passToken", "none"));
    }
}
