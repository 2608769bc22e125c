/*
 * Sends a protobuf-nano request as a named signal command and turns the reply into a typed message
 * inside an RxJava Observable. Instances are looked up per business name through of. Each call
 * builds a cold chain: it checks the command text, login and network, sends synchronously, applies
 * the timeout, then checks the packet and parses it. Every failure arrives as onError, mostly as a
 * FailureException with a numeric code, and is logged before it reaches the subscriber.
 */
package app.signal;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.protobuf.nano.MessageNano;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.internal.data.FailureException;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import app.network.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import app.log.LogContext;
import app.log.Logger2;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class SignalCommandSender {
    /**
     * Timeout used by sendCommand: ten seconds, in milliseconds.
     */
    public static final long DEFAULT_TIMEOUT_MS = 10000;

    /**
     * Builds a new sender for a business name when the dispatcher asks for one.
     */
    public static final BizDispatcher<SignalCommandSender> DISPATCHER = new BizDispatcher<SignalCommandSender>() {
        @Override
        public SignalCommandSender create(String bizName) {
            Object result = PatchProxy.applyOneRefs(bizName, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (SignalCommandSender) result;
            }
            return new SignalCommandSender(bizName);
        }
    };

    /**
     * Returns what DISPATCHER.get yields for the name, unless the PatchProxy hook supplies the
     * instance first.
     */
    public static SignalCommandSender of(String bizName) {
        Object result = PatchProxy.applyOneRefs(bizName, null, SignalCommandSender.class, "1");
        if (result != PatchProxyResult.class) {
            return (SignalCommandSender) result;
        }
        return DISPATCHER.get(bizName);
    }

    public String bizName;

    private SignalCommandSender(String bizName) {
        this.bizName = bizName;
    }

    /**
     * Same as sendCommandWithTimeout, using DEFAULT_TIMEOUT_MS.
     */
    public <T extends MessageNano, E extends MessageNano> Observable<E> sendCommand(final String command, @NonNull final T requestData, final Class<E> responseClass) {
        Object result = PatchProxy.applyThreeRefs(command, requestData, responseClass, this, SignalCommandSender.class, "3");
        if (result != PatchProxyResult.class) {
            return (Observable<E>) result;
        }
        return sendCommandWithTimeout(command, requestData, responseClass, DEFAULT_TIMEOUT_MS);
    }

    public <T extends MessageNano, E extends MessageNano> Observable<E> sendCommandWithTimeout(final String command, @NonNull final T requestData, final Class<E> responseClass, final long timeoutMs) {
        if (PatchProxy.isSupport(SignalCommandSender.class)) {
            Object result = PatchProxy.applyFourRefs(command, requestData, responseClass, timeoutMs, this, SignalCommandSender.class, "4");
            if (result != PatchProxyResult.class) {
                return (Observable<E>) result;
            }
        }
        // One log context is shared by all stages of this call, so the start, end and error logs
        // come from the same context.
        final LogContext logContext = new LogContext("KwaiDalveTix#sendCommand");

        Logger2.info(logContext.getTag(), "start-sendCommand: command = " + command + ", timeout = " + timeoutMs);

        // Nothing below runs until the Observable is subscribed to.
        return Observable.just(TextUtils.emptyIfNull(command))
                .flatMap(new Function<String, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(String s) throws Exception {
                        // A command that is empty or only whitespace fails here with code 1004.
                        if (TextUtils.isEmpty(s.trim())) {
                            return Observable.error(new FailureException(1004, "command is empty"));
                        }
                        return Observable.just(true);
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean s) throws Exception {
                        // Login is checked before the network, so a logged-out user with no
                        // connection gets 1000, not 1002.
                        if (!KwaiSignalManager.getInstance().getClientUserInfo().isLogin()) {
                            return Observable.error(new FailureException(1000, "user not login"));
                        }
                        if (!NetworkUtils.isNetworkConnected()) {
                            return Observable.error(new FailureException(1002, "no network"));
                        }
                        return Observable.just(true);
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<PacketData>>() {
                    @Override
                    public ObservableSource<PacketData> apply(Boolean aBoolean) throws Exception {
                        // The request is serialized to bytes and sent with sendSync on the
                        // subscribing thread, with the timeout passed as an int. The timeout
                        // operator after this stage fails the chain with a TimeoutException if no
                        // packet is emitted within timeoutMs.
                        PacketData res = KwaiSignalManager.getInstance(bizName).sendSync(command, MessageNano.toByteArray(requestData), (int) timeoutMs);
                        if (res == null) {
                            return Observable.error(new FailureException(1007, "response is empty"));
                        }
                        return Observable.just(res);
                    }
                })
                .timeout(timeoutMs, TimeUnit.MILLISECONDS)
                .flatMap(new Function<PacketData, ObservableSource<E>>() {
                    @Override
                    public ObservableSource<E> apply(PacketData packetData) throws Exception {
                        // A packet with no body is treated the same as no packet, with code 1007.
                        if (packetData == null || packetData.getData() == null) {
                            return Observable.error(new FailureException(1007, "response is empty"));
                        }

                        // A non-zero server code becomes the FailureException code, together with
                        // the server's message and extra data.
                        if (packetData.getErrorCode() != 0) {
                            return Observable.error(new FailureException(packetData.getErrorCode(), packetData.getErrorMsg(), packetData.getErrorData()));
                        }

                        try {
                            // Needs an accessible no-argument constructor on responseClass.
                            // mergeFrom fills that new instance from the body bytes, and any
                            // failure becomes code -1.
                            E e = responseClass.newInstance();
                            MessageNano.mergeFrom(e, packetData.getData());
                            return Observable.just(e);
                        } catch (Throwable e) {
                            Logger2.error(logContext.getErrorMessage(e) + "parse packetData failed");
                            return Observable.error(new FailureException(-1, e.getMessage()));
                        } finally {
                            // Runs after both a successful and a failed parse, but not for errors
                            // from earlier stages, which never reach this function.
                            Logger2.debug(logContext.getEndMessage());
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Logs every error from any stage, including the timeout, and then lets it
                        // continue to the subscriber.
                        Logger2.error(logContext.getErrorMessage(e));
                    }
                });
    }
}
