package com.kwai.middleware.facerecognition.function;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kwai.middleware.facerecognition.OnFaceRecognitionListener;
import com.kwai.middleware.facerecognition.listener.OnCloudFaceVerifyResultListener;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;
import com.kwai.middleware.facerecognition.model.FaceVerifyResult;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.b_2;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.facerecognition.FaceLogger;
import app.facerecognition.FaceVerifyConstants;
import app.json.JsonUtils;

/**
 * A bridge function of the face check page. A call from a finishing page is answered 125002, one
 * without a parameter it needs 125007; the result of a check goes to the page and, as the final
 * result of the session, to the verify result listener, which the page's close hands to the
 * business.
 */
public abstract class FaceBridgeFunction extends b_2 {

    public static final int CODE_PAGE_FINISHED = 125002;
    public static final int CODE_PARAM_INVALID = 125007;
    /** The page has no business listener to do the step. */
    public static final int CODE_NO_LISTENER = 125008;
    public static final int RESULT_OK = 1;

    @Nullable
    public final WeakReference<Activity> activityRef;
    @Nullable
    public final OnFaceRecognitionListener listener;
    @Nullable
    public final OnVerifyResultListener verifyResultListener;

    protected FaceBridgeFunction(@Nullable Activity activity, @Nullable OnFaceRecognitionListener listener,
            @Nullable OnVerifyResultListener verifyResultListener) {
        this.activityRef = activity == null ? null : new WeakReference<>(activity);
        this.listener = listener;
        this.verifyResultListener = verifyResultListener;
    }

    @Override
    public final void handler(YodaBaseWebView webView, String nameSpace, String command, String params, String callbackId) {
        Call call = new Call(webView, nameSpace, command, params, callbackId);
        Activity activity = activityRef == null ? null : activityRef.get();
        if (activityRef != null && (activity == null || activity.isFinishing())) {
            call.fail(CODE_PAGE_FINISHED, "current page is finished");
            return;
        }
        FaceLogger.logInfo("bridge " + nameSpace + "." + command);
        handle(activity, call);
    }

    /** Runs the call; activity is null for a function that has none. */
    protected abstract void handle(@Nullable Activity activity, Call call);

    /** The business listener, else the call is answered that there is none. */
    @Nullable
    protected final OnFaceRecognitionListener listenerOrFail(Call call) {
        if (listener == null) {
            call.fail(CODE_NO_LISTENER, "no face recognition listener");
        }
        return listener;
    }

    /** One call of the page, answered through its callback. */
    public final class Call {
        public final YodaBaseWebView webView;
        public final String nameSpace;
        public final String command;
        @Nullable
        public final String params;
        public final String callbackId;
        @Nullable
        private JsonObject json;

        Call(YodaBaseWebView webView, String nameSpace, String command, @Nullable String params, String callbackId) {
            this.webView = webView;
            this.nameSpace = nameSpace;
            this.command = command;
            this.params = params;
            this.callbackId = callbackId;
        }

        /** The string parameter of that name; null (and the call answered 125007) when it is missing. */
        @Nullable
        public String require(String name) {
            String value = optional(name);
            if (TextUtils.isEmpty(value)) {
                fail(CODE_PARAM_INVALID, "param invalid: " + name);
                return null;
            }
            return value;
        }

        @Nullable
        public String optional(String name) {
            if (json == null) {
                try {
                    JsonElement parsed = JsonParser.parseString(params == null ? "" : params);
                    json = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException e) {
                    json = new JsonObject();
                }
            }
            JsonElement value = json.get(name);
            return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }

        public void success(@Nullable Object data) {
            f(webView, data == null ? null : data instanceof String ? (String) data : JsonUtils.toJson(data),
                    nameSpace, command, "", callbackId);
        }

        public void fail(int code, String message) {
            h(webView, nameSpace, command, code, message, callbackId);
        }

        /** Answers with the result of a step: code 1 passes its data, any other fails with it. */
        public void answer(int code, @Nullable String result) {
            if (code == RESULT_OK) {
                success(result);
            } else {
                fail(code, result);
            }
        }

        /** The final result of the session's check: kept for the page's close, then answered. */
        public void finish(int code, @Nullable String message, @Nullable HashMap<String, String> data) {
            if (verifyResultListener != null) {
                verifyResultListener.onBridgeFinish(code, message, data);
            }
            if (code == RESULT_OK) {
                success(data);
            } else {
                fail(code, message);
            }
        }

        /** A result listener of a cloud face check that finishes the session with its result. */
        public OnCloudFaceVerifyResultListener checkResult() {
            return new OnCloudFaceVerifyResultListener() {
                @Override
                public void onCheckSuccess() {
                    finish(RESULT_OK, "", new HashMap<>());
                }

                @Override
                public void onCheckSuccessWithResult(FaceVerifyResult result, long endTime) {
                    HashMap<String, String> data = new HashMap<>();
                    data.put(FaceVerifyConstants.ZT_IDENTITY_VERIFICATION_CHECK_TOKEN, result.mToken);
                    data.put(FaceVerifyConstants.ZT_IDENTITY_VERIFICATION_TYPE, result.mType);
                    finish(RESULT_OK, "", data);
                }

                @Override
                public void onCheckFailure(int resultCode, String otherInfo) {
                    finish(resultCode, otherInfo, null);
                }

                @Override
                public void onCheckFailureWithResult(int errorCode, FaceVerifyResult result, long endTime) {
                    finish(errorCode, result == null ? "" : result.mErrorMessage, null);
                }
            };
        }
    }
}
