// Stand-in for the IM message extras contract: a message that carries parsed extra info.
package extra;

import androidx.annotation.Nullable;

import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;

public interface ExtraInfoHolder {
    /** The message's extra info, null when it carries none. */
    @Nullable
    KwaiMessageProto.ExtraInfo getExtraInfo();
}
