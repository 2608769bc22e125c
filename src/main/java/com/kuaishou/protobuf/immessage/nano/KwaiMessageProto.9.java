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
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The interface only groups the message classes below; classes nested in an interface are
 * implicitly public and static.
 */
public interface KwaiMessageProto {

    /**
     * Message with string fields 1 to 3 and an int32 field 4, all using proto3-style defaults (""
     * and 0), which are never written to the wire.
     */
    final class EmoticonItem extends MessageNano {

      public static volatile EmoticonItem[] _emptyArray;

      /**
       * Returns one shared zero-length array. The field is volatile and checked again under the
       * lock, so each thread sees either null or the fully created array. Sharing it is harmless
       * because an empty array has no slots to change.
       */
      public static EmoticonItem[] emptyArray() {

        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new EmoticonItem[0];
            }
          }
        }
        return _emptyArray;
      }

      public String name;
      public String value;
      public String remark;

      public int priority;

      public EmoticonItem() {
        clear();
      }

      /**
       * Resets every field to its wire default. Setting cachedSize to -1 marks the cached size
       * stale, so the next size query recomputes it instead of reusing a value from before the
       * reset.
       */
      public EmoticonItem clear() {
        name = "";
        value = "";
        remark = "";
        priority = 0;
        cachedSize = -1;
        return this;
      }

      @Override
      public int computeSerializedSize() {
        // When the patch hook returns anything other than the PatchProxyResult.class sentinel,
        // that result replaces the whole body. The comparison is by identity with the class
        // object.
        Object patchResult = PatchProxy.apply(null, this, EmoticonItem.class, "2");
        if (patchResult != PatchProxyResult.class) {
          return ((Number) patchResult).intValue();
        }
        int size = super.computeSerializedSize();
        // Empty strings are skipped here and in writeTo, so both must test the same conditions or
        // the precomputed size will not match the bytes written. Fields must not be null, because
        // equals is called on them. For example, name "ab" costs 1 tag byte, 1 length byte and 2
        // data bytes, 4 in all.
        if (!this.name.equals("")) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeStringSize(1, this.name);
        }
        if (!this.value.equals("")) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeStringSize(2, this.value);
        }
        if (!this.remark.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(3, this.remark);
        }
        if (this.priority != 0) {
          // Int32 sign-extends negative values to 10 varint bytes, so priority -1 costs 11 bytes
          // with its tag.
          size += CodedOutputByteBufferNano
              .computeInt32Size(4, this.priority);
        }
        return size;
      }

      @Override
      public EmoticonItem mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
        Object patchResult = PatchProxy.applyOneRefs(input, this, EmoticonItem.class, "3");
        if (patchResult != PatchProxyResult.class) {
          return (EmoticonItem) patchResult;
        }
        while (true) {
          // readTag returns 0 at the end of the input, which ends the merge.
          int tag = input.readTag();
          if (tag == 0) {
            return this;
          }
          switch (tag) {
            // Each tag is (field number << 3) | wire type. 10 is field 1 with wire type 2
            // (length-delimited), and 32 is field 4 with wire type 0 (varint).
            case 10:
              this.name = input.readString();
              break;
            case 18:
              this.value = input.readString();
              break;
            case 26:
              this.remark = input.readString();
              break;
            case 32:
              this.priority = input.readInt32();
              break;
            default:
              // Unknown fields are skipped and dropped, not kept. A false result means an
              // end-group tag was read, so this message ends there.
              if (!WireFormatNano
                  .parseUnknownField(input, tag)) {
                return this;
              }
              break;
          }
        }
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // The void hook returns true when a patch has already done the write.
        if (PatchProxy.applyVoidOneRefs(output, this, EmoticonItem.class, "1")) {
          return;
        }
        // Fields are written in ascending field number, and each condition matches
        // computeSerializedSize.
        if (!this.name.equals("")) {
          output.writeString(1, this.name);
        }
        if (!this.value.equals("")) {
          output.writeString(2, this.value);
        }
        if (!this.remark.equals("")) {
          output.writeString(3, this.remark);
        }
        if (this.priority != 0) {
          output.writeInt32(4, this.priority);
        }
        // The base class call comes after all own fields.
        super.writeTo(output);
      }
    }

    /**
     * Message with fields 1 to 13. Field 12 is a repeated EmoticonItem; the rest are strings or
     * int32 values with "" or 0 defaults.
     */
    final class SessionInfo extends MessageNano {
        public static volatile SessionInfo[] _emptyArray;


          public static SessionInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
          Object patchResult = PatchProxy.applyOneRefs(data, null, SessionInfo.class, "5");
          if (patchResult != PatchProxyResult.class) {
            return (SessionInfo) patchResult;
          }
          // Parses into a new instance and throws InvalidProtocolBufferNanoException on malformed
          // data.
          return MessageNano.mergeFrom(new SessionInfo(), data);
        }

      public String name;
      public String content;
      public int type;
      public int status;

      public String extra;
      public String icon;
      public String url;
      public String title;
      public String subtitle;
      public String label;

      public String tag;

      public EmoticonItem[] items;

      public int count;

      public SessionInfo() {
        clear();
      }

      public SessionInfo clear() {
        Object clearResult = PatchProxy.apply(null, this, SessionInfo.class, "1");
        if (clearResult != PatchProxyResult.class) {
          return (SessionInfo) clearResult;
        }
        name = "";
        content = "";
        type = 0;
        status = 0;
        extra = "";
        icon = "";
        url = "";
        title = "";
        subtitle = "";
        label = "";
        tag = "";
        // items starts as the shared empty array rather than null, so it is never null after
        // clear.
        items = EmoticonItem.emptyArray();
        count = 0;
        cachedSize = -1;
        return this;
      }

      @Override
      public int computeSerializedSize() {
        Object patchResult = PatchProxy.apply(null, this, SessionInfo.class, "3");
        if (patchResult != PatchProxyResult.class) {
          return ((Number) patchResult).intValue();
        }
        int size = super.computeSerializedSize();
        if (!this.name.equals("")) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeStringSize(1, this.name);
        }
        if (!this.content.equals("")) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeStringSize(2, this.content);
        }
        if (this.type != 0) {
          size += CodedOutputByteBufferNano
              .computeInt32Size(3, this.type);
        }
        if (this.status != 0) {
          size += CodedOutputByteBufferNano
              .computeInt32Size(4, this.status);
        }
        if (!this.extra.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(5, this.extra);
        }
        if (!this.icon.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(6, this.icon);
        }
        if (!this.url.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(7, this.url);
        }
        if (!this.title.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(8, this.title);
        }
        if (!this.subtitle.equals("")) {
          size += CodedOutputByteBufferNano
              .computeStringSize(9, this.subtitle);
        }
        if (!this.label.equals("")) {
          size += CodedOutputByteBufferNano
              .computeStringSize(10, this.label);
        }
        if (!this.tag.equals("")) {
          size += CodedOutputByteBufferNano
              .computeStringSize(11, this.tag);
        }
        // Null elements are skipped here and in writeTo alike, so they vanish on a round trip
        // instead of failing.
        if (this.items != null && this.items.length > 0) {
          for (int i = 0; i < this.items.length; i++) {
            EmoticonItem element = this.items[i];
            if (element != null) {
              size += CodedOutputByteBufferNano
                  .computeMessageSize(12, element);
            }
          }
        }
        if (this.count != 0) {
          size += CodedOutputByteBufferNano
              .computeInt32Size(13, this.count);
        }
        return size;
      }

      @Override
      public SessionInfo mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
          Object patchResult = PatchProxy.applyOneRefs(input, this, SessionInfo.class, "4");
          if (patchResult != PatchProxyResult.class) {
            return (SessionInfo) patchResult;
          }
          while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10:
            this.name = input.readString();
            break;
          case 18:
            this.content = input.readString();
            break;
          case 24:
            this.type = input.readInt32();
            break;
          case 32:
            this.status = input.readInt32();
            break;
          case 42:
            this.extra = input.readString();
            break;
          case 50:
            this.icon = input.readString();
            break;
          case 58:
            this.url = input.readString();
            break;
          case 66:
            this.title = input.readString();
            break;
          case 74:
            this.subtitle = input.readString();
            break;
          case 82:
            this.label = input.readString();
            break;
          case 90:
            this.tag = input.readString();
            break;
          case 98:
            // 98 is field 12, length-delimited. This counts how many tag-98 entries follow back to
            // back, starting with the one just read, then rewinds to the current position. For
            // example, three adjacent items give 3.
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 98);
            // New elements are appended after any existing ones, so repeated merges accumulate.
            // For example, 2 existing items plus a run of 3 give an array of 5.
            int i = this.items == null ? 0 : this.items.length;
            EmoticonItem[] newArray = new EmoticonItem[i
                + arrayLength];
            if (i != 0) {
              System.arraycopy(this.items, 0,
                  newArray, 0, i);
            }
            // Between elements readTag consumes the next tag 98, which the count above guarantees
            // is there. The last element skips this step so the outer loop reads the following tag
            // itself.
            while (i < newArray.length - 1) {
              newArray[i] = new EmoticonItem();
              input.readMessage(newArray[i]);
              input.readTag();
              i++;
            }
            // Last one without readTag.
            newArray[i] = new EmoticonItem();
            input.readMessage(newArray[i]);
            this.items = newArray;
            break;
          case 104:
            this.count = input.readInt32();
            break;
          default:
            if (!WireFormatNano
                .parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, SessionInfo.class, "2")) {
          return;
        }
        if (!this.name.equals("")) {
          output.writeString(1, this.name);
        }
        if (!this.content.equals("")) {
          output.writeString(2, this.content);
        }
        if (this.type != 0) {
          output.writeInt32(3, this.type);
        }
        if (this.status != 0) {
          output.writeInt32(4, this.status);
        }
        if (!this.extra.equals("")) {
          output.writeString(5, this.extra);
        }
        if (!this.icon.equals("")) {
          output.writeString(6, this.icon);
        }
        if (!this.url.equals("")) {
          output.writeString(7, this.url);
        }
        if (!this.title.equals("")) {
          output.writeString(8, this.title);
        }
        if (!this.subtitle.equals("")) {
          output.writeString(9, this.subtitle);
        }
        if (!this.label.equals("")) {
          output.writeString(10, this.label);
        }
        if (!this.tag.equals("")) {
          output.writeString(11, this.tag);
        }
        if (this.items != null && this.items.length > 0) {
          for (int i = 0; i < this.items.length; i++) {
            EmoticonItem element = this.items[i];
            if (element != null) {
              output.writeMessage(12, element);
            }
          }
        }
        if (this.count != 0) {
          output.writeInt32(13, this.count);
        }
        super.writeTo(output);
      }
    }

    final class ReplyEvaluation extends MessageNano {

      public static volatile ReplyEvaluation[] _emptyArray;

      public static ReplyEvaluation parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
        Object patchResult = PatchProxy.applyOneRefs(data, null, ReplyEvaluation.class, "4");
        if (patchResult != PatchProxyResult.class) {
          return (ReplyEvaluation) patchResult;
        }
        return MessageNano.mergeFrom(new ReplyEvaluation(), data);
      }


      /**
       * SOURCE retention keeps only the int constants. Nothing of the annotation remains at run
       * time.
       */
      @Retention(RetentionPolicy.SOURCE)
      public @interface Status {

        int DEFAULT = 0;

        int LIKE = 1;

        int DISLIKE = 2;
      }


      // One of the Status values
      public int status;

      public String reason;

      public String remark;

      public ReplyEvaluation() {
        clear();
      }

      public ReplyEvaluation clear() {
        status = 0;
        reason = "";
        remark = "";
        cachedSize = -1;
        return this;
      }

      @Override
      public int computeSerializedSize() {
        Object patchResult = PatchProxy.apply(null, this, ReplyEvaluation.class, "2");
        if (patchResult != PatchProxyResult.class) {
          return ((Number) patchResult).intValue();
        }
        int size = super.computeSerializedSize();
        if (this.status != 0) {
          size += CodedOutputByteBufferNano
              .computeInt32Size(1, this.status);
        }
        if (!this.reason.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(2, this.reason);
        }
        if (!this.remark.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(3, this.remark);
        }
        return size;
      }

      @Override
      public ReplyEvaluation mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
          Object patchResult = PatchProxy.applyOneRefs(input, this, ReplyEvaluation.class, "3");
          if (patchResult != PatchProxyResult.class) {
            return (ReplyEvaluation) patchResult;
          }
          while (true) {
          int tag = input.readTag();
          if (tag == 0) {
            return this;
          }
          switch (tag) {
            case 8:
              // Values outside Status are read and discarded. The continue moves on to the next
              // tag and leaves status as it was.
              int value = input.readInt32();
              switch (value) {
                case Status.DEFAULT:
                case Status.LIKE:
                case Status.DISLIKE:
                  this.status = value;
                  break;
                default:
                  continue;
              }
              break;
            case 18:
              this.reason = input.readString();
              break;
            case 26:
              this.remark = input.readString();
              break;
            default:
              if (!WireFormatNano
                  .parseUnknownField(input, tag)) {
                return this;
              }
              break;
          }
        }
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, ReplyEvaluation.class, "1")) {
          return;
        }
        if (this.status != 0) {
          output.writeInt32(1, this.status);
        }
        if (!this.reason.equals("")) {
          output.writeString(2, this.reason);
        }
        if (!this.remark.equals("")) {
          output.writeString(3, this.remark);
        }
        super.writeTo(output);
      }
    }

    /**
     * Field numbers are 1, 2, 102, 103, 104 and 106. Fields 104 and 106 use unsigned 32-bit
     * encoding; the others use int32 or string.
     */
    final class StaffMessageExtraDTO extends MessageNano {

        public static StaffMessageExtraDTO parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
          Object patchResult = PatchProxy.applyOneRefs(data, null, StaffMessageExtraDTO.class, "4");
          if (patchResult != PatchProxyResult.class) {
            return (StaffMessageExtraDTO) patchResult;
          }
          return MessageNano.mergeFrom(new StaffMessageExtraDTO(), data);
        }

        /**
         * Reads until the end of the input or an end-group tag, whichever comes first.
         */
        public static StaffMessageExtraDTO parseFrom(
            CodedInputByteBufferNano input) throws IOException {
            Object patchResult = PatchProxy.applyOneRefs(input, null, StaffMessageExtraDTO.class, "5");
            if (patchResult != PatchProxyResult.class) {
              return (StaffMessageExtraDTO) patchResult;
            }
            return new StaffMessageExtraDTO().mergeFrom(input);
        }

        public static volatile StaffMessageExtraDTO[] _emptyArray;

        public static StaffMessageExtraDTO[] emptyArray() {

          if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
              if (_emptyArray == null) {
                _emptyArray = new StaffMessageExtraDTO[0];
              }
            }
          }
          return _emptyArray;
        }

        public int realFromRole;
        public String passThroughExtra;
        public int sourcePage;
        public int device;
        public int messageTag;
        public int sessionShowTag;

        public StaffMessageExtraDTO() {
          clear();
        }

        public StaffMessageExtraDTO clear() {
          realFromRole = 0;
          passThroughExtra = "";
          sourcePage = 0;
          device = 0;
          messageTag = 0;
          sessionShowTag = 0;
          cachedSize = -1;
          return this;
        }

        @Override
        public int computeSerializedSize() {
          Object patchResult = PatchProxy.apply(null, this, StaffMessageExtraDTO.class, "2");
          if (patchResult != PatchProxyResult.class) {
            return ((Number) patchResult).intValue();
          }
          int size = super.computeSerializedSize();
          if (this.realFromRole != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeInt32Size(1, this.realFromRole);
          }
          if (!this.passThroughExtra.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(2, this.passThroughExtra);
          }
          if (this.sourcePage != 0) {
            // Field numbers above 15 need a 2-byte tag. For example, 102 << 3 = 816, which is
            // larger than 127.
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeInt32Size(102, this.sourcePage);
          }
          if (this.device != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeInt32Size(103, this.device);
          }
          if (this.messageTag != 0) {
            // UInt32 treats the int as unsigned, so a negative messageTag costs 5 value bytes
            // instead of the 10 that int32 would need. Decoding must also use readUInt32 to get
            // the same bits back.
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeUInt32Size(104, this.messageTag);
          }
            if (this.sessionShowTag != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(106, this.sessionShowTag);
            }
          return size;
        }

        @Override
        public StaffMessageExtraDTO mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
            Object patchResult = PatchProxy.applyOneRefs(input, this, StaffMessageExtraDTO.class, "3");
            if (patchResult != PatchProxyResult.class) {
              return (StaffMessageExtraDTO) patchResult;
            }
            while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                return this;
              case 8:
                this.realFromRole = input.readInt32();
                break;
              case 18:
                this.passThroughExtra = input.readString();
                break;
              // 816, 824, 832 and 848 are fields 102, 103, 104 and 106 shifted left by 3 with wire
              // type 0. For example, 102 * 8 = 816.
              case 816:
                this.sourcePage = input.readInt32();
                break;
              case 824:
                this.device = input.readInt32();
                break;
              case 832:
                this.messageTag = input.readUInt32();
                break;
                case 848:
                    this.sessionShowTag = input.readUInt32();
                    break;
              default:
                if (!WireFormatNano
                    .parseUnknownField(input, tag)) {
                  return this;
                }
                break;
            }
          }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, StaffMessageExtraDTO.class, "1")) {
                return;
            }
            if (this.realFromRole != 0) {
                output.writeInt32(1, this.realFromRole);
            }
            if (!this.passThroughExtra.equals("")) {
                output.writeString(2, this.passThroughExtra);
            }
            if (this.sourcePage != 0) {
                output.writeInt32(102, this.sourcePage);
            }
            if (this.device != 0) {
                output.writeInt32(103, this.device);
            }
            if (this.messageTag != 0) {
                output.writeUInt32(104, this.messageTag);
            }
            if (this.sessionShowTag != 0) {
                output.writeUInt32(106, this.sessionShowTag);
            }
            super.writeTo(output);
        }

    }

    /**
     * Message with an int32 enum-like type (0 to 2) and two int64 values. A zero value is never
     * written, so after parsing it reads back as 0.
     */
    final class TargetInfo2 extends MessageNano {

      public static volatile TargetInfo2[] _emptyArray;

      public int type;
      public long startTime;
      public long endTime;

      public TargetInfo2() {
        clear();
      }

      public TargetInfo2 clear() {
        type = 0;
        startTime = 0L;
        endTime = 0L;
        cachedSize = -1;
        return this;
      }

      @Override
      public int computeSerializedSize() {
        Object patchResult = PatchProxy.apply(null, this, TargetInfo2.class, "2");
        if (patchResult != PatchProxyResult.class) {
          return ((Number) patchResult).intValue();
        }
        int size = super.computeSerializedSize();
        if (this.type != 0) {
          size += CodedOutputByteBufferNano
              .computeInt32Size(1, this.type);
        }
        if (this.startTime != 0L) {
          // Int64 uses up to 10 varint bytes. Values below 128 take 1 byte besides the tag.
          size += CodedOutputByteBufferNano
              .computeInt64Size(2, this.startTime);
        }
        if (this.endTime != 0L) {
          size += CodedOutputByteBufferNano
              .computeInt64Size(3, this.endTime);
        }
        return size;
      }

      @Override
      public TargetInfo2 mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
          Object patchResult = PatchProxy.applyOneRefs(input, this, TargetInfo2.class, "3");
          if (patchResult != PatchProxyResult.class) {
            return (TargetInfo2) patchResult;
          }
          while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            case 8:
              int value = input.readInt32();
              // Only the known enum values 0..2 are accepted
              switch (value) {
                case 0:
                case 1:
                case 2:
                  this.type = value;
                  break;
                default:
                  // Any other value is discarded and type keeps its previous value.
                  continue;
              }
              break;
            case 16:
              this.startTime = input.readInt64();
              break;
            case 24:
              this.endTime = input.readInt64();
              break;
            default:
              if (!WireFormatNano
                  .parseUnknownField(input, tag)) {
                return this;
              }
              break;
          }
        }
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, TargetInfo2.class, "1")) {
          return;
        }
        if (this.type != 0) {
          output.writeInt32(1, this.type);
        }
        // Fields are written in the same order and under the same conditions that
        // computeSerializedSize counts.
        if (this.startTime != 0L) {
          output.writeInt64(2, this.startTime);
        }
        if (this.endTime != 0L) {
          output.writeInt64(3, this.endTime);
        }
        super.writeTo(output);
      }
    }
}
