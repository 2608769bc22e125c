/*
 * Share handler that routes requests to the WeChat share helper for a single numeric share type.
 * registerWeChat creates instances for types 4, 5 and 6, registers each with ShareKitManager under
 * its own number, and records the channel's SDK version with Azeroth. shouldHandle uses WeChat's
 * presence, the share type, the installed app's API level and the scene to decide whether an
 * instance applies. share then picks the helper's system-share path or its direct path from the
 * request.
 */
package app.share7;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.share8.ShareCallback;
import app.share8.ShareHandler;

import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.share.wechat.WechatShareHelper;
import com.kwai.middleware.sharekit.ShareKitManager;
import com.kwai.middleware.sharekit.model.ShareRequestBase;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import wechat.WxApi;

public class WeChatShareChannel implements ShareHandler {
    public static final String CHANNEL_NAME = "wechat";
    /**
     * Passed unchanged to WechatShareHelper on each share call and tested in shouldHandle.
     */
    public int shareType;

    public WeChatShareChannel(int shareType) {
        this.shareType = shareType;
    }

    public static void registerWeChat() {
        if (PatchProxy.applyVoid(null, null, WeChatShareChannel.class, "4")) {
            return;
        }

        // Each registration key equals the share type the instance is given.
        ShareKitManager.getInstance().registerApi(4, new WeChatShareChannel(4));
        ShareKitManager.getInstance().registerApi(5, new WeChatShareChannel(5));
        ShareKitManager.getInstance().registerApi(6, new WeChatShareChannel(6));

        Azeroth.get().getSdkVersionRegistry().register(CHANNEL_NAME, "1.2.0");
    }

    @Override
    public boolean shouldHandle(int shareScene, boolean isFileSharing, boolean isSystemSharing) {
        if (PatchProxy.isSupport(WeChatShareChannel.class)) {
            Object r = PatchProxy.applyThreeRefs(shareScene, isFileSharing, isSystemSharing, this, WeChatShareChannel.class, "2");
            if (r != PatchProxyResult.class) {
                return (Boolean) r;
            }
        }

        // Without WeChat installed, none of the later checks run.
        if (!isSupported()) {
            return false;
        }

        Context context = Azeroth.get().getContext();
        IWXAPI api = WechatShareHelper.createApi(context);

        // The API level is read before the branch but is used only when sharing is not file
        // sharing.
        int supportMiniProgramApi = api.getWXAppSupportAPI();
        boolean shouldHandle;
        // File sharing accepts types 4 and 5 with no API level check and no app registration.
        // Other sharing also admits type 6, and admits type 5 only above the level given below.
        if (isFileSharing) {
            shouldHandle = shareType == 4 || shareType == 5;
        } else {
            // Type 5 needs a minimum WeChat app API level here
            shouldHandle = shareType == 4
                    || (shareType == 5 && supportMiniProgramApi >= 553779201)
                    || shareType == 6;
            // Outside file sharing, registerApp must also succeed; a false return rejects the
            // request even when the type was accepted.
            if (!api.registerApp(WxApi.getAppId(context))) {
                return false;
            }
        }

        if (!shouldHandle) {
            return false;
        }

        // Scenes 1 and 3 pass for both kinds of sharing, scenes 2, 4, 6 and 7 pass only for
        // non-file sharing, and any other scene is refused. For example, type 4 with file sharing
        // on scene 2 returns false.
        switch (shareScene) {
            case 1:
            case 3:
                return true;
            case 2:
            case 4:
            case 6:
            case 7:
                return !isFileSharing;
            default:
                return false;
        }
    }

    @Override
    public void share(FragmentActivity activity, ShareRequestBase shareRequestBase, ShareCallback callback) {
        if (PatchProxy.applyVoidThreeRefs(activity, shareRequestBase, callback, this, WeChatShareChannel.class, "3")) {
            return;
        }

        // The request itself, not the arguments given to shouldHandle, decides between the system
        // share path and the direct path.
        if (shareRequestBase.isThroughSystemShare()) {
            WechatShareHelper.getInstance().shareBySystem(shareType, activity, shareRequestBase, callback);
        } else {
            WechatShareHelper.getInstance().share(shareType, activity, shareRequestBase, callback);
        }
    }

    @Override
    public boolean isSupported() {
        Object r = PatchProxy.apply(null, this, WeChatShareChannel.class, "1");
        if (r != PatchProxyResult.class) {
            return (Boolean) r;
        }

        // Support depends only on WeChat being installed, checked against the Azeroth context.
        return WxApi.isWeChatInstalled(Azeroth.get().getContext());
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // This channel claims no intents.
        return false;
    }
}
