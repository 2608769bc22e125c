/*
 * Receives two kinds of event maps through actionListener and reportListener, which
 * registerListeners passes by event name to a_2.b().a and unregisterListeners passes to a_2.b().k;
 * Y and c0 call these. An action map supplies a url, a target id and a sub-business id:
 * handleAction gives the url to a UriRouter from ProviderRegistry, with a callback that passes all
 * three to CustomerServiceSchemeHelper.handleSchemeUri. A report map fills the ReportReason held
 * in reason and then sets multiChoiceState to 1. Both of those fields are read in D, so D must
 * have run before a report event arrives.
 */
package com.kuaishou.merchant.message.chat.base.presenter;

import android.content.Context;
import android.net.Uri;

import com.kuaishou.krn.event.EventListener;
import com.kuaishou.merchant.message.chat.base.data.ReportReason;
import com.kuaishou.merchant.message.log.BusinessLogger;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.utility.TextUtils;

import app.registry.ProviderRegistry;
import app.uri2.UriRouter;
import im.customerservice.CustomerServiceSchemeHelper;

import observable.ValueObservable;

import util.CollectionUtils2;

import java.util.Map;

public class CustomerServiceElvoToPresenter extends PresenterV2 {

    public final static String TAG = "CustomerServiceElvoToPresenter";

    public static String VALUE_KEY = "value";

    public static String NAME_KEY = "name";

    public static String SEND_SYS_MESSAGE_KEY = "sendSysMessage";

    public static String ACTION_EVENT = "MerchantCustomerServiceAction";

    public static String REPORT_EVENT = "MerchantCustomerServiceReportAction";

    public static String ACTION_URL_KEY = "actionUrl";

    public static String TARGET_ID_KEY = "targetId";

    public static String SUB_BIZ_KEY = "subbiz";

    public String targetId;

    /**
     * Obtained through K in D and written in place by handleReport; it is never replaced here.
     */
    public ReportReason reason;

    public ValueObservable<Integer> multiChoiceState;

    /** Routes a uri handled for one business context to {@link #handleScheme}. */
    public static boolean dispatchUri(CustomerServiceElvoToPresenter presenter, String actionUrl, String targetId, String subBizId, Context context, Uri uri) {
        // Static so that code holding a presenter instance can reach the private handleScheme.
        return presenter.handleScheme(actionUrl, targetId, subBizId, context, uri);
    }

    private boolean handleScheme(String actionUrl, String targetId, String subBizId, Context context, Uri uri) {
        // The router's context and uri are accepted to fit the callback shape but are not passed
        // on; the helper gets the activity plus the three strings.
        return CustomerServiceSchemeHelper.handleSchemeUri(getActivity(), actionUrl, targetId, subBizId);
    }

    private void handleAction(Map map) {
        // All three keys must be present, or nothing is dispatched. The values are then cast to
        // String, so the map must carry strings under these keys.
        if (CollectionUtils2.isEmpty(map) || !map.containsKey(ACTION_URL_KEY) || !map.containsKey(TARGET_ID_KEY) || !map.containsKey(SUB_BIZ_KEY)) {
            return;
        }
        String action = (String) map.get(ACTION_URL_KEY);
        String targetId = (String) map.get(TARGET_ID_KEY);
        String subBizId = (String) map.get(SUB_BIZ_KEY);
        // The lambda is the callback handed to the router, and it reaches handleScheme with the
        // values captured above.
        UriRouter router = (UriRouter) ProviderRegistry.getProvider(1947713573);
        router.dispatch(
                getActivity(),
                action,
                (context, uri) -> handleScheme(action, targetId, subBizId, context, uri));
    }

    private void handleReport(Map map) {
        // Four keys are required; if any is missing, reason is left untouched.
        if (CollectionUtils2.isEmpty(map) || !map.containsKey(VALUE_KEY) || !map.containsKey(NAME_KEY) || !map.containsKey(TARGET_ID_KEY) || !map.containsKey(SEND_SYS_MESSAGE_KEY)) {
            return;
        }
        reason.mReason = (String) map.get(NAME_KEY);
        // mReason is assigned before this check, so a name that TextUtils.k accepts still
        // overwrites mReason even though the other fields are skipped.
        if (TextUtils.k(reason.mReason)) {
            return;
        }
        reason.mSendSysMsg = (Boolean) map.get(SEND_SYS_MESSAGE_KEY);
        try {
            // The value must arrive as a Double, for example 3.0 gives mType 3, and intValue
            // truncates, so 2.9 gives 2. If the cast or unboxing throws, the error is logged,
            // mType keeps its old value and the method goes on.
            Double value = (Double) map.get(VALUE_KEY);
            reason.mType = value.intValue();
        } catch (Exception e) {
            BusinessLogger.logError(TAG, "invalid type", e);
        }
        // Reached even when the type failed to parse, so every report with a name that passes the
        // check ends with multiChoiceState set to 1.
        multiChoiceState.setValue(1);
    }

    /**
     * Kept in final fields so that registration and unregistration receive the same listener
     * instances.
     */
    public final EventListener actionListener = map -> handleAction(map);

    public final EventListener reportListener = map -> handleReport(map);

    @Override
    public void D() {
        targetId = (String) K("TARGET_ID");
        reason = (ReportReason) K("MSG_REPORT_REASON");
        multiChoiceState = (ValueObservable<Integer>) K("MSG_MULTI_CHOICE_STATE");
    }

    @Override
    public void Y() {
        super.Y();
        registerListeners();
    }

    @Override
    public void c0() {
        super.c0();
        unregisterListeners();
    }

    public final void registerListeners() {
        com.kuaishou.krn.event.a_2.b().a(ACTION_EVENT, actionListener);
        com.kuaishou.krn.event.a_2.b().a(REPORT_EVENT, reportListener);
    }

    public final void unregisterListeners() {
        com.kuaishou.krn.event.a_2.b().k(ACTION_EVENT, actionListener);
        com.kuaishou.krn.event.a_2.b().k(REPORT_EVENT, reportListener);
    }
}
