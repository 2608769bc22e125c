package com.kuaishou.protobuf.immessage.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

/**
 * Each nested class is a protobuf nano message. Within a class, the field numbers and conditions
 * used by computeSerializedSize, writeTo and mergeFrom must stay in step so that bytes round-trip.
 */
public interface KwaiMessageProto {

    /**
     * Message with seven fields, numbered 1 to 7. Tags is a repeated string field, and detail is a
     * nested PayloadInfo message.
     */
    final class SourceInfo extends MessageNano {
        /**
         * One zero-length array shared by all callers, created on the first getEmptyArray call.
         */
        public static volatile SourceInfo[] emptyCache;
        public long timeMillis;
        public String[] tags;
        public String title;
        public String subtitle;
        public String source;
        public long size;
        public PayloadInfo detail;

        public SourceInfo() {
            clear();
        }

        /**
         * Double-checked locking. The field is volatile, so a thread that skips the lock still
         * sees the fully built array, and every caller gets the same instance.
         */
        public static SourceInfo[] getEmptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new SourceInfo[0];
                    }
                }
            }
            return emptyCache;
        }

        /**
         * Resets every field to its protobuf default. Strings become "" rather than null because
         * the size and write code call equals on them. A cachedSize of -1 marks the serialized
         * size as not yet computed.
         */
        public SourceInfo clear() {
            timeMillis = 0;
            tags = WireFormatNano.EMPTY_STRING_ARRAY;
            title = "";
            subtitle = "";
            source = "";
            size = 0;
            detail = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // When PatchProxy returns anything other than the PatchProxyResult.class sentinel,
            // that value replaces the body's result. The same guard opens the other methods here.
            Object apply = PatchProxy.apply(null, this, SourceInfo.class, "2");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).intValue();
            }
            int size2 = super.computeSerializedSize();
            long j = this.timeMillis;
            // Zero is the default and is not written. The long is sized as an unsigned varint, so
            // a negative value costs 10 bytes plus the 1-byte tag.
            if (j != 0) {
                size2 += CodedOutputByteBufferNano.computeUInt64Size(1, j);
            }
            String[] strArr = this.tags;
            int i = 0;
            // Null entries are skipped, matching writeTo. For example, tags {"ab", null, "c"}
            // gives i2 = 2 and i3 = (1+2) + (1+1) = 5, so 7 bytes are added.
            if (strArr != null && strArr.length > 0) {
                int i2 = 0;
                int i3 = 0;
                while (true) {
                    String[] strArr2 = this.tags;
                    if (i < strArr2.length) {
                        String str = strArr2[i];
                        if (str != null) {
                            i2++;
                            i3 += CodedOutputByteBufferNano.computeStringSizeNoTag(str);
                        }
                        i++;
                    } else {
                        // Each entry carries its own tag 18 (field 2, length-delimited), which
                        // fits in one byte. That is why the count is multiplied by 1.
                        size2 = size2 + i3 + (i2 * 1);
                        break;
                    }
                }
            }
            if (!this.title.equals("")) {
                size2 += CodedOutputByteBufferNano.computeStringSize(3, this.title);
            }
            if (!this.subtitle.equals("")) {
                size2 += CodedOutputByteBufferNano.computeStringSize(4, this.subtitle);
            }
            if (!this.source.equals("")) {
                size2 += CodedOutputByteBufferNano.computeStringSize(5, this.source);
            }
            long j2 = this.size;
            if (j2 != 0) {
                size2 += CodedOutputByteBufferNano.computeUInt64Size(6, j2);
            }
            PayloadInfo payloadInfo = this.detail;
            // A non-null detail is written even when all its fields are defaults. An empty one
            // costs 2 bytes: 1 for the tag and 1 for a zero length.
            if (payloadInfo != null) {
                return size2 + CodedOutputByteBufferNano.computeMessageSize(7, payloadInfo);
            }
            return size2;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public SourceInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object apply = PatchProxy.applyOneRefs(input, this, SourceInfo.class, "3");
            if (apply != PatchProxyResult.class) {
                return (SourceInfo) apply;
            }
            // Each tag is the field number shifted left 3, ORed with the wire type. For example, 8
            // is field 1 as a varint and 18 is field 2 as length-delimited. readTag returns 0 at
            // end of input.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 8 (timeMillis) is handled in the final else branch.
                if (tag != 8) {
                    if (tag == 18) {
                        // Counts the run of consecutive tag-18 entries starting at the current
                        // one. The new values are appended after any tags already present, so
                        // merging concatenates.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        String[] strArr = this.tags;
                        int length = strArr == null ? 0 : strArr.length;
                        int newSize = arrayLength + length;
                        String[] newArray = new String[newSize];
                        if (length != 0) {
                            System.arraycopy(strArr, 0, newArray, 0, length);
                        }
                        // Every value except the last is followed by a readTag that consumes the
                        // next identical tag. The tag after the last value is left for the outer
                        // readTag. With a run of 3, two values are read in the loop and one after
                        // it.
                        while (length < newSize - 1) {
                            newArray[length] = input.readString();
                            input.readTag();
                            length++;
                        }
                        newArray[length] = input.readString();
                        this.tags = newArray;
                    } else if (tag == 26) {
                        this.title = input.readString();
                    } else if (tag == 34) {
                        this.subtitle = input.readString();
                    } else if (tag == 42) {
                        this.source = input.readString();
                    } else if (tag == 48) {
                        this.size = input.readUInt64();
                    } else if (tag == 58) {
                        // A repeated occurrence of field 7 merges into the existing detail instead
                        // of replacing it. String and number fields simply take the last value
                        // read.
                        if (this.detail == null) {
                            this.detail = new PayloadInfo();
                        }
                        input.readMessage(this.detail);
                    } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.timeMillis = input.readUInt64();
                }
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A true result means the patch handled the write, and nothing is written here.
            if (PatchProxy.applyVoidOneRefs(output, this, SourceInfo.class, "1")) {
                return;
            }
            // Fields are written in ascending field-number order. Each condition must match
            // computeSerializedSize, or the precomputed size will differ from the bytes written.
            long j = this.timeMillis;
            if (j != 0) {
                output.writeUInt64(1, j);
            }
            String[] strArr = this.tags;
            if (strArr != null && strArr.length > 0) {
                int i2 = 0;
                while (true) {
                    String[] strArr2 = this.tags;
                    if (i2 >= strArr2.length) {
                        break;
                    }
                    String str = strArr2[i2];
                    // Null entries are dropped here and in the size count, so they do not survive
                    // a round trip.
                    if (str != null) {
                        output.writeString(2, str);
                    }
                    i2++;
                }
            }
            if (!this.title.equals("")) {
                output.writeString(3, this.title);
            }
            if (!this.subtitle.equals("")) {
                output.writeString(4, this.subtitle);
            }
            if (!this.source.equals("")) {
                output.writeString(5, this.source);
            }
            long j2 = this.size;
            if (j2 != 0) {
                output.writeUInt64(6, j2);
            }
            PayloadInfo payloadInfo = this.detail;
            if (payloadInfo != null) {
                output.writeMessage(7, payloadInfo);
            }
            super.writeTo(output);
        }
    }

    /**
     * Page of SourceInfo items with two counters and a cursor string, numbered as fields 1 to 4.
     */
    final class FeedPage extends MessageNano {
        public static volatile FeedPage[] emptyCache;
        public long pageIndex;
        public long totalCount;
        public SourceInfo[] items;
        public String cursor;

        public FeedPage() {
            clear();
        }

        public FeedPage clear() {
            // If a patch result is returned, the fields are left as they were.
            Object apply = PatchProxy.apply(null, this, FeedPage.class, "1");
            if (apply != PatchProxyResult.class) {
                return (FeedPage) apply;
            }
            this.pageIndex = 0;
            this.totalCount = 0;
            // One zero-length array can be shared because it holds no elements. mergeFrom always
            // builds a new array rather than writing into this one.
            this.items = SourceInfo.getEmptyArray();
            this.cursor = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            Object apply = PatchProxy.apply(null, this, FeedPage.class, "3");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).intValue();
            }
            int size = super.computeSerializedSize();
            long j = this.pageIndex;
            if (j != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, j);
            }
            long j2 = this.totalCount;
            if (j2 != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, j2);
            }
            SourceInfo[] sourceInfoArr = this.items;
            if (sourceInfoArr != null && sourceInfoArr.length > 0) {
                int i = 0;
                while (true) {
                    SourceInfo[] sourceInfoArr2 = this.items;
                    if (i >= sourceInfoArr2.length) {
                        break;
                    }
                    SourceInfo sourceInfo = sourceInfoArr2[i];
                    if (sourceInfo != null) {
                        // computeMessageSize covers the tag, the length prefix and the nested
                        // message's own computeSerializedSize.
                        size += CodedOutputByteBufferNano.computeMessageSize(3, sourceInfo);
                    }
                    i++;
                }
            }
            if (!this.cursor.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(4, this.cursor);
            }
            return size;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public FeedPage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object apply = PatchProxy.applyOneRefs(input, this, FeedPage.class, "4");
            if (apply != PatchProxyResult.class) {
                return (FeedPage) apply;
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.pageIndex = input.readUInt64();
                } else if (tag == 16) {
                    this.totalCount = input.readUInt64();
                } else if (tag == 26) {
                    // Same run-length pattern as SourceInfo.tags. Each element is a fresh
                    // SourceInfo, appended after the existing items.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    SourceInfo[] sourceInfoArr = this.items;
                    int length = sourceInfoArr == null ? 0 : sourceInfoArr.length;
                    int newSize = arrayLength + length;
                    SourceInfo[] newArray = new SourceInfo[newSize];
                    if (length != 0) {
                        System.arraycopy(sourceInfoArr, 0, newArray, 0, length);
                    }
                    // The last element's following tag is left for the outer loop, as in
                    // SourceInfo.mergeFrom.
                    while (length < newSize - 1) {
                        newArray[length] = new SourceInfo();
                        input.readMessage(newArray[length]);
                        input.readTag();
                        length++;
                    }
                    newArray[length] = new SourceInfo();
                    input.readMessage(newArray[length]);
                    this.items = newArray;
                } else if (tag == 34) {
                    this.cursor = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, FeedPage.class, "2")) {
                return;
            }
            long j = this.pageIndex;
            if (j != 0) {
                output.writeUInt64(1, j);
            }
            long j2 = this.totalCount;
            if (j2 != 0) {
                output.writeUInt64(2, j2);
            }
            SourceInfo[] sourceInfoArr = this.items;
            if (sourceInfoArr != null && sourceInfoArr.length > 0) {
                int i = 0;
                while (true) {
                    SourceInfo[] sourceInfoArr2 = this.items;
                    if (i >= sourceInfoArr2.length) {
                        break;
                    }
                    SourceInfo sourceInfo = sourceInfoArr2[i];
                    if (sourceInfo != null) {
                        output.writeMessage(3, sourceInfo);
                    }
                    i++;
                }
            }
            if (!this.cursor.equals("")) {
                output.writeString(4, this.cursor);
            }
            super.writeTo(output);
        }
    }

    /**
     * Message with fifteen fields. commodityTags is repeated field 5 and page is a nested FeedPage
     * at field 13.
     */
    final class ItemDetail extends MessageNano {
        public static volatile ItemDetail[] emptyCache;
        public String title;
        public String subtitle;
        public String brand;
        public String description;
        public CommodityTag[] commodityTags;
        public String coverUrl;
        public String linkUrl;
        public String schemeUrl;
        public String iconUrl;
        public String badge;
        public int priority;
        public String extra;
        public FeedPage page;
        public String shareUrl;
        public String footer;

        public ItemDetail() {
            clear();
        }

        /**
         * Parses the whole array as one message into a new instance. It throws
         * InvalidProtocolBufferNanoException on malformed input.
         */
        public static ItemDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Object apply = PatchProxy.applyOneRefs(data, null, ItemDetail.class, "5");
            if (apply != PatchProxyResult.class) {
                return (ItemDetail) apply;
            }
            return (ItemDetail) MessageNano.mergeFrom(new ItemDetail(), data);
        }

        public ItemDetail clear() {
            Object apply = PatchProxy.apply(null, this, ItemDetail.class, "1");
            if (apply != PatchProxyResult.class) {
                return (ItemDetail) apply;
            }
            this.title = "";
            this.subtitle = "";
            this.brand = "";
            this.description = "";
            this.commodityTags = CommodityTag.emptyArray();
            this.coverUrl = "";
            this.linkUrl = "";
            this.schemeUrl = "";
            this.iconUrl = "";
            this.badge = "";
            this.priority = 0;
            this.extra = "";
            this.page = null;
            this.shareUrl = "";
            this.footer = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            Object apply = PatchProxy.apply(null, this, ItemDetail.class, "3");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).intValue();
            }
            int size = super.computeSerializedSize();
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
            }
            if (!this.subtitle.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.subtitle);
            }
            if (!this.brand.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.brand);
            }
            if (!this.description.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.description);
            }
            CommodityTag[] commodityTagArr = this.commodityTags;
            if (commodityTagArr != null && commodityTagArr.length > 0) {
                int i = 0;
                while (true) {
                    CommodityTag[] commodityTagArr2 = this.commodityTags;
                    if (i >= commodityTagArr2.length) {
                        break;
                    }
                    CommodityTag commodityTag = commodityTagArr2[i];
                    if (commodityTag != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, commodityTag);
                    }
                    i++;
                }
            }
            if (!this.coverUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.coverUrl);
            }
            if (!this.linkUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.linkUrl);
            }
            if (!this.schemeUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.schemeUrl);
            }
            if (!this.iconUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.iconUrl);
            }
            if (!this.badge.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.badge);
            }
            int i2 = this.priority;
            if (i2 != 0) {
                // A negative int32 is sign-extended to 64 bits on the wire, so it costs 10 bytes
                // plus the tag.
                size += CodedOutputByteBufferNano.computeInt32Size(11, i2);
            }
            if (!this.extra.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.extra);
            }
            FeedPage feedPage = this.page;
            if (feedPage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(13, feedPage);
            }
            if (!this.shareUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.shareUrl);
            }
            if (!this.footer.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(15, this.footer);
            }
            return size;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public ItemDetail mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object apply = PatchProxy.applyOneRefs(input, this, ItemDetail.class, "4");
            if (apply != PatchProxyResult.class) {
                return (ItemDetail) apply;
            }
            while (true) {
                int tag = input.readTag();
                // For example, case 88 is 11 << 3 | 0 (priority, varint) and case 106 is 13 << 3 |
                // 2 (page, length-delimited).
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.title = input.readString();
                        break;
                    case 18:
                        this.subtitle = input.readString();
                        break;
                    case 26:
                        this.brand = input.readString();
                        break;
                    case 34:
                        this.description = input.readString();
                        break;
                    case 42:
                        // Run of consecutive tag-42 entries. New CommodityTag messages are
                        // appended after any existing ones.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        CommodityTag[] commodityTagArr = this.commodityTags;
                        int length = commodityTagArr == null ? 0 : commodityTagArr.length;
                        int newSize = arrayLength + length;
                        CommodityTag[] newArray = new CommodityTag[newSize];
                        if (length != 0) {
                            System.arraycopy(commodityTagArr, 0, newArray, 0, length);
                        }
                        while (length < newSize - 1) {
                            newArray[length] = new CommodityTag();
                            input.readMessage(newArray[length]);
                            input.readTag();
                            length++;
                        }
                        newArray[length] = new CommodityTag();
                        input.readMessage(newArray[length]);
                        this.commodityTags = newArray;
                        break;
                    case 50:
                        this.coverUrl = input.readString();
                        break;
                    case 58:
                        this.linkUrl = input.readString();
                        break;
                    case 66:
                        this.schemeUrl = input.readString();
                        break;
                    case 74:
                        this.iconUrl = input.readString();
                        break;
                    case 82:
                        this.badge = input.readString();
                        break;
                    case 88:
                        this.priority = input.readInt32();
                        break;
                    case 98:
                        this.extra = input.readString();
                        break;
                    case 106:
                        // A repeated field 13 merges into the existing page rather than replacing
                        // it.
                        if (this.page == null) {
                            this.page = new FeedPage();
                        }
                        input.readMessage(this.page);
                        break;
                    case 114:
                        this.shareUrl = input.readString();
                        break;
                    case 122:
                        this.footer = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, ItemDetail.class, "2")) {
                return;
            }
            if (!this.title.equals("")) {
                output.writeString(1, this.title);
            }
            if (!this.subtitle.equals("")) {
                output.writeString(2, this.subtitle);
            }
            if (!this.brand.equals("")) {
                output.writeString(3, this.brand);
            }
            if (!this.description.equals("")) {
                output.writeString(4, this.description);
            }
            CommodityTag[] commodityTagArr = this.commodityTags;
            if (commodityTagArr != null && commodityTagArr.length > 0) {
                int i = 0;
                while (true) {
                    CommodityTag[] commodityTagArr2 = this.commodityTags;
                    if (i >= commodityTagArr2.length) {
                        break;
                    }
                    CommodityTag commodityTag = commodityTagArr2[i];
                    if (commodityTag != null) {
                        output.writeMessage(5, commodityTag);
                    }
                    i++;
                }
            }
            if (!this.coverUrl.equals("")) {
                output.writeString(6, this.coverUrl);
            }
            if (!this.linkUrl.equals("")) {
                output.writeString(7, this.linkUrl);
            }
            if (!this.schemeUrl.equals("")) {
                output.writeString(8, this.schemeUrl);
            }
            if (!this.iconUrl.equals("")) {
                output.writeString(9, this.iconUrl);
            }
            if (!this.badge.equals("")) {
                output.writeString(10, this.badge);
            }
            int i2 = this.priority;
            if (i2 != 0) {
                output.writeInt32(11, i2);
            }
            if (!this.extra.equals("")) {
                output.writeString(12, this.extra);
            }
            FeedPage feedPage = this.page;
            if (feedPage != null) {
                output.writeMessage(13, feedPage);
            }
            if (!this.shareUrl.equals("")) {
                output.writeString(14, this.shareUrl);
            }
            if (!this.footer.equals("")) {
                output.writeString(15, this.footer);
            }
            super.writeTo(output);
        }
    }

    /**
     * Message with seventeen fields, including two map fields (7 and 17) and a bytes field (16).
     */
    final class ExtraInfo extends MessageNano {
        public static volatile ExtraInfo[] emptyArray;
        public String firstString;
        public String secondString;
        public String thirdString;
        public String fourthString;
        public String fifthString;
        public String sixthString;
        public Map<String, byte[]> byteArrayMap;
        public String seventhString;
        public boolean firstFlag;
        public boolean secondFlag;
        public Emoticon emoticon;
        public int intValue;
        public String eighthString;
        public String ninthString;
        public String tenthString;
        public byte[] bytesValue;
        public Map<String, Integer> integerMap;

        public ExtraInfo() {
            clear();
        }

        public static ExtraInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Object apply = PatchProxy.applyOneRefs(data, null, ExtraInfo.class, "4");
            if (apply != PatchProxyResult.class) {
                return (ExtraInfo) apply;
            }
            return (ExtraInfo) MessageNano.mergeFrom(new ExtraInfo(), data);
        }

        /**
         * The maps are reset to null, which the size code treats as absent. bytesValue is reset to
         * the shared empty array.
         */
        public ExtraInfo clear() {
            this.firstString = "";
            this.secondString = "";
            this.thirdString = "";
            this.fourthString = "";
            this.fifthString = "";
            this.sixthString = "";
            this.byteArrayMap = null;
            this.seventhString = "";
            this.firstFlag = false;
            this.secondFlag = false;
            this.emoticon = null;
            this.intValue = 0;
            this.eighthString = "";
            this.ninthString = "";
            this.tenthString = "";
            this.bytesValue = WireFormatNano.EMPTY_BYTES;
            this.integerMap = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            Object apply = PatchProxy.apply(null, this, ExtraInfo.class, "2");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).intValue();
            }
            int size = super.computeSerializedSize();
            if (!this.firstString.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.firstString);
            }
            if (!this.secondString.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.secondString);
            }
            if (!this.thirdString.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.thirdString);
            }
            if (!this.fourthString.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.fourthString);
            }
            if (!this.fifthString.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.fifthString);
            }
            if (!this.sixthString.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.sixthString);
            }
            Map<String, byte[]> map = this.byteArrayMap;
            if (map != null) {
                // Map at field 7 with key type 9 (string) and value type 12 (bytes), using
                // protobuf descriptor type codes. A null map adds nothing.
                size += InternalNano.computeMapFieldSize(map, 7, 9, 12);
            }
            if (!this.seventhString.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.seventhString);
            }
            boolean z = this.firstFlag;
            // A bool is counted only when true. It costs 2 bytes: 1 for the tag and 1 for the
            // value.
            if (z) {
                size += CodedOutputByteBufferNano.computeBoolSize(9, z);
            }
            boolean z2 = this.secondFlag;
            if (z2) {
                size += CodedOutputByteBufferNano.computeBoolSize(10, z2);
            }
            Emoticon emoticon = this.emoticon;
            if (emoticon != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, emoticon);
            }
            int i = this.intValue;
            if (i != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, i);
            }
            if (!this.eighthString.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.eighthString);
            }
            if (!this.ninthString.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.ninthString);
            }
            if (!this.tenthString.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(15, this.tenthString);
            }
            // Compared by content, so any zero-length array counts as unset. Field 16 needs a
            // 2-byte tag because 16 << 3 | 2 = 130 exceeds 127. A 3-byte value therefore costs 2 +
            // 1 + 3 = 6 bytes.
            if (!Arrays.equals(this.bytesValue, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(16, this.bytesValue);
            }
            Map<String, Integer> map2 = this.integerMap;
            if (map2 != null) {
                // Map at field 17 with key type 9 (string) and value type 5 (int32).
                return size + InternalNano.computeMapFieldSize(map2, 17, 9, 5);
            }
            return size;
        }
    }
}
