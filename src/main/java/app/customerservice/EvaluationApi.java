/*
 * Sends customer-service evaluation requests through the Azeroth API requester and reports the
 * outcome to a KwaiCallback. An EvaluationApi is obtained per biz through getInstance, and its
 * bizId goes into the ServiceHeaders attached to each request. activeEvaluation and evaluate each
 * build a map of string parameters, take the host from getBaseUrl, post to their own path, and
 * pass the result to a callback from createCallback. That callback turns success into onSuccess
 * and failure into onError. evaluate uses getPeerId to find the other party of the rated message.
 */
package app.customerservice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.KwaiCallback;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.evaluate.EvaluationResponse;
import com.kwai.imsdk.internal.KwaiIMManagerInternal;
import com.kwai.imsdk.msg.EvaluationMsg;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.network.AzerothResponseException;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import java.util.HashMap;
import java.util.Map;

import manager.AccountManager;
import network.ResultCallback;

public class EvaluationApi {
    /**
     * Both paths are resolved against getBaseUrl. EVALUATE_PATH carries a rating of one message,
     * while ACTIVE_EVALUATION_PATH carries only a conversation target.
     */
    public static final String EVALUATE_PATH = "/rest/zt/customer_service/app/v2/evaluate";
    public static final String ACTIVE_EVALUATION_PATH = "/rest/zt/customer_service/app/v2/active_evaluation";

    /**
     * Request parameter names. Every value sent under them is a string, and null text values are
     * replaced by an empty string.
     */
    public static final String TARGET_ID_PARAM = "targetId";
    public static final String SEQ_ID_PARAM = "seqId";
    public static final String OPTION_TYPE_PARAM = "optionType";
    public static final String REASON_PARAM = "reason";
    public static final String MANUAL_INPUT_PARAM = "isManualInput";

    public static final BizDispatcher<EvaluationApi> INSTANCES = new BizDispatcher<EvaluationApi>() {
        @Override
        public EvaluationApi create(String biz) {
            // Any result other than the PatchProxyResult.class marker replaces the code below. The
            // same check opens every method in this class.
            Object patchResult = PatchProxy.applyOneRefs(biz, this, getClass(), "1");
            if (patchResult != PatchProxyResult.class) {
                return (EvaluationApi) patchResult;
            }
            return new EvaluationApi(biz);
        }
    };

    /**
     * Handed to a new ServiceHeaders on each request, so it decides the subBiz header.
     */
    public final String bizId;

    public EvaluationApi(String biz) {
        bizId = biz;
    }

    public static EvaluationApi getInstance(@Nullable String biz) {
        Object patchResult = PatchProxy.applyOneRefs(biz, null, EvaluationApi.class, "2");
        if (patchResult != PatchProxyResult.class) {
            return (EvaluationApi) patchResult;
        }
        return INSTANCES.get(biz);
    }

    /**
     * Only the conversation's target is sent, as an empty string when it is null. A null callback
     * is allowed: the request still goes out and its outcome is dropped.
     */
    public void activeEvaluation(KwaiConversation conversation, KwaiCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(conversation, callback, this, EvaluationApi.class, "6")) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(TARGET_ID_PARAM, TextUtils.emptyIfNull(conversation.getTarget()));
        Azeroth.get().newApiRequesterBuilder("velvara")
                .setBaseUrl(getBaseUrl())
                .setHeaderExtractor(new ServiceHeaders(bizId))
                .build()
                .request(ACTIVE_EVALUATION_PATH, params, EvaluationResponse.class, createCallback(callback));
    }

    /**
     * The response body is not passed on; the callback only learns that the request succeeded. A
     * null callback yields a ResultCallback that does nothing.
     */
    public final ResultCallback<EvaluationResponse> createCallback(final KwaiCallback callback) {
        Object patchResult = PatchProxy.applyOneRefs(callback, this, EvaluationApi.class, "7");
        if (patchResult != PatchProxyResult.class) {
            return (ResultCallback<EvaluationResponse>) patchResult;
        }
        return new ResultCallback<EvaluationResponse>() {
            @Override
            public void onSuccess(EvaluationResponse response) {
                if (PatchProxy.applyVoidOneRefs(response, this, getClass(), "2")) {
                    return;
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(Throwable th) {
                if (PatchProxy.applyVoidOneRefs(th, this, getClass(), "1")) {
                    return;
                }
                if (callback != null) {
                    // Server-reported errors keep their own code and message. Any other throwable
                    // is reported as code -1 with its toString text.
                    if (th instanceof AzerothResponseException) {
                        AzerothResponseException responseException = (AzerothResponseException) th;
                        callback.onError(responseException.mErrorCode, responseException.mErrorMessage);
                    } else {
                        callback.onError(-1, th.toString());
                    }
                }
            }
        };
    }

    /**
     * Submits the user's rating of an evaluation message. For example, seq 42, option type 3 and
     * manualInput false are sent as seqId "42", optionType "3" and isManualInput "false".
     */
    public void evaluate(EvaluationMsg msg, @NonNull EvaluationOption option, String reason,
                         boolean manualInput, KwaiCallback callback) {
        if (PatchProxy.isSupport(EvaluationApi.class)
                && PatchProxy.applyVoid(new Object[]{msg, option, reason, manualInput, callback}, this, EvaluationApi.class, "4")) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // This is an empty string when getPeerId finds no side of the message other than the
        // current user.
        params.put(TARGET_ID_PARAM, TextUtils.emptyIfNull(getPeerId(msg)));
        params.put(SEQ_ID_PARAM, String.valueOf(msg.getSeq()));
        params.put(OPTION_TYPE_PARAM, String.valueOf(option.getType()));
        params.put(REASON_PARAM, TextUtils.emptyIfNull(reason));
        params.put(MANUAL_INPUT_PARAM, String.valueOf(manualInput));

        Azeroth.get().newApiRequesterBuilder("velvara")
                .setBaseUrl(getBaseUrl())
                .setHeaderExtractor(new ServiceHeaders(bizId))
                .build()
                .request(EVALUATE_PATH, params, EvaluationResponse.class, createCallback(callback));
    }

    /**
     * Returns whichever of the message's sender and target is not the current user.
     */
    @Nullable
    public final String getPeerId(EvaluationMsg msg) {
        Object patchResult = PatchProxy.applyOneRefs(msg, this, EvaluationApi.class, "5");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }
        // The sender is checked first, so it wins when neither side is the current user. For
        // example, with user "u1", sender "u1" and target "u2", the result is "u2". When sender
        // and target are both "u1", or msg is null, the result is null.
        String userId = AccountManager.getUserId();
        if (msg != null && !TextUtils.equals(userId, msg.getSender())) {
            return msg.getSender();
        }
        if (msg != null && !TextUtils.equals(userId, msg.getTarget())) {
            return msg.getTarget();
        }
        return null;
    }

    /**
     * This is read on every request, so a change of environment applies from the next request on.
     */
    public final String getBaseUrl() {
        Object patchResult = PatchProxy.apply(null, this, EvaluationApi.class, "8");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }
        // 0 is production, 1 is staging, anything else is the test environment
        switch (KwaiIMManagerInternal.getInstance().getEnv()) {
            case 1:
                return "http://staging.api.example";
            case 0:
                return "https://api.example";
            default:
                return "https://test.api.example";
        }
    }
}
