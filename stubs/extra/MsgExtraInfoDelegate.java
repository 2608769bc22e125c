// Stand-in for the IM message extras helper: parses and keeps a message's extra-info bytes.
package extra;

import androidx.annotation.Nullable;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;

public class MsgExtraInfoDelegate {
    private KwaiMessageProto.ExtraInfo extraInfo;
    @Nullable
    private byte[] parsedFrom;

    /**
     * Parses the extra bytes and keeps the result; empty or malformed bytes (a new message has none
     * yet) give a new, empty extra info, kept like a parsed one so that what is written into it
     * stays until the bytes change.
     */
    public void parse(@Nullable byte[] extra) {
        parsedFrom = extra;
        extraInfo = new KwaiMessageProto.ExtraInfo();
        if (extra == null || extra.length == 0) {
            return;
        }
        try {
            extraInfo = KwaiMessageProto.ExtraInfo.parseFrom(extra);
        } catch (InvalidProtocolBufferNanoException e) {
            extraInfo = new KwaiMessageProto.ExtraInfo();
        }
    }

    public void parseExtra(@Nullable byte[] extra) {
        parse(extra);
    }

    public void parseExtraInfo(@Nullable byte[] extra) {
        parse(extra);
    }

    /** The extra info of these bytes, parsed again only when the bytes changed. */
    public KwaiMessageProto.ExtraInfo getExtraInfo(@Nullable byte[] extra) {
        if (extraInfo == null || extra != parsedFrom) {
            parse(extra);
        }
        return extraInfo;
    }

    public KwaiMessageProto.ExtraInfo obtainExtraInfo(@Nullable byte[] extra) {
        return getExtraInfo(extra);
    }

    /** The extra info parsed afresh from the bytes. */
    public KwaiMessageProto.ExtraInfo buildExtraInfo(@Nullable byte[] extra) {
        parse(extra);
        return extraInfo;
    }
}
