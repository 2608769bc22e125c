/*
 * Static entry points, one per face-magic listener event (effect added, failed, info, message,
 * removed, updated and slot change), each taking a FaceMagicController.FaceMagicListener followed
 * by that event's arguments. Every method body is empty. A call returns at once without touching
 * the listener or any argument, so nothing is forwarded or stored.
 */
package effect.facemagic;

import com.kwai.video.westeros.models.EffectDescription;
import com.kwai.video.westeros.models.EffectError;
import com.kwai.video.westeros.models.EffectResource;
import com.kwai.video.westeros.models.EffectSlot;
import com.kwai.video.westeros.v2.faceless.FaceMagicController;

public final class FaceMagicCallbacks {
    public static void onEffectAdded(FaceMagicController.FaceMagicListener listener, EffectDescription descriptor, EffectSlot slot, EffectResource effectResource) {}

    public static void onEffectFailed(FaceMagicController.FaceMagicListener listener, EffectResource effectResource, EffectSlot slot, EffectError error) {}

    /**
     * onEffectInfo takes an int type, two JSON strings, an int length and a tag, and it ignores
     * all of them as the other methods do.
     */
    public static void onEffectInfo(FaceMagicController.FaceMagicListener listener, int type, String json, int length, String json2, String tag) {}

    public static void onEffectMessage(FaceMagicController.FaceMagicListener listener, String json) {}

    public static void onEffectRemoved(FaceMagicController.FaceMagicListener listener, EffectDescription descriptor, EffectSlot slot, EffectResource effectResource) {}

    public static void onEffectUpdated(FaceMagicController.FaceMagicListener listener, EffectDescription desc, EffectSlot slot, EffectResource effectResource) {}

    public static void onSlotEffectChanged(FaceMagicController.FaceMagicListener listener, EffectDescription oldDesc, EffectSlot slot, String effectTag) {}
}
