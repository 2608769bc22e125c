/*
 * Tracks an open flag and jump URL for the intelligence auxiliary status in one BehaviorSubject,
 * fed by push signals on PUSH_TOPIC and by an on-demand status request. startListening registers
 * the signal listener once and stopListening removes it; requestStatus works independently and
 * replaces any earlier request. Both update paths run synchronized on the instance, change the
 * CsIaInfo object the subject already holds and emit that same object again, so subscribers get
 * the current value on subscribing and a notification on each update.
 */
package merchant.cs.intelligence;

import app.welterix.CsIaInfo;
import app.gson.GsonProvider;
import app.log3.ShopCodebaseLog;
import app.registry.ProviderRegistry;
import app.util.DisposableUtils;
import com.kuaishou.merchant.message.chat.bean.CsIntelligenceAuxiliary;
import com.kuaishou.merchant.message.home.data.CsStaffStatusResponse;
import com.kwai.chat.sdk.signal.KwaiSignalListener;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.retrofit.consumer.ResponseConsumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import merchant.message.api.MessageApi;

public class CsIntelligenceAuxiliaryStatusManager {

    public static final String LOG_TAG = "CsIntelligenceAuxiliaryStatusSingleton";

    public static final String PUSH_TOPIC = "Push.Merchant.Cs.Intelligence.Auxiliary";

    /**
     * Created with a default CsIaInfo, so getValue is non-null from the start and a new subscriber
     * receives a value at once.
     */
    public final BehaviorSubject<CsIaInfo> status = BehaviorSubject.createDefault(new CsIaInfo());

    /**
     * Set by startListening to skip a second registration; cleared by stopListening.
     */
    public boolean registered;

    /**
     * Subscription of the latest status request, disposed before each new request so an older
     * response cannot be applied after a newer request starts.
     */
    public Disposable refreshDisposable;

    /**
     * Kept in a final field so register and unregister get the same object; a new method reference
     * at each call would be a different listener instance.
     */
    public final KwaiSignalListener signalListener = this::onSignal;

    public CsIntelligenceAuxiliaryStatusManager() {
    }

    public static CsIntelligenceAuxiliaryStatusManager getInstance() {
        // Hot-patch hook: a patched implementation takes over when present.
        Object patchResult = PatchProxy.apply(null, null, CsIntelligenceAuxiliaryStatusManager.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (CsIntelligenceAuxiliaryStatusManager) patchResult;
        }
        // The holder class is initialized on first use, so the singleton is created lazily and
        // once, under JVM class-initialization locking.
        return InstanceHolder.getInstance();
    }

    /**
     * Only the enabled flag comes from the push payload; the jump URL keeps its previous value. A
     * null payload, malformed JSON or a null parse result (Gson returns null for empty input)
     * throws, is logged below, and nothing is emitted.
     */
    private synchronized void onSignal(String key, String signal, byte[] extra) {
        try {
            String json = new String(extra);
            CsIntelligenceAuxiliary auxiliary = GsonProvider.GSON.fromJson(json, CsIntelligenceAuxiliary.class);
            CsIaInfo info = status.getValue() != null ? status.getValue() : new CsIaInfo();
            info.setOpen(auxiliary.mEnableSubsidiaryReception);
            status.onNext(info);
        } catch (Exception e) {
            ShopCodebaseLog.error(LOG_TAG, "parse signal extra cause error", e);
        }
    }

    /**
     * Open flag and jump URL change only when the whole response chain is non-null; otherwise the
     * unchanged value is still emitted, so subscribers hear about every successful response.
     */
    private synchronized void onStatusResponse(CsStaffStatusResponse response) throws Exception {
        CsIaInfo info = status.getValue() != null ? status.getValue() : new CsIaInfo();
        if (response != null && response.mStaffBizStatus != null
                && response.mStaffBizStatus.getSubsidiaryStatus() != null) {
            info.setOpen(response.mStaffBizStatus.getSubsidiaryStatus().isOpen());
            info.setJumpUrl(response.mStaffBizStatus.getSubsidiaryStatus().getJumpUrl());
        }
        status.onNext(info);
    }

    public static void onStatusRequestError(Throwable throwable) throws Exception {
        ShopCodebaseLog.error(LOG_TAG, "request intelligence auxiliary status cause err", throwable);
    }

    public synchronized void startListening() {
        if (PatchProxy.applyVoid(null, this, CsIntelligenceAuxiliaryStatusManager.class, "3")) {
            return;
        }
        if (registered) {
            return;
        }
        registered = true;
        ShopCodebaseLog.info(LOG_TAG, "register refresh listener");
        KwaiSignalManager.getInstance("MERCHANT").registerSignalListener(signalListener, PUSH_TOPIC);
    }

    public synchronized void requestStatus() {
        if (PatchProxy.applyVoid(null, this, CsIntelligenceAuxiliaryStatusManager.class, "2")) {
            return;
        }
        ShopCodebaseLog.info(LOG_TAG, "requestIntelligenceAuxiliaryStatus");
        DisposableUtils.disposeQuietly(refreshDisposable);
        refreshDisposable = ((MessageApi) ProviderRegistry.getProvider(1785634953)).getAssistantStatus()
                .map(new ResponseConsumer<>())
                .subscribe(this::onStatusResponse, CsIntelligenceAuxiliaryStatusManager::onStatusRequestError);
    }

    /**
     * Clears the flag and unregisters without checking that registration happened, so a later
     * startListening registers again.
     */
    public synchronized void stopListening() {
        if (PatchProxy.applyVoid(null, this, CsIntelligenceAuxiliaryStatusManager.class, "4")) {
            return;
        }
        registered = false;
        ShopCodebaseLog.info(LOG_TAG, "unregister refresh listener");
        KwaiSignalManager.getInstance("MERCHANT").unregisterSignalListener(signalListener);
    }

    public static class InstanceHolder {
        public static final CsIntelligenceAuxiliaryStatusManager INSTANCE = new CsIntelligenceAuxiliaryStatusManager();

        public static CsIntelligenceAuxiliaryStatusManager getInstance() {
            return INSTANCE;
        }
    }
}
