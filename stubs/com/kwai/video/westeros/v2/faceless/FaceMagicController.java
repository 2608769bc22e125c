// Stand-in for the camera effect engine's face-magic controller: here only its listener contract,
// told as effects are added, updated, removed or fail, and of the engine's effect messages.
package com.kwai.video.westeros.v2.faceless;

import com.kwai.video.westeros.models.EffectDescription;
import com.kwai.video.westeros.models.EffectError;
import com.kwai.video.westeros.models.EffectResource;
import com.kwai.video.westeros.models.EffectSlot;

public final class FaceMagicController {
    private FaceMagicController() {
    }

    public interface FaceMagicListener {
        void onEffectAdded(EffectDescription descriptor, EffectSlot slot, EffectResource effectResource);

        void onEffectFailed(EffectResource effectResource, EffectSlot slot, EffectError error);

        void onEffectInfo(int type, String json, int length, String json2, String tag);

        void onEffectMessage(String json);

        void onEffectRemoved(EffectDescription descriptor, EffectSlot slot, EffectResource effectResource);

        void onEffectUpdated(EffectDescription desc, EffectSlot slot, EffectResource effectResource);

        void onSlotEffectChanged(EffectDescription oldDesc, EffectSlot slot, String effectTag);
    }
}
