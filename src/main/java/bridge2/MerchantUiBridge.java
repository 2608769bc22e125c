/*
 * Bridge module contract for UI calls that take an Activity, parameters bound by @Param and a
 * typed ResultCallback. Each @Bridge here sets forceMainThread = true. Several exported names
 * differ from the Java names only in case, such as showTKGuidingBubble for showTkGuidingBubble.
 */
package bridge2;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.kuaishou.merchant.core.api.bridge.beans.DialogParams;
import com.kuaishou.merchant.core.api.bridge.beans.DialogResult;
import com.kuaishou.merchant.core.api.bridge.beans.DismissGuidIngBubbleParams;
import com.kuaishou.merchant.core.api.bridge.beans.GuidIngBubbleParams;
import com.kuaishou.merchant.core.api.bridge.beans.JsPickerInfoParams;
import com.kuaishou.merchant.core.api.bridge.beans.JsSelectCityParams;
import com.kuaishou.merchant.core.api.bridge.beans.JsSelectCityResult;
import com.kuaishou.merchant.core.api.bridge.beans.JsSelectPickerDataResult;
import com.kuaishou.merchant.core.api.bridge.beans.TKGuidingBubbleParams;
import com.kwai.bridge.annotation.Bridge;
import com.kwai.bridge.annotation.Param;

import app.bridge4.BridgeModule;
import app.bridge4.ResultCallback;

public interface MerchantUiBridge extends BridgeModule {
    @Bridge(forceMainThread = true, value = "showPicker")
    void showPicker(Activity activity, @Param JsPickerInfoParams params, ResultCallback<JsSelectPickerDataResult> callback);

    /**
     * style is bound from a named int field rather than from a params object.
     */
    @Bridge(forceMainThread = true, value = "setStatusBarStyle")
    void setStatusBarStyle(Activity activity, @Param("style") int style, ResultCallback<Object> callback);

    @Override
    String getName();

    void showDialog(Activity activity, @Param DialogParams params, ResultCallback<DialogResult> callback);

    @Bridge(forceMainThread = true, value = "selectCity")
    void selectCity(Activity activity, @Param JsSelectCityParams params, ResultCallback<JsSelectCityResult> callback);

    /**
     * Takes a FragmentActivity rather than a plain Activity, unlike the other methods here.
     */
    @Bridge(forceMainThread = true, value = "showTKGuidingBubble")
    void showTkGuidingBubble(FragmentActivity activity, @Param TKGuidingBubbleParams params, ResultCallback<Object> callback);

    /**
     * Hiding reuses the TKGuidingBubbleParams type used for showing, while dismissGuidingBubble
     * below has its own params type.
     */
    @Bridge(forceMainThread = true, value = "hideTKGuidingBubble")
    void hideTkGuidingBubble(Activity activity, @Param TKGuidingBubbleParams params, ResultCallback<Object> callback);

    @Bridge(forceMainThread = true, value = "showGuidingBubble")
    void showGuidingBubble(Activity activity, @Param GuidIngBubbleParams params, ResultCallback<Object> callback);

    @Bridge(forceMainThread = true, value = "dismissGuidingBubble")
    void dismissGuidingBubble(Activity activity, @Param DismissGuidIngBubbleParams params, ResultCallback<Object> callback);
}
