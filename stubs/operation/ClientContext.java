// Share-panel operation (outside code): an entry that runs its action for the panel's operator.
package operation;

import com.kuaishou.merchant.core.webview.bridge.ksshare.entity.OperationModel;
import com.kuaishou.merchant.core.webview.bridge.ksshare.operate.KwaiOperator;

import io.reactivex.Observable;

public interface ClientContext extends Operation, client.ClientContext {
    /** Runs the operation; emits the model it acted on, or fails. */
    Observable<OperationModel> execute(KwaiOperator operator);
}
