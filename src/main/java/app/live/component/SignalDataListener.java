/*
 * Single-method callback that receives SignalData, registered per session through
 * addSignalListener.
 */
package app.live.component;

import com.kuaishou.bowl.data.center.data.model.live.signal.SignalData;

public interface SignalDataListener {

    void onSignalData(SignalData signalData);
}
