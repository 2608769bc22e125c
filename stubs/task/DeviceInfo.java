// Saber message channel (outside code): a server request for the device's info, as delivered on the device-info topic.
package task;

import androidx.annotation.Nullable;

public final class DeviceInfo {
    @Nullable
    public final String topic;
    @Nullable
    public final String payload;

    public DeviceInfo(@Nullable String topic, @Nullable String payload) {
        this.topic = topic;
        this.payload = payload;
    }
}
