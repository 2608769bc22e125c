package message;

import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;

/** A message that keeps its extra info as a decoded proto, so helpers can read and change it. */
public interface ExtraInfoHolder {
    KwaiMessageProto.ExtraInfo getExtraInfo();
}
