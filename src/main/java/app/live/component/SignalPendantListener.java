/*
 * Single-method callback that receives one SignalPendant object per call.
 */
package app.live.component;

import com.kuaishou.bowl.data.center.data.model.live.signal.SignalPendant;

public interface SignalPendantListener {

    void onSignalPendant(SignalPendant pendant);
}
