/*
 * Sends a protobuf-nano request as a signal command for one business key and returns the decoded
 * reply as an RxJava Observable. Instances come from the static BizDispatcher, whose create builds
 * one bound to a given business id. sendCommand checks, in order, that the command is not blank,
 * that the user is logged in and that a network exists, then sends synchronously under a timeout
 * and decodes the reply into the requested MessageNano class. Each failure becomes a
 * FailureException with a numeric code and is logged through the call's LogTrace.
 */
package com.kwai.imsdk;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.protobuf.nano.MessageNano;
import com.kwai.chat.components.clogic.data.GlobalData;
import com.kwai.chat.components.utils.NetworkUtils;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.internal.data.FailureException;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import util.StringUtils;

import log.ImLog;
import log.LogTrace;

/**
 * 基于 {@link KwaiSignalManager} 的业务层信令管理类
 * <p>
 * 内部提供常规的登录、网络检测、返回包校验、数据解析、错误管理功能，简化了发信使用流程。
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class KwaiDalveTix {
    /**
     * Milliseconds (10 s), used by the three-argument sendCommand and passed on to sendSync.
     */
    public static final long DEFAULT_TIMEOUT = 10000L;

    /**
     * Selects the KwaiSignalManager instance that sendPacket and clear work with.
     */
    public String bizKey;

    /**
     * One dispatcher shared by every key; create is the factory that binds a new instance to the
     * given id.
     */
    public static final BizDispatcher<KwaiDalveTix> dispatcher = new BizDispatcher<KwaiDalveTix>() {
        @Override
        public KwaiDalveTix create(String bizId) {
            Object patchResult = PatchProxy.applyOneRefs(bizId, this, getClass(), "1");
            if (patchResult != PatchProxyResult.class) {
                return (KwaiDalveTix) patchResult;
            }
            return new KwaiDalveTix(bizId);
        }
    };

    public static KwaiDalveTix getInstance(String bizId) {
        Object patchResult = PatchProxy.applyOneRefs(bizId, null, KwaiDalveTix.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (KwaiDalveTix) patchResult;
        }
        return dispatcher.get(bizId);
    }

    private KwaiDalveTix(String bizKey) {
        this.bizKey = bizKey;
    }

    public void clear() {
        if (PatchProxy.applyVoid(null, this, KwaiDalveTix.class, "2")) {
            return;
        }
        // Detaches this key's push listener first, then calls clear on the dispatcher that all
        // keys share.
        KwaiSignalManager
                .getInstance(bizKey)
                .setPushPacketListener(null);
        dispatcher.clear();
    }

    /**
     * 发送信令（默认10s超时）
     *
     * @param cmd     命令
     * @param request 请求对象
     * @param clazz   响应结果
     * @param <T>     请求类型
     * @param <E>     响应类型
     * @return 响应类型
     */
    public <T extends MessageNano, E extends MessageNano> Observable<E> sendCommand(String cmd,
                                                                                    @NonNull T request,
                                                                                    Class<E> clazz) {
        Object patchResult = PatchProxy.applyThreeRefs(cmd, request, clazz, this, KwaiDalveTix.class, "3");
        if (patchResult != PatchProxyResult.class) {
            return (Observable) patchResult;
        }
        return sendCommand(cmd, request, clazz, DEFAULT_TIMEOUT);
    }

    /**
     * 发送信令（自定义超时时间，单位：ms）
     *
     * @param cmd     命令
     * @param request 请求对象
     * @param clazz   响应结果
     * @param timeout 超时时间
     * @param <T>     请求类型
     * @param <E>     响应类型
     * @return 响应类型
     */
    public <T extends MessageNano, E extends MessageNano> Observable<E> sendCommand(String cmd,
                                                                                    @NonNull T request,
                                                                                    Class<E> clazz,
                                                                                    long timeout) {
        if (PatchProxy.isSupport(KwaiDalveTix.class)) {
            Object patchResult = PatchProxy.applyFourRefs(cmd, request, clazz, timeout, this, KwaiDalveTix.class, "4");
            if (patchResult != PatchProxyResult.class) {
                return (Observable) patchResult;
            }
        }

        // One trace object tags the start log, the parse end log and any error log, so the lines
        // of a single call can be matched.
        LogTrace logicId = new LogTrace("KwaiDalveTix#sendCommand");

        ImLog.info(logicId.startTag(), "start-sendCommand: command = " + cmd + ", timeout = " + timeout);

        // Nothing is sent until subscription; the command is wrapped with emptyIfNull because
        // Observable.just rejects null.
        return Observable
                .just(StringUtils.emptyIfNull(cmd))
                .flatMap(new Function<String, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(String command) throws Exception {
                        return checkCommand(command);
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        // Runs only after checkCommand passes, so an empty command reports 1004
                        // before any login or network error.
                        return checkLoginAndNetwork(aBoolean);
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<? extends PacketData>>() {
                    @Override
                    public ObservableSource<? extends PacketData> apply(Boolean aBoolean) throws Exception {
                        // No scheduler is set in this chain, so the blocking send runs on whatever
                        // thread subscribes.
                        return sendPacket(cmd, request, timeout, aBoolean);
                    }
                })
                .timeout(timeout, TimeUnit.MILLISECONDS)
                .flatMap(new Function<PacketData, ObservableSource<E>>() {
                    @Override
                    public ObservableSource<E> apply(PacketData packetData) throws Exception {
                        return parseResponse(clazz, logicId, packetData);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Logging only; the error still reaches the subscriber unchanged.
                        logError(logicId, throwable);
                    }
                });
    }

    public static ObservableSource<Boolean> checkCommand(String cmd) throws Exception {
        // The command is trimmed before the emptiness test, so one made only of spaces counts as
        // empty.
        if (StringUtils.isEmpty(cmd.trim())) {
            return Observable.error(new FailureException(1004, "command is empty"));
        }
        return Observable.just(true);
    }

    /**
     * The argument only links the chain and is ignored; login is read from the no-argument
     * KwaiSignalManager instance, not the bizKey one used for sending, and fails with 1000 before
     * the network test, which fails with 1002.
     */
    public static ObservableSource<Boolean> checkLoginAndNetwork(Boolean aBoolean) throws Exception {
        if (!KwaiSignalManager.getInstance().getClientUserInfo().isLogin()) {
            return Observable.error(new FailureException(1000, "user not login"));
        }
        if (!NetworkUtils.hasNetwork(GlobalData.app())) {
            return Observable.error(new FailureException(1002, "no network"));
        }
        return Observable.just(true);
    }

    private ObservableSource<PacketData> sendPacket(String cmd, MessageNano request, long timeout, Boolean aBoolean) throws Exception {
        // The (int) cast keeps only the low 32 bits of timeout, e.g. 4294967396 ms becomes 100.
        PacketData respPacketData = KwaiSignalManager
                .getInstance(bizKey)
                .sendSync(cmd, MessageNano.toByteArray(request), (int) timeout);
        if (respPacketData != null) {
            return Observable.just(respPacketData);
        }
        // A null reply from sendSync uses the same code 1007 as an empty payload in parseResponse.
        return Observable.error(new FailureException(1007, "response is empty"));
    }

    public static <E extends MessageNano> ObservableSource<E> parseResponse(Class<E> clazz, LogTrace logicId, PacketData respPacketData) throws Exception {
        if (respPacketData != null && respPacketData.getData() != null) {
            // A non-zero packet error code is passed on as the FailureException code along with
            // the server message, before any decoding.
            if (respPacketData.getErrorCode() != 0) {
                return Observable.error(new FailureException(respPacketData.getErrorCode(),
                        respPacketData.getErrorMsg()));
            }
            try {
                // clazz needs an accessible no-argument constructor; failure here or in mergeFrom
                // is reported with code -1.
                E response = clazz.newInstance();
                MessageNano.mergeFrom(response, respPacketData.getData());
                return Observable.just(response);
            } catch (Throwable throwable) {
                ImLog.error(logicId.failMessage(throwable) + "parse packetData failed");

                return Observable.error(new FailureException(-1, throwable.getMessage()));
            } finally {
                // Logged after both a successful decode and a decode failure, but not after the
                // error-code return above.
                ImLog.debug(logicId.endMessage());
            }
        }
        // Reached when the packet or its payload is null.
        return Observable.error(new FailureException(1007, "response is empty"));
    }

    public static void logError(LogTrace logicId, Throwable throwable) throws Exception {
        // The fail message built from the throwable carries the error into the log under this
        // call's trace.
        ImLog.error(logicId.failMessage(throwable));
    }
}
