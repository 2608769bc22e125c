/*
 * Callbacks that report QoS level changes, errors and event updates.
 */
package app.qos;

import org.jetbrains.annotations.Nullable;

public interface QosListener {

    void onQosLevelChanged(int level);

    void onQosError(@Nullable String errorMsg);

    void onQosEventUpdated(int event, @Nullable String message);
}
