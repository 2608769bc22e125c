/*
 * ControlAction that reports a fixed sample ratio of 1.0 and no channel.
 */
package vader.control;

import androidx.annotation.Nullable;

import com.kuaishou.android.vader.Channel;
import com.kuaishou.android.vader.config.ControlAction;

public final class DefaultControlAction extends ControlAction {

    @Override
    public float getSampleRatio() {
        return 1.0f;
    }

    @Override
    @Nullable
    public Channel getChannel() {
        // Null, allowed by @Nullable, means no channel is named.
        return null;
    }
}
