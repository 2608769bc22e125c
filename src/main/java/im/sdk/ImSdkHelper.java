/*
 * Stores a two-element host-and-port list in DefaultPrefs as the default link server, reads it
 * back, and asks MessageSDKClient to clear its IP information. savePair writes the list only when
 * both elements pass its checks and otherwise clears the stored value, and resetCache clears it
 * unconditionally.
 */
package im.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Size;

import com.kwai.imsdk.internal.client.MessageSDKClient;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import app.config3.DefaultPrefs;

import java.util.List;

import reflect.TypeReference;

public class ImSdkHelper {

    public static void resetCache() {
        if (PatchProxy.applyVoid(null, null, ImSdkHelper.class, "2")) {
            return;
        }
        DefaultPrefs.setLinkDefaultServerInfo(null);
    }

    public static List<String> loadStringList() {
        Object obj = PatchProxy.apply(null, null, ImSdkHelper.class, "3");
        if (obj != PatchProxyResult.class) {
            return (List<String>) obj;
        }
        // The anonymous TypeReference subclass keeps the generic List<String> type at runtime, so
        // DefaultPrefs receives the full element type to decode with.
        return DefaultPrefs.getLinkDefaultServerInfo(new TypeReference<List<String>>() {}.getType());
    }

    public static void savePair(@NonNull @Size(2) List<String> infoList) {
        if (PatchProxy.applyVoidOneRefs(infoList, null, ImSdkHelper.class, "1")) {
            return;
        }
        // Needs at least two elements, since index 0 is the host and index 1 the port; a shorter
        // list throws IndexOutOfBoundsException.
        String hostName = TextUtils.k(infoList.get(0)) ? null : infoList.get(0);
        // The port must also consist only of digits: {"host", "8080"} is stored, while {"host",
        // "80a"} clears the stored pair.
        String port = (TextUtils.k(infoList.get(1)) || !android.text.TextUtils.isDigitsOnly(infoList.get(1))) ? null : infoList.get(1);
        if (hostName != null && port != null) {
            DefaultPrefs.setLinkDefaultServerInfo(infoList);
        } else {
            DefaultPrefs.setLinkDefaultServerInfo(null);
        }
    }

    public static void clearIpInfo() {
        if (PatchProxy.applyVoid(null, null, ImSdkHelper.class, "4")) {
            return;
        }
        MessageSDKClient.cleanIpInfo();
    }
}
