package core;

import com.veldavan.face.config.AndroidClientConfig;
import com.veldavan.face.config.NavigatePage;
import com.veldavan.face.config.Protocol;
import com.veldavan.face.config.ProtocolContent;
import com.veldavan.face.config.WishConfig;
import com.veldavan.face.verify.IFlowCheck;
import com.veldavan.face.verify.IOcrResultCallback;

import java.util.Map;

/**
 * The state of the running face-verify session: what the caller started it with (zimId, device
 * token, NFC mode, custom loading page and texts), what the server sent (protocol, wish config)
 * and the result it ended with.
 */
public final class Companion {

    /** Receives the session's result code. */
    public interface ResultListener {
        void onResult(String code, String subCode);
    }

    private static final Companion INSTANCE = new Companion();

    public static Companion instance() {
        return INSTANCE;
    }

    private volatile String zimId;
    private volatile String deviceToken;
    private volatile String suitableType = "0";
    private volatile boolean nfcMode;
    private volatile boolean errorDialogEnabled = true;
    private volatile boolean exitAsk;
    private volatile boolean encryptionEnabled = true;
    private volatile boolean chameleonEnabled;
    private volatile Class<?> loadingFragmentClass;
    private volatile Protocol protocol;
    private volatile WishConfig wishConfig;
    private volatile IFlowCheck flowCheck;
    private volatile IOcrResultCallback ocrCallback;
    private volatile Map<String, String> dialogTexts;
    private volatile Map<String, String> wishTexts;
    private volatile ResultListener resultListener;
    private volatile String resultCode;

    private Companion() {
    }

    /** Starts a new session for {@code zimId}; what the last one kept is dropped. */
    public void startSession(String zimId, ResultListener listener) {
        this.zimId = zimId;
        this.resultListener = listener;
        this.resultCode = null;
        this.protocol = null;
        this.wishConfig = null;
        this.flowCheck = null;
        this.suitableType = "0";
        // page switches start at their defaults; the session's config may change them
        this.errorDialogEnabled = true;
        this.exitAsk = false;
    }

    public String getZimId() {
        return zimId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getSuitableType() {
        return suitableType;
    }

    public void setSuitableType(String suitableType) {
        this.suitableType = suitableType;
    }

    public boolean isNfcMode() {
        return nfcMode;
    }

    public boolean isErrorDialogEnabled() {
        return errorDialogEnabled;
    }

    public void setErrorDialogEnabled(boolean errorDialogEnabled) {
        this.errorDialogEnabled = errorDialogEnabled;
    }

    public boolean isExitAsk() {
        return exitAsk;
    }

    public void setExitAsk(boolean exitAsk) {
        this.exitAsk = exitAsk;
    }

    public void setEncryptionEnabled(boolean encryptionEnabled) {
        this.encryptionEnabled = encryptionEnabled;
    }

    public void setChameleonEnabled(boolean chameleonEnabled) {
        this.chameleonEnabled = chameleonEnabled;
    }

    public Class<?> getLoadingFragmentClass() {
        return loadingFragmentClass;
    }

    public void setProtocol(Protocol protocol) {
        this.protocol = protocol;
    }

    public ProtocolContent getProtocolContent() {
        Protocol p = protocol;
        return p == null ? null : p.protocolContent;
    }

    public AndroidClientConfig getClientConfig() {
        ProtocolContent content = getProtocolContent();
        return content == null ? null : content.androidClientConfig;
    }

    public NavigatePage getNavigatePage() {
        AndroidClientConfig config = getClientConfig();
        return config == null ? null : config.navi;
    }

    /** The voice settings of a session with a wish (spoken consent) step; null without one. */
    public Map<String, Object> getAudioConfig() {
        ProtocolContent content = getProtocolContent();
        return wishConfig == null || content == null ? null : content.androidvoicecfg;
    }

    public void setWishConfig(WishConfig wishConfig) {
        this.wishConfig = wishConfig;
    }

    /** The session has a document step that the OCR add-on can capture (not in NFC mode). */
    public boolean isOcrEnabled() {
        ProtocolContent content = getProtocolContent();
        return !nfcMode && content != null && content.docConfig != null;
    }

    public IOcrResultCallback getOcrCallback() {
        return ocrCallback;
    }

    public void setFlowCheck(IFlowCheck flowCheck) {
        this.flowCheck = flowCheck;
    }

    public Map<String, String> getDialogTexts() {
        return dialogTexts;
    }

    public Map<String, String> getWishTexts() {
        return wishTexts;
    }

    /** Ends the session with {@code code}; the caller's listener hears it once. */
    public void recordResult(String code, String subCode) {
        resultCode = code;
        ResultListener listener;
        synchronized (this) {
            listener = resultListener;
            resultListener = null;
        }
        if (listener != null) {
            listener.onResult(code, subCode);
        }
    }

    public String getResultCode() {
        return resultCode;
    }
}
