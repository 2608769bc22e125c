/*
 * Stores a per-target show state under the key "red_item" + targetId in the "#csConversion" space
 * of a KvStorage, which is fetched once from the provider registry. Both methods first offer the
 * call to PatchProxy and return early when it handles it.
 */
package customerservice;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Objects;

import app.registry.ProviderRegistry;

import app.config9.KvStorage;

public class CsConversionRedDot {
    public static final KvStorage storage = (KvStorage) ProviderRegistry.getProvider(-1030474814);
    public static final String RED_ITEM_KEY = "red_item";
    public static final String CONVERSION_SPACE = "#csConversion";

    public static void saveRedItemState(String picShowState, String targetId) {
        if (PatchProxy.applyVoidTwoRefs(picShowState, targetId, null, CsConversionRedDot.class, "1")) {
            return;
        }
        storage.putString4(CONVERSION_SPACE, RED_ITEM_KEY + targetId, picShowState);
    }

    public static Boolean isRedItemShown(String targetId) {
        Object obj = PatchProxy.applyOneRefs(targetId, (Object) null, CsConversionRedDot.class, "2");
        // A patch result other than the PatchProxyResult.class sentinel is returned as is;
        // otherwise any stored value except "notShow" gives true.
        return obj != PatchProxyResult.class ? (Boolean) obj : !Objects.equals(storage.getString8(CONVERSION_SPACE, RED_ITEM_KEY + targetId), "notShow");
    }
}
