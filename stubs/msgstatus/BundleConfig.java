// IM SDK's message status item (outside code): a message together with the sending step it reached.
package msgstatus;

import androidx.annotation.Nullable;

import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.state.StatusEvent;

public class BundleConfig {
    private final KwaiMsg message;
    @Nullable
    private final StatusEvent statusEvent;

    public BundleConfig(KwaiMsg message, @Nullable StatusEvent statusEvent) {
        this.message = message;
        this.statusEvent = statusEvent;
    }

    public KwaiMsg getMessage() {
        return message;
    }

    @Nullable
    public StatusEvent getStatusEvent() {
        return statusEvent;
    }
}
