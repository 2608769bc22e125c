// Stand-in for the RTC module's engine manager interface: creates the RTC engine for an app id
// (returned as the engine object) and releases it.
package rtcapi;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ss.bytertc.engine.handler.IRTCEngineEventHandler;

public interface RtcEngineManager {
    @NonNull
    Object createEngine(@NonNull Context context, @NonNull String appId, IRTCEngineEventHandler engineEventHandler);

    void release();
}
