/*
 * Implements the native bridge calls for clipboard access, opening pages and URLs, entry tags,
 * value encoding and encryption. The clipboard methods reach the system service through the
 * Application held statically by BridgeModuleProvider, so that provider must have been constructed
 * first. Every method except getBridgeName first consults PatchProxy and, when it intercepts,
 * returns its value or stops without running the body. Result beans are filled with result code 1
 * and the helper's output, and the callback-style methods report success with a null payload.
 */
package app.bridge2;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.kwai.feature.bridges.common.beans.AESResult;
import com.kwai.feature.bridges.common.beans.EntryTagResult;
import com.kwai.feature.bridges.common.beans.JsBrowserParams;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.middleware.azeroth.logger.JsBridgeLogger;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.bridge.context.BridgeContext;
import app.bridge3.ClipboardBridgeNames;
import app.bridge3.DialogBridgeContext;
import app.bridge3.NativeBridgeProvider;
import app.bridge4.ResultCallback;
import app.encode.ValueEncoder;
import app.encode.model.EncodeResult;
import app.log.BridgeLogger;
import app.log.EntryTagHelper;
import app.trigger.callback.ErrorCallback;
import app.util.CryptoUtils;
import app.util.UriParamUtils;

public class ClipboardBridge implements NativeBridgeProvider {
    /**
     * openBrowser hands the activity, URL and dialog flag to this logger's handleMessage.
     */
    public BridgeLogger mLogger = new JsBridgeLogger();
    /**
     * Builds the tag list that getEntryTags returns.
     */
    public EntryTagHelper mEntryTagHelper = new EntryTagHelper();

    @Override
    public String getClipboardText() {
        Object value = PatchProxy.apply(null, this, ClipboardBridge.class, "2");
        if (value != PatchProxyResult.class) {
            return (String) value;
        }

        ClipboardManager clipboard = (ClipboardManager) BridgeModuleProvider.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Defaults to empty rather than null, so a missing clipboard service, no primary clip, a
        // clip with zero items or a first item without text all yield "".
        String text = "";
        if (clipboard != null) {
            ClipData clipData = clipboard.getPrimaryClip();
            if (clipData != null) {
                if (clipData.getItemCount() > 0) {
                    // Only the first item is read; later items are ignored, and a non-text first
                    // item gives "".
                    CharSequence sequence = clipData.getItemAt(0).getText();
                    if (sequence != null) {
                        text = sequence.toString();
                    }
                }
            }
        }
        return text;
    }

    @Override
    public void setClipboardText(String text, final ResultCallback<Object> ResultCallback) {
        if (PatchProxy.applyVoidTwoRefs(text, ResultCallback, this, ClipboardBridge.class, "1")) {
            return;
        }

        Context application = BridgeModuleProvider.appContext;
        // Relies on BridgeModuleProvider having already stored the Application.
        ClipboardManager clipboard = (ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            //ClipData主要的两个点：
            // 1, 可以同时将几种格式的数据保存剪切板，例如你可以同时加入一段文本和 html 或者 Uri；
            // 2, 可以将多段文本或 Intent 数据同时复制到同一个 ClipData 中来，这是 ClipData 的数据结构添加的，这个结构形式也可以支持上面一个优点。
            ClipData clip = ClipData.newPlainText("", text);
            // The new clip replaces the whole primary clip, whatever it held; its label is empty.
            clipboard.setPrimaryClip(clip);
            ResultCallback.onSuccess(null);
        } else {
            // A missing service is reported through the callback with code 125002 instead of being
            // thrown.
            ResultCallback.onError(125002, "clipboard manager is null", null);
        }
    }

    // with flag for dialog
    @Override
    public void openBrowser(Activity activity, String urlString, boolean isDialog) {
        // Here the PatchProxy check is guarded by isSupport, so it is skipped entirely when
        // isSupport reports false.
        if (PatchProxy.isSupport(ClipboardBridge.class) && PatchProxy.applyVoidThreeRefs(activity, urlString, isDialog, this, ClipboardBridge.class, "8")) {
            return;
        }
        // Exceptions from the handler go to the registered error callback, or are dropped when
        // none is registered, so they do not reach the caller.
        try {
            mLogger.handleMessage(Azeroth.getInstance().getConfig(), activity, urlString, isDialog);
        } catch (Exception e) {
            ErrorCallback errorCallback = Azeroth2.INSTANCE.getErrorCallback();
            if (errorCallback != null) {
                errorCallback.reportFailure(e);
            }
        }
    }

