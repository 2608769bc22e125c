/*
 * Checks that adding and removing a typing listener through ChatMessageManager changes the IM
 * SDK's internal listener list for the same instance id, read by reflection.
 */
package im.chat;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.kuaishou.merchant.core.FreshApp;
import com.kwai.imsdk.OnKwaiTypingStateListener;
import com.kwai.imsdk.internal.KwaiIMManagerInternal;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatMessageManagerTest {

    @Test
    public void anAddedTypingListenerIsRegisteredUntilRemoved() throws Exception {
        FreshApp.init(RuntimeEnvironment.getApplication());
        OnKwaiTypingStateListener listener = (userId, type, state) -> { };
        // The SDK's private field is read by name; if the field is renamed this throws
        // NoSuchFieldException instead of failing an assertion.
        Field field = KwaiIMManagerInternal.class.getDeclaredField("mTypingListeners");
        field.setAccessible(true);
        // The list is fetched once, before adding, so the size checks below only hold if the
        // manager changes this same list instance for the id "typing" rather than replacing it.
        List<?> listeners = (List<?>) field.get(KwaiIMManagerInternal.getInstance("typing"));

        ChatMessageManager.getInstance("typing").addTypingListener(listener);
        // Expects exactly one entry, so the list must start empty for this id.
        assertEquals(1, listeners.size());
        ChatMessageManager.getInstance("typing").removeTypingListener(listener);
        assertEquals(0, listeners.size());
    }
}
