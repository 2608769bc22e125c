// Log upload SDK (outside code): where and how one batch of logs is uploaded.
package logupload;

import com.kuaishou.android.vader.Channel;

public class UploadConfig {
    public final Channel channel;
    /** Whether the upload may go over a metered network. */
    public final boolean allowMetered;

    public UploadConfig(Channel channel, boolean allowMetered) {
        this.channel = channel;
        this.allowMetered = allowMetered;
    }
}