    @Override
    public void openPage(BridgeContext context, Activity activity, String bundle) {
        if (PatchProxy.applyVoidThreeRefs(context, activity, bundle, this, ClipboardBridge.class, "7")) {
            return;
        }
        // The dialog flag is true only when the context is a DialogBridgeContext whose isDialog
        // returns true; any other context opens as a non-dialog.
        openBrowser(activity, bundle, (context instanceof DialogBridgeContext)
                && ((DialogBridgeContext) context).isDialog());
    }

    @Override
    public void openUrl(Context context, JsBrowserParams params, final ResultCallback<Object> ResultCallback) {
        if (PatchProxy.applyVoidThreeRefs(context, params, ResultCallback, this, ClipboardBridge.class, "4")) {
            return;
        }
        // Success is reported only after startActivity returns; if it throws, for example when no
        // activity handles the URI, the callback is not called and the exception propagates.
        context.startActivity(new Intent(Intent.ACTION_VIEW, UriParamUtils.parseUri(params.url)));
        ResultCallback.onSuccess(null);
    }

    @Override
    public EntryTagResult getEntryTags(BridgeContext context, String entryTag) {
        Object value = PatchProxy.applyTwoRefs(context, entryTag, this, ClipboardBridge.class, "9");
        if (value != PatchProxyResult.class) {
            return (EntryTagResult) value;
        }
        EntryTagResult EntryTagResult = new EntryTagResult();
        EntryTagResult.Data data = new EntryTagResult.Data();
        // Result code 1 is set unconditionally, whatever the helper returns.
        EntryTagResult.result = 1;
        boolean isDialog = context instanceof DialogBridgeContext && ((DialogBridgeContext) context).isDialog();
        // The bridge context must wrap an Activity; any other Context fails the cast.
        data.entryTags = mEntryTagHelper.getEntryTags((Activity) context.getContext(), entryTag, isDialog);
        EntryTagResult.data = data;
        return EntryTagResult;
    }

    @Override
    public void clearClipboard() {
        if (PatchProxy.applyVoid(null, this, ClipboardBridge.class, "3")) {
            return;
        }

        ClipboardManager clipboard = (ClipboardManager) BridgeModuleProvider.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        // clearPrimaryClip does not exist before API 28, so older releases overwrite the clip with
        // an empty plain-text one instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //28
            clipboard.clearPrimaryClip();
        } else {
            ClipData clip = ClipData.newPlainText("", "");
            clipboard.setPrimaryClip(clip);
        }
    }

    @Override
    public EncodeResult encodeValue(String value) {
        Object value_ = PatchProxy.applyOneRefs(value, this, ClipboardBridge.class, "10");
        if (value_ != PatchProxyResult.class) {
            return (EncodeResult) value_;
        }

        EncodeResult encodeResult = new EncodeResult();
        // The result code is 1 regardless of what ValueEncoder produces.
        encodeResult.result = 1;
        encodeResult.value = ValueEncoder.encode(value);
        return encodeResult;
    }

    @Override
    public AESResult encrypt(String value, String key) {
        Object value_ = PatchProxy.applyTwoRefs(value, key, this, ClipboardBridge.class, "5");
        if (value_ != PatchProxyResult.class) {
            return (AESResult) value_;
        }

        AESResult result = new AESResult();
        result.mResult = 1;
        // encrypt and decrypt both pass value and key straight to CryptoUtils and wrap its output
        // with code 1; neither argument is checked here.
        result.value = CryptoUtils.encrypt(value, key);
        return result;
    }

    @Override
    public AESResult decrypt(String value, String key) {
        Object value_ = PatchProxy.applyTwoRefs(value, key, this, ClipboardBridge.class, "6");
        if (value_ != PatchProxyResult.class) {
            return (AESResult) value_;
        }

        AESResult result = new AESResult();
        result.mResult = 1;
        result.value = CryptoUtils.decrypt(value, key);
        return result;
    }

    @Override
    public String getBridgeName() {
        return ClipboardBridgeNames.getBridgeName(this);
    }
}
