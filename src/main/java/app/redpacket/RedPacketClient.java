/*
 * Exposes red-packet operations on an AbstractClient: methods taking an id or a time range first
 * reject bad input with a result from buildMsgInvalidBodyExceptionPacketData; otherwise a lambda
 * that builds a nano request through a static build method goes to getSendSyncPacketData under a
 * command name such as "RedPacket.Open", and getPacketDataResult turns the packet data into an
 * ImInternalResult of the matching response class. Clients are made per subBiz through the FACTORY
 * dispatcher that getInstance calls. Each instance method and getInstance first return any
 * PatchProxy result other than the PatchProxyResult.class marker.
 */
package app.redpacket;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.cloud.redpacket.nano.ImRedPacket;
import com.kuaishou.im.nano.ImMessage;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.AbstractClient;
import com.kwai.imsdk.internal.data.ImInternalResult;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class RedPacketClient extends AbstractClient {

    public static final BizDispatcher<RedPacketClient> FACTORY = new BizDispatcher<RedPacketClient>() {
        // Builds a new client for the given subBiz; getInstance reaches clients only through this
        // dispatcher's get.
        @Override
        public RedPacketClient create(String subBiz) {
            Object proxyResult = PatchProxy.applyOneRefs(subBiz, this, getClass(), "1");
            if (proxyResult != PatchProxyResult.class) {
                return (RedPacketClient) proxyResult;
            }
            return new RedPacketClient(subBiz);
        }
    };

    public RedPacketClient(String subBiz) {
        super(subBiz);
    }

    public static RedPacketClient getInstance(String subBiz) {
        Object proxyResult = PatchProxy.applyOneRefs(subBiz, null, RedPacketClient.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (RedPacketClient) proxyResult;
        }
        // Unlike the constructor, this path goes through BizDispatcher.get rather than always
        // allocating.
        return FACTORY.get(subBiz);
    }

    // The chat target is always filled from targetId and targetType, while extra and coverText
    // replace the message's defaults only when non-null.
    public static MessageNano buildCreateRequest(String targetId, int targetType, byte[] extra, byte[] coverText, MessageNano redPacketType) throws Exception {
        ImRedPacket.RedPacketCreateRequest requestData = new ImRedPacket.RedPacketCreateRequest();
        ImMessage.ChatTarget target = new ImMessage.ChatTarget();
        target.targetId = targetId;
        target.targetType = targetType;
        requestData.chatTarget = target;
        if (extra != null) {
            requestData.extra = extra;
        }
        if (coverText != null) {
            requestData.coverText = coverText;
        }
        // The runtime class picks the packet kind: a GroupRandomRedPacket fails the C2C check and
        // reaches setGroupRandomRedPacket, and a class other than these three sets no kind at all.
        if (redPacketType instanceof ImRedPacket.C2CRedPacket) {
            requestData.setC2CRedPacket((ImRedPacket.C2CRedPacket) redPacketType);
        } else if (redPacketType instanceof ImRedPacket.GroupRandomRedPacket) {
            requestData.setGroupRandomRedPacket((ImRedPacket.GroupRandomRedPacket) redPacketType);
        } else if (redPacketType instanceof ImRedPacket.GroupIdenticalRedPacket) {
            requestData.setGroupIdenticalRedPacket((ImRedPacket.GroupIdenticalRedPacket) redPacketType);
        }
        return requestData;
    }

    // This, buildGetStatusRequest and buildOpenRequest differ only in request class; each copies
    // redPacketId unchecked, so callers test it for emptiness first.
    public static MessageNano buildGetInfoRequest(String redPacketId) throws Exception {
        ImRedPacket.RedPacketGetInfoRequest requestData = new ImRedPacket.RedPacketGetInfoRequest();
        requestData.redPacketId = redPacketId;
        return requestData;
    }

    // The range is copied as given, since getMyHistory has already rejected an end before the
    // start; the cursor goes through TextUtils.e first.
    public static MessageNano buildHistoryRequest(String cursor, long startTimestamp, long endTimestamp, int requestType) throws Exception {
        ImRedPacket.RedPacketMyHistoryRequest requestData = new ImRedPacket.RedPacketMyHistoryRequest();
        requestData.cursor = TextUtils.e(cursor);
        requestData.startTimestamp = startTimestamp;
        requestData.endTimestamp = endTimestamp;
        requestData.requestType = requestType;
        return requestData;
    }

    public static MessageNano buildGetStatusRequest(String redPacketId) throws Exception {
        ImRedPacket.RedPacketGetStatusRequest requestData = new ImRedPacket.RedPacketGetStatusRequest();
        requestData.redPacketId = redPacketId;
        return requestData;
    }

    public static MessageNano buildOpenRequest(String redPacketId) throws Exception {
        ImRedPacket.RedPacketOpenRequest requestData = new ImRedPacket.RedPacketOpenRequest();
        requestData.redPacketId = redPacketId;
        return requestData;
    }

    // payPlatform is copied without any range check.
    public static MessageNano buildUnbindRequest(int payPlatform) throws Exception {
        ImRedPacket.RedPacketUnbindAccountRequest requestData = new ImRedPacket.RedPacketUnbindAccountRequest();
        requestData.payPlatform = payPlatform;
        return requestData;
    }

    public final <T extends MessageNano> ImInternalResult<ImRedPacket.RedPacketCreateResponse>
    createRedPacket(T redPacketType, String targetId, int targetType, @Nullable byte[] extra,
                    @Nullable byte[] coverText) {
        // The five arguments are boxed into an array only when isSupport reports true.
        if (PatchProxy.isSupport(RedPacketClient.class)) {
            Object proxyResult = PatchProxy.apply(new Object[]{redPacketType, targetId, targetType,
                    extra, coverText}, this, RedPacketClient.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return (ImInternalResult) proxyResult;
            }
        }
        // The targetId check runs before the null check on redPacketType, so when both are missing
        // the result carries "target id empty".
        if (TextUtils.k(targetId)) {
            return AbstractClient.getPacketDataResult(
                    buildMsgInvalidBodyExceptionPacketData(new Exception("target id empty")),
                    ImRedPacket.RedPacketCreateResponse.class);
        } else if (redPacketType == null) {
            return AbstractClient.getPacketDataResult(
                    buildMsgInvalidBodyExceptionPacketData(new Exception("red packet item empty")),
                    ImRedPacket.RedPacketCreateResponse.class);
        }
        // The lambda captures the arguments, so the request is built when getSendSyncPacketData
        // invokes it, not here.
        return AbstractClient.getPacketDataResult(
                getSendSyncPacketData(
                        () -> buildCreateRequest(targetId, targetType, extra, coverText,
                                redPacketType),
                        "RedPacket.Create"), ImRedPacket.RedPacketCreateResponse.class);
    }

    // Takes no input, so there is no validation; the request is a freshly constructed
    // RedPacketGetBalanceRequest with no fields set here.
    public final ImInternalResult<ImRedPacket.RedPacketGetBalanceResponse> getBalance() {
        Object proxyResult = PatchProxy.apply(null, this, RedPacketClient.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (ImInternalResult) proxyResult;
        }
        return AbstractClient.getPacketDataResult(
                getSendSyncPacketData(ImRedPacket.RedPacketGetBalanceRequest::new,
                        "RedPacket.GetBalance"), ImRedPacket.RedPacketGetBalanceResponse.class);
    }

    public final ImInternalResult<ImRedPacket.RedPacketGetInfoResponse> getRedPacketInfo(String redPacketId) {
        Object proxyResult = PatchProxy.applyOneRefs(redPacketId, this, RedPacketClient.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return (ImInternalResult) proxyResult;
        }
        // When TextUtils.k reports the id, the call returns a "red packet id empty" result and no
        // request is built or sent.
        if (TextUtils.k(redPacketId)) {
            return AbstractClient.getPacketDataResult(
                    buildMsgInvalidBodyExceptionPacketData(new Exception("red packet id empty")),
                    ImRedPacket.RedPacketGetInfoResponse.class);
        }
        return AbstractClient.getPacketDataResult(
                getSendSyncPacketData(() -> buildGetInfoRequest(redPacketId),
                        "RedPacket.GetInfo"), ImRedPacket.RedPacketGetInfoResponse.class);
    }

    public final ImInternalResult<ImRedPacket.RedPacketMyHistoryResponse> getMyHistory(String cursor, int requestType,
                                                                                        long startTimestamp,
                                                                                        long endTimestamp) {
        // The cursor, type and both timestamps go to applyFourRefs only when isSupport reports
        // true.
        if (PatchProxy.isSupport(RedPacketClient.class)) {
            Object proxyResult = PatchProxy.applyFourRefs(cursor, requestType, startTimestamp,
                    endTimestamp, this, RedPacketClient.class, "7");
            if (proxyResult != PatchProxyResult.class) {
                return (ImInternalResult) proxyResult;
            }
        }
        // Only an inverted range is rejected: start 1000 with end 1000 is sent, while start 1000
        // with end 999 returns "time invalid". Cursor and requestType are not checked here.
        if (endTimestamp < startTimestamp) {
            return AbstractClient.getPacketDataResult(
                    buildMsgInvalidBodyExceptionPacketData(new Exception("time invalid")),
                    ImRedPacket.RedPacketMyHistoryResponse.class);
        }
        return AbstractClient.getPacketDataResult(
                getSendSyncPacketData(
                        () -> buildHistoryRequest(cursor, startTimestamp, endTimestamp, requestType),
                        "RedPacket.MyHistory"), ImRedPacket.RedPacketMyHistoryResponse.class);
    }

    public final ImInternalResult<ImRedPacket.RedPacketGetStatusResponse> getStatus(String redPacketId) {
        Object proxyResult = PatchProxy.applyOneRefs(redPacketId, this, RedPacketClient.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (ImInternalResult) proxyResult;
        }
        // Same empty-id guard as getRedPacketInfo, reported with the GetStatus response class.
        if (TextUtils.k(redPacketId)) {
            return AbstractClient.getPacketDataResult(
                    buildMsgInvalidBodyExceptionPacketData(new Exception("red packet id empty")),
                    ImRedPacket.RedPacketGetStatusResponse.class);
        }
        return AbstractClient.getPacketDataResult(
                getSendSyncPacketData(() -> buildGetStatusRequest(redPacketId),
                        "RedPacket.GetStatus"), ImRedPacket.RedPacketGetStatusResponse.class);
    }

    public final ImInternalResult<ImRedPacket.RedPacketOpenResponse> openRedPacket(String redPacketId) {
        Object proxyResult = PatchProxy.applyOneRefs(redPacketId, this, RedPacketClient.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return (ImInternalResult) proxyResult;
        }
        // Same empty-id guard, so an empty id never reaches "RedPacket.Open".
        if (TextUtils.k(redPacketId)) {
            return AbstractClient.getPacketDataResult(
                    buildMsgInvalidBodyExceptionPacketData(new Exception("red packet id empty")),
                    ImRedPacket.RedPacketOpenResponse.class);
        }
        return AbstractClient.getPacketDataResult(
                getSendSyncPacketData(() -> buildOpenRequest(redPacketId), "RedPacket.Open"),
                ImRedPacket.RedPacketOpenResponse.class);
    }

    public final ImInternalResult<ImRedPacket.RedPacketUnbindAccountResponse> unbindAccount(int payPlatform) {
        if (PatchProxy.isSupport(RedPacketClient.class)) {
            Object proxyResult = PatchProxy.applyOneRefs(payPlatform, this, RedPacketClient.class, "8");
            if (proxyResult != PatchProxyResult.class) {
                return (ImInternalResult) proxyResult;
            }
        }
        // Unlike the id-based calls, nothing is validated before sending; any payPlatform value is
        // passed through.
        return AbstractClient.getPacketDataResult(
                getSendSyncPacketData(() -> buildUnbindRequest(payPlatform),
                        "RedPacket.UnbindAccount"), ImRedPacket.RedPacketUnbindAccountResponse.class);
    }
}
