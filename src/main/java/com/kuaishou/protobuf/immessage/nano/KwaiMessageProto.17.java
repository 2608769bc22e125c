package com.kuaishou.protobuf.immessage.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kuaishou.socket.nano.UserInfos;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface KwaiMessageProto {

    /**
     * Emoticon message with fourteen fields. Fields equal to their defaults ("", 0, false or an
     * empty array) are never written, so a parsed copy of a default-valued field reads back as
     * that default.
     */
    final class Emoticon extends MessageNano {
        public static volatile Emoticon[] _emptyArray;

        public String name;

        public String imageUrl;

        public String thumbUrl;

        public int type;

        public UserInfos.UserInfo[] users;

        public int width;

        public int height;

        public Item[] items;

        public int bizType;

        public int interactionType;

        public int scene;

        public boolean enabled;

        public String description;

        public String[] keywords;

        public Emoticon() {
            reset();
        }

        public Emoticon reset() {
            // When PatchProxy returns anything other than the PatchProxyResult.class sentinel,
            // that value is returned and the rest of the method is skipped. The same check opens
            // each hooked method below.
            Object result = PatchProxy.apply(null, this, Emoticon.class, "1");
            if (result != PatchProxyResult.class) {
                return (Emoticon) result;
            }
            // String fields start as "" and arrays as empty, never null. writeTo and
            // computeSerializedSize call equals on the strings, so a caller that sets one to null
            // gets a NullPointerException there.
            name = "";
            imageUrl = "";
            thumbUrl = "";
            type = 0;
            users = UserInfos.UserInfo.getEmptyArray();
            width = 0;
            height = 0;
            items = Item.getEmptyArray();
            bizType = 0;
            interactionType = 0;
            scene = 0;
            enabled = false;
            description = "";
            keywords = WireFormatNano.EMPTY_STRING_ARRAY;
            // -1 marks the cached size as not yet computed, so a reset message never reuses a
            // stale length.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // A true result means the hook has already handled the write, so nothing is written
            // here.
            if (PatchProxy.applyVoidOneRefs(output, this, Emoticon.class, "2")) {
                return;
            }
            // Fields are written in ascending field-number order, with the same conditions as
            // computeSerializedSize. Any change here must be mirrored there, or the length prefix
            // of an enclosing message will not match the bytes written.
            if (!this.name.equals("")) {
                output.writeString(1, this.name);
            }
            if (!this.imageUrl.equals("")) {
                output.writeString(2, this.imageUrl);
            }
            if (!this.thumbUrl.equals("")) {
                output.writeString(3, this.thumbUrl);
            }
            if (this.type != 0) {
                output.writeInt32(4, this.type);
            }
            // Null array entries are skipped here and in the size count alike, so they vanish from
            // the output rather than failing.
            if (this.users != null && this.users.length > 0) {
                for (int i = 0; i < this.users.length; i++) {
                    UserInfos.UserInfo element = this.users[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            if (this.width != 0) {
                output.writeInt32(6, this.width);
            }
            if (this.height != 0) {
                output.writeInt32(7, this.height);
            }
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    Item element = this.items[i];
                    if (element != null) {
                        output.writeMessage(8, element);
                    }
                }
            }
            if (this.bizType != 0) {
                output.writeInt32(9, this.bizType);
            }
            if (this.interactionType != 0) {
                output.writeInt32(10, this.interactionType);
            }
            if (this.scene != 0) {
                output.writeInt32(11, this.scene);
            }
            // false is the default, so only true is ever written.
            if (this.enabled != false) {
                output.writeBool(12, this.enabled);
            }
            if (!this.description.equals("")) {
                output.writeString(13, this.description);
            }
            if (this.keywords != null && this.keywords.length > 0) {
                for (int i = 0; i < this.keywords.length; i++) {
                    String element = this.keywords[i];
                    if (element != null) {
                        output.writeString(14, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            Object result = PatchProxy.apply(null, this, Emoticon.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            // Field sizes are added to the base class size in the same order and under the same
            // conditions as writeTo.
            int size = super.computeSerializedSize();
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }
            if (!this.imageUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.imageUrl);
            }
            if (!this.thumbUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.thumbUrl);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.type);
            }
            if (this.users != null && this.users.length > 0) {
                for (int i = 0; i < this.users.length; i++) {
                    UserInfos.UserInfo element = this.users[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            if (this.width != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.width);
            }
            if (this.height != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.height);
            }
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    Item element = this.items[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(8, element);
                    }
                }
            }
            if (this.bizType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.bizType);
            }
            if (this.interactionType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.interactionType);
            }
            if (this.scene != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.scene);
            }
            if (this.enabled != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(12, this.enabled);
            }
            if (!this.description.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.description);
            }
            // Each non-null keyword costs its length-prefixed string size plus one tag byte.
            if (this.keywords != null && this.keywords.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.keywords.length; i++) {
                    String element = this.keywords[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Tag 114 (field 14 << 3 | wire type 2) is below 128, so its varint fits in one
                // byte. A field number above 15 would need two tag bytes and break this constant.
                size += 1 * dataCount;
            }
            return size;
        }

        @Override
        public Emoticon mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, this, Emoticon.class, "4");
            if (result != PatchProxyResult.class) {
                return (Emoticon) result;
            }
            while (true) {
                // A tag is field number << 3 | wire type, e.g. 10 = 1 << 3 | 2 (length-delimited)
                // and 32 = 4 << 3 | 0 (varint).
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the end of the input.
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped, so newer senders stay readable. A false
                        // return ends the message, as at an end-group tag.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Scalar fields are overwritten on merge; the last occurrence wins.
                        this.name = input.readString();
                        break;
                    }
                    case 18: {
                        this.imageUrl = input.readString();
                        break;
                    }
                    case 26: {
                        this.thumbUrl = input.readString();
                        break;
                    }
                    case 32: {
                        int value = input.readInt32();
                        // Only the values listed in Type (0 to 5) are kept. Any other value is
                        // dropped, and type keeps whatever it held before, not 0.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                this.type = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 42: {
                        // Counts how many consecutive entries carry tag 42 (field 5,
                        // length-delimited). The new entries are appended after the existing ones,
                        // so merging twice concatenates the lists.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i = this.users == null ? 0 : this.users.length;
                        UserInfos.UserInfo[] newArray = new UserInfos.UserInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.users, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by readTag, which consumes the
                        // repeated tag that getRepeatedFieldArrayLength already counted.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new UserInfos.UserInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last element is read without readTag, so the next loop pass reads
                        // the following tag itself.
                        newArray[i] = new UserInfos.UserInfo();
                        input.readMessage(newArray[i]);
                        this.users = newArray;
                        break;
                    }
                    case 48: {
                        this.width = input.readInt32();
                        break;
                    }
                    case 56: {
                        this.height = input.readInt32();
                        break;
                    }
                    case 66: {
                        // Tag 66 is field 8 with wire type 2. Items are appended the same way as
                        // users.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                        int i = this.items == null ? 0 : this.items.length;
                        Item[] newArray = new Item[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Item();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Item();
                        input.readMessage(newArray[i]);
                        this.items = newArray;
                        break;
                    }
                    case 72: {
                        int value = input.readInt32();
                        // Accepted values 0 to 9 match BizType. Any other value is dropped and the
                        // previous bizType kept.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                this.bizType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 80: {
                        int value = input.readInt32();
                        // Accepted values 0 and 1 match InteractionType.
                        switch (value) {
                            case 0:
                            case 1:
                                this.interactionType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 88: {
                        int value = input.readInt32();
                        // Accepted values 0 to 2 match EmotionScene.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.scene = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 96: {
                        this.enabled = input.readBool();
                        break;
                    }
                    case 106: {
                        this.description = input.readString();
                        break;
                    }
                    case 114: {
                        // Tag 114 is field 14. Strings are appended to the existing keywords.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 114);
                        int i = this.keywords == null ? 0 : this.keywords.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.keywords, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.keywords = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh Emoticon. Malformed data throws
         * InvalidProtocolBufferNanoException.
         */
        public static Emoticon parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, Emoticon.class, "5");
            if (result != PatchProxyResult.class) {
                return (Emoticon) result;
            }
            return MessageNano.mergeFrom(new Emoticon(), data);
        }

        /**
         * SOURCE retention keeps these constants out of the class file; they only guide the
         * compiler. A new constant here is still dropped on parse until the matching switch in
         * mergeFrom accepts it.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface BizType {
            int BIZ_UNKNOWN = 0;
            int BIZ_BASIC = 1;
            int THIRD_PARTY = 2;
            int UGC = 3;
            int SCRIPT_DICE = 4;
            int RECO = 5;
            int WESHINE = 6;
            int EXTERNAL = 7;
            int SELFIE = 8;
            int SUPER_FANS_GROUP = 9;
        }

        @Retention(RetentionPolicy.SOURCE)
        public @interface InteractionType {
            int DEFAULT = 0;
            int REPLY = 1;
        }

        @Retention(RetentionPolicy.SOURCE)
        public @interface EmotionScene {
            int DEFAULT_SCENE = 0;
            int QUICK_REPLY_SCENE = 1;
            int ASSOCIATE_REPLY_SCENE = 2;
        }

        /**
         * Must stay in step with the values accepted under tag 32 in mergeFrom.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {
            int UNKNOWN = 0;
            int BASIC = 1;
            int IMAGE = 2;
            int GIF = 3;
            int SPECIAL_EFFECT = 4;
            int SCRIPT = 5;
        }

        /**
         * Nested label with a list of string values.
         */
        public static final class Item extends MessageNano {
            public static volatile Item[] _emptyArray;

            public String label;

            public String[] values;

            /**
             * Double-checked locking on the volatile field: the lock is taken at most until the
             * shared zero-length array exists, and every caller gets the same instance.
             */
            public static Item[] getEmptyArray() {
                if (_emptyArray == null) {
                    synchronized (
                            InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Item[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public Item() {
                reset();
            }

            public Item reset() {
                // Both fields start as non-null defaults, so writeTo can call equals on label.
                label = "";
                values = WireFormatNano.EMPTY_STRING_ARRAY;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws java.io.IOException {
                if (PatchProxy.applyVoidOneRefs(output, this, Item.class, "1")) {
                    return;
                }
                if (!this.label.equals("")) {
                    output.writeString(1, this.label);
                }
                if (this.values != null && this.values.length > 0) {
                    for (int i = 0; i < this.values.length; i++) {
                        String element = this.values[i];
                        if (element != null) {
                            output.writeString(2, element);
                        }
                    }
                }
                super.writeTo(output);
            }

            @Override
            public int computeSerializedSize() {
                Object result = PatchProxy.apply(null, this, Item.class, "2");
                if (result != PatchProxyResult.class) {
                    return ((Number) result).intValue();
                }
                int size = super.computeSerializedSize();
                if (!this.label.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, this.label);
                }
                if (this.values != null && this.values.length > 0) {
                    int dataCount = 0;
                    int dataSize = 0;
                    for (int i = 0; i < this.values.length; i++) {
                        String element = this.values[i];
                        if (element != null) {
                            dataCount++;
                            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                        }
                    }
                    size += dataSize;
                    // Tag 18 (field 2 << 3 | 2) fits in one byte, so each non-null value adds
                    // exactly one tag byte.
                    size += 1 * dataCount;
                }
                return size;
            }

            @Override
            public Item mergeFrom(
                    CodedInputByteBufferNano input)
                    throws java.io.IOException {
                Object result = PatchProxy.applyOneRefs(input, this, Item.class, "3");
                if (result != PatchProxyResult.class) {
                    return (Item) result;
                }
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                        case 10: {
                            this.label = input.readString();
                            break;
                        }
                        case 18: {
                            // Values repeated under tag 18 are appended to any already present.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                            int i = this.values == null ? 0 : this.values.length;
                            String[] newArray = new String[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(this.values, 0, newArray, 0, i);
                            }
                            // All but the last read are followed by readTag, which consumes the
                            // counted repeated tag; the last is left for the outer loop.
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = input.readString();
                                input.readTag();
                            }
                            newArray[i] = input.readString();
                            this.values = newArray;
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Rich text with a follow type, a display text and a URL.
     */
    final class TypeRichText extends MessageNano {
        public static volatile TypeRichText[] _emptyArray;

        public int followType;

        public String text;

        public String url;

        public TypeRichText() {
            reset();
        }

        public TypeRichText reset() {
            // text and url must stay non-null, since writeTo calls equals on them.
            followType = 0;
            text = "";
            url = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, TypeRichText.class, "1")) {
                return;
            }
            // Only a non-zero followType is written; 0 (UNKNOWN) is the default.
            if (this.followType != 0) {
                output.writeInt32(1, this.followType);
            }
            if (!this.text.equals("")) {
                output.writeString(2, this.text);
            }
            if (!this.url.equals("")) {
                output.writeString(3, this.url);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            Object result = PatchProxy.apply(null, this, TypeRichText.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            if (this.followType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.followType);
            }
            if (!this.text.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.text);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.url);
            }
            return size;
        }

        @Override
        public TypeRichText mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, this, TypeRichText.class, "3");
            if (result != PatchProxyResult.class) {
                return (TypeRichText) result;
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 is field 1, varint.
                    case 8: {
                        int value = input.readInt32();
                        // Accepted values 0 to 3 match Type. Any other value leaves followType
                        // unchanged.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.followType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 18: {
                        this.text = input.readString();
                        break;
                    }
                    case 26: {
                        this.url = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a byte array into a fresh TypeRichText. Malformed input throws
         * InvalidProtocolBufferNanoException.
         */
        public static TypeRichText parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, TypeRichText.class, "4");
            if (result != PatchProxyResult.class) {
                return (TypeRichText) result;
            }
            return MessageNano.mergeFrom(new TypeRichText(), data);
        }

        /**
         * Extending this set also needs a new case in the tag 8 switch of mergeFrom.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {
            int UNKNOWN = 0;
            int REVERSE_FOLLOW = 1;
            // 自动回复
            int AUTO_REPLY = 2;
            // 相互关注
            int MUTUAL_FOLLOW = 3;
        }
    }

    /**
     * Title and subtitle pair. Both are omitted from the output when empty.
     */
    final class Caption extends MessageNano {
        public static volatile Caption[] _emptyArray;

        public String title;

        public String subtitle;

        public Caption() {
            reset();
        }

        public Caption reset() {
            // Both fields must stay non-null, since writeTo and computeSerializedSize call equals
            // on them.
            title = "";
            subtitle = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, Caption.class, "1")) {
                return;
            }
            if (!this.title.equals("")) {
                output.writeString(1, this.title);
            }
            if (!this.subtitle.equals("")) {
                output.writeString(2, this.subtitle);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            Object result = PatchProxy.apply(null, this, Caption.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
            }
            if (!this.subtitle.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.subtitle);
            }
            return size;
        }

        @Override
        public Caption mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, this, Caption.class, "3");
            if (result != PatchProxyResult.class) {
                return (Caption) result;
            }
            while (true) {
                int tag = input.readTag();
                // Tag 10 is field 1 and 18 is field 2, both length-delimited strings. A later
                // occurrence overwrites an earlier one.
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.title = input.readString();
                        break;
                    }
                    case 18: {
                        this.subtitle = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a byte array into a fresh Caption. Malformed input throws
         * InvalidProtocolBufferNanoException.
         */
        public static Caption parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, Caption.class, "4");
            if (result != PatchProxyResult.class) {
                return (Caption) result;
            }
            return MessageNano.mergeFrom(new Caption(), data);
        }
    }
}
