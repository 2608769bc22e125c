// Stand-in for the IM message extras contract: a message that carries parsed extra info; the same
// contract as the app's message.ExtraInfoHolder, which it extends.
package extra;

import androidx.annotation.Nullable;

import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;

public interface ExtraInfoHolder extends message.ExtraInfoHolder {
    /** The message's extra info; an empty one when it carries none yet. */
    @Nullable
    KwaiMessageProto.ExtraInfo getExtraInfo();
}
