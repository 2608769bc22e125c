// Stand-in for the render kit's view action delegate: what a script view asks of the page hosting it (logging, live object, height, events, data).
package renderkit;

import com.kwaishou.merchant.troubleshooting.core.util.LogParams;

import tkapi.ContinuationCallback;

public interface ViewActionDelegate {

    /** Records a call of a view method with its message. */
    void logAction(String action, String msg);

    /** Hands the page's live object to the callback. */
    void getLiveObject(ContinuationCallback callback);

    /** The view's content height changed; msg carries the new size. */
    void refreshHeight(String msg);

    /** Publishes an event of the page's event bus. */
    void misarenPublish(String eventName, Object payload);

    /** Replaces the component's data with the message's. */
    void updateComponentData(String msg);

    void addTroubleShootingLog(LogParams logParams);
}
