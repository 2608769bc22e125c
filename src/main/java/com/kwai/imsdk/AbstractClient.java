/*
 * Gives IM clients a shared way to send a protobuf request synchronously and turn a reply packet
 * into a typed result. getSendSyncPacketData builds and sends the request, and any exception on
 * the way comes back as a packet with code 1004. A packet can then go to getPacketDataResult,
 * which checks login, the feature switch and the packet itself before parsing the packet into the
 * requested message class. Failures come back as result codes, not exceptions.
 */
package com.kwai.imsdk;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.internal.data.ImInternalResult;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import stats.FeatureSwitch;

import java.util.concurrent.Callable;

import log.Logger2;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public abstract class AbstractClient {
    public static final String TAG = "GroupClient";
    // Selects the signal manager instance used for sending. The login check in getPacketDataResult
    // reads the default instance instead.
    public final String mSubBiz;

    public AbstractClient(String str) {
        this.mSubBiz = str;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY})
    public static <T extends MessageNano> ImInternalResult<T> getPacketDataResult(PacketData packetData, Class<T> cls) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(packetData, cls, null, AbstractClient.class, "3");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (ImInternalResult) applyTwoRefs;
        }
        // The checks run in this order: login (1000), then FeatureSwitch.isStatEnabled (1002),
        // then the packet contents. The first check that fails decides the result.
        if (!KwaiSignalManager.getInstance().getClientUserInfo().isLogin()) {
            Logger2.error(TAG, "fail, user not login");
            return new ImInternalResult<T>(1000).setErrorMsg("user not login");
        } else if (!FeatureSwitch.isStatEnabled()) {
            return new ImInternalResult<T>(1002).setErrorMsg("no network");
        } else {
            // A null packet yields 2001 with "no response". A packet with a nonzero code or no
            // data keeps its own code and message, so a packet with code 0 but null data gives a
            // result with code 0 and no body.
            if (packetData == null || packetData.getData() == null || packetData.getErrorCode() != 0) {
                return new ImInternalResult<T>(packetData != null ? packetData.getErrorCode() : 2001).setErrorMsg(packetData != null ? packetData.getErrorMsg() : "no response");
            }
            try {
                // cls must have an accessible no-argument constructor. If it does not, the generic
                // catch below reports code 1005.
                T newInstance = cls.newInstance();
                MessageNano.mergeFrom(newInstance, packetData.getData());
                return new ImInternalResult<T>(0, newInstance);
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
                return new ImInternalResult<T>(1005).setErrorMsg("InvalidProtocolBufferNanoException");
            } catch (Exception e2) {
                e2.printStackTrace();
                return new ImInternalResult<T>(1005).setErrorMsg("Exception: " + e2.getMessage());
            }
        }
    }

    // Turns a request-building or send failure into a packet with code 1004, so it flows through
    // getPacketDataResult like any server reply. A null message becomes an empty string.
    public PacketData buildMsgInvalidBodyExceptionPacketData(@NonNull Exception exc) {
        Object applyOneRefs = PatchProxy.applyOneRefs(exc, this, AbstractClient.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return (PacketData) applyOneRefs;
        }
        PacketData packetData = new PacketData();
        packetData.setErrorCode(1004);
        packetData.setErrorMsg(exc != null ? TextUtils.emptyIfNull(exc.getMessage()) : "");
        return packetData;
    }

    public <V extends MessageNano> PacketData getSendSyncPacketData(@NonNull Callable<V> callable, @NonNull String str) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(callable, str, this, AbstractClient.class, "2");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (PacketData) applyTwoRefs;
        }
        try {
            // callable.call runs inside the try, so an exception from building the request, from
            // serializing it or from sending it becomes a 1004 packet. The value 10000 is passed
            // as sendSync's timeout argument.
            return KwaiSignalManager.getInstance(this.mSubBiz).sendSync(str, MessageNano.toByteArray(callable.call()), 10000);
        } catch (Exception e) {
            return buildMsgInvalidBodyExceptionPacketData(e);
        }
    }
}
