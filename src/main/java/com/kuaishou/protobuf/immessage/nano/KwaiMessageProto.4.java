package com.kuaishou.protobuf.immessage.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface KwaiMessageProto {

  /**
   * Nano protobuf message for one pet behavior. Each field is written only when it differs from
   * its default (0 or empty string), so a cleared instance serializes to zero bytes.
   */
  final class BehaviorInfo extends MessageNano {
    public static volatile BehaviorInfo[] _emptyArray;
    public int actionType;
    public long beginTime;
    public long endTime;
    public String petId;
    public String petName;
    public String scene;
    public String extra;

    /**
     * Source-retention constants only, so nothing here checks actionType against them. Any int,
     * including unlisted values, is written and read unchanged.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChatPetBehaviorType {
      int DEFAULT_ACTION = 0;
      int ADVENTURE_BEGIN = 1;
      int ADVENTURE_END = 2;
      int STUDY_BEGIN = 3;
      int STUDY_END = 4;
    }

    public BehaviorInfo() {
      clear();
    }

    /**
     * Resets every field to its default so the instance can be reused before another mergeFrom,
     * and returns this for chaining.
     */
    public BehaviorInfo clear() {
      this.actionType = 0;
      this.beginTime = 0L;
      this.endTime = 0L;
      this.petId = "";
      this.petName = "";
      this.scene = "";
      this.extra = "";
      // -1 marks the cached serialized size as unknown, so it is recomputed after the reset.
      this.cachedSize = -1;
      return this;
    }

    /**
     * Field order and skip conditions here must match computeSerializedSize exactly, or the
     * precomputed size will not equal the bytes written.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A true result means a patch already handled the write, so none of the fields below are
      // written.
      if (PatchProxy.applyVoidOneRefs(output, this, BehaviorInfo.class, "1")) {
        return;
      }
      int i = this.actionType;
      if (i != 0) {
        output.writeUInt32(1, i);
      }
      long l = this.beginTime;
      if (l != 0L) {
        output.writeUInt64(2, l);
      }
      l = this.endTime;
      if (l != 0L) {
        output.writeUInt64(3, l);
      }
      if (!this.petId.equals("")) {
        output.writeString(4, this.petId);
      }
      if (!this.petName.equals("")) {
        output.writeString(5, this.petName);
      }
      if (!this.scene.equals("")) {
        output.writeString(6, this.scene);
      }
      if (!this.extra.equals("")) {
        output.writeString(7, this.extra);
      }
      // The superclass write goes last, after all known fields.
      super.writeTo(output);
    }

    /**
     * Mirrors writeTo field by field. Each compute*Size call includes the one-byte tag, since
     * every field number here is below 16.
     */
    @Override
    public int computeSerializedSize() {
      // A hotfix patch may supply the result instead
      Object result = PatchProxy.apply((Object[]) null, this, BehaviorInfo.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      int i = this.actionType;
      if (i != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, i);
      }
      long l = this.beginTime;
      if (l != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, l);
      }
      l = this.endTime;
      if (l != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, l);
      }
      if (!this.petId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.petId);
      }
      if (!this.petName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.petName);
      }
      if (!this.scene.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(6, this.scene);
      }
      if (!this.extra.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, this.extra);
      }
      return size;
    }

    /**
     * Reads tags until end of input. Scalars and strings overwrite the current values, so the last
     * occurrence of a field wins.
     */
    @Override
    public BehaviorInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, BehaviorInfo.class, "3");
      if (result != PatchProxyResult.class) {
        return (BehaviorInfo) result;
      }
      // Tag is (field << 3) | wire type. For example, 8 = field 1 varint, 16 = field 2 varint and
      // 34 = field 4 length-delimited.
      while(true) {
        int tag = input.readTag();
        // A tag of 0 means the input is exhausted.
        if (tag != 0) {
          switch (tag) {
            case 8:
              this.actionType = input.readUInt32();
              break;
            case 16:
              this.beginTime = input.readUInt64();
              break;
            case 24:
              this.endTime = input.readUInt64();
              break;
            case 34:
              this.petId = input.readString();
              break;
            case 42:
              this.petName = input.readString();
              break;
            case 50:
              this.scene = input.readString();
              break;
            case 58:
              this.extra = input.readString();
              break;
            default:
              // parseUnknownField skips a field this message does not know. A false result ends
              // parsing and returns what has been read so far.
              if (WireFormatNano.parseUnknownField(input, tag)) {
                break;
              }

              return this;
          }

          continue;
        }

        return this;
      }
    }
  }

  /**
   * Button message. Repeated fields are appended to, not replaced, on merge. Null entries in the
   * string arrays are skipped on both write and size.
   */
  final class ChatPetButtonInfo extends MessageNano {
    public static volatile ChatPetButtonInfo[] _emptyArray;
    public String text;
    public String schema;
    public String icon;
    public String url;
    public String name;
    public String[] clickTrackers;
    public String[] exposureTrackers;
    public int[] conditionTypes;
    public long durationMillis;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ButtonExitCondition {
      int UNKNOWN = 0;
      int CLICK_BUTTON = 1;
      int EXPOSURE = 2;
    }

    public ChatPetButtonInfo() {
      clear();
    }

    public ChatPetButtonInfo clear() {
      this.text = "";
      this.schema = "";
      this.icon = "";
      this.url = "";
      this.name = "";
      this.clickTrackers = WireFormatNano.EMPTY_STRING_ARRAY;
      this.exposureTrackers = WireFormatNano.EMPTY_STRING_ARRAY;
      this.conditionTypes = WireFormatNano.EMPTY_INT_ARRAY;
      this.durationMillis = 0L;
      this.cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, ChatPetButtonInfo.class, "1")) {
        return;
      }
      if (!this.text.equals("")) {
        output.writeString(1, this.text);
      }
      if (!this.schema.equals("")) {
        output.writeString(2, this.schema);
      }
      if (!this.icon.equals("")) {
        output.writeString(3, this.icon);
      }
      if (!this.url.equals("")) {
        output.writeString(4, this.url);
      }
      if (!this.name.equals("")) {
        output.writeString(5, this.name);
      }
      if (this.clickTrackers != null && this.clickTrackers.length > 0) {
        for(int i = 0; i < this.clickTrackers.length; ++i) {
          String element = this.clickTrackers[i];
          if (element != null) {
            output.writeString(6, element);
          }
        }
      }
      if (this.exposureTrackers != null && this.exposureTrackers.length > 0) {
        for(int i = 0; i < this.exposureTrackers.length; ++i) {
          String element = this.exposureTrackers[i];
          if (element != null) {
            output.writeString(7, element);
          }
        }
      }
      // conditionTypes is written unpacked, one tag 64 per value. mergeFrom also accepts the
      // packed form under tag 66.
      if (this.conditionTypes != null && this.conditionTypes.length > 0) {
        for(int i = 0; i < this.conditionTypes.length; ++i) {
          output.writeInt32(8, this.conditionTypes[i]);
        }
      }
      long l = this.durationMillis;
      if (l != 0L) {
        output.writeInt64(9, l);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // A hotfix patch may supply the result instead
      Object result = PatchProxy.apply((Object[]) null, this, ChatPetButtonInfo.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (!this.text.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.text);
      }
      if (!this.schema.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.schema);
      }
      if (!this.icon.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.icon);
      }
      if (!this.url.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.url);
      }
      if (!this.name.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.name);
      }
      int dataCount;
      if (this.clickTrackers != null && this.clickTrackers.length > 0) {
        dataCount = 0;
        int dataSize = 0;
        for(int i = 0; i < this.clickTrackers.length; ++i) {
          String element = this.clickTrackers[i];
          if (element != null) {
            ++dataCount;
            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
          }
        }

        // Adds one tag byte per non-null element, matching the writeTo loop that also skips nulls.
        // For example, {"ab", null, "c"} gives dataSize (1+2)+(1+1)=5 plus 2 tag bytes, for 7
        // bytes.
        size = size + dataSize + dataCount * 1;
      }

      if (this.exposureTrackers != null && this.exposureTrackers.length > 0) {
        dataCount = 0;
        int dataSize = 0;
        for(int i = 0; i < this.exposureTrackers.length; ++i) {
          String element = this.exposureTrackers[i];
          if (element != null) {
            ++dataCount;
            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
          }
        }

        size = size + dataSize + dataCount * 1;
      }

      if (this.conditionTypes != null && this.conditionTypes.length > 0) {
        dataCount = 0;
        for(int i = 0; i < this.conditionTypes.length; ++i) {
          dataCount += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.conditionTypes[i]);
        }

        // Nulls are impossible in an int[], so every element pays a tag byte. A negative value's
        // varint takes 10 bytes, so {1, -1} gives 1+10 data bytes plus 2 tag bytes, for 13 bytes.
        size = size + dataCount + this.conditionTypes.length * 1;
      }

      long l = this.durationMillis;
      if (l != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(9, l);
      }
      return size;
    }

    @Override
    public ChatPetButtonInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, ChatPetButtonInfo.class, "3");
      if (result != PatchProxyResult.class) {
        return (ChatPetButtonInfo) result;
      }
      while(true) {
        int tag;
        while(true) {
          int newIndex;
          int length;
          int k;
          // Tags: 10/18/26/34/42 are fields 1 to 5 as strings, 50/58 are fields 6/7, 64 is field 8
          // unpacked, 66 is field 8 packed, and 72 is field 9.
          switch (tag = input.readTag()) {
            case 0:
              return this;
            case 10:
              this.text = input.readString();
              break;
            case 18:
              this.schema = input.readString();
              break;
            case 26:
              this.icon = input.readString();
              break;
            case 34:
              this.url = input.readString();
              break;
            case 42:
              this.name = input.readString();
              break;
            case 50: {
              // Counts this tag plus any directly following entries with the same tag, so the
              // count is at least 1 and the array always grows.
              newIndex = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
              length = this.clickTrackers == null ? 0 : this.clickTrackers.length;
              String[] newTrackers = new String[length + newIndex];
              if (length != 0) {
                System.arraycopy(this.clickTrackers, 0, newTrackers, 0, length);
              }

              // Each read is followed by readTag to consume the next identical tag. The last
              // element is read after the loop, so the tag that follows the run is left for the
              // outer readTag. For example, with 2 existing entries and 3 new ones, indices 2 and
              // 3 are read in the loop and index 4 after it.
              for(k = length; k < newTrackers.length - 1; ++k) {
                newTrackers[k] = input.readString();
                input.readTag();
              }

              newTrackers[k] = input.readString();
              this.clickTrackers = newTrackers;
              break;
            }
            case 58: {
              newIndex = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
              length = this.exposureTrackers == null ? 0 : this.exposureTrackers.length;
              String[] newTrackers = new String[length + newIndex];
              if (length != 0) {
                System.arraycopy(this.exposureTrackers, 0, newTrackers, 0, length);
              }

              for(k = length; k < newTrackers.length - 1; ++k) {
                newTrackers[k] = input.readString();
                input.readTag();
              }

              newTrackers[k] = input.readString();
              this.exposureTrackers = newTrackers;
              break;
            }
            case 64: {
              newIndex = WireFormatNano.getRepeatedFieldArrayLength(input, 64);
              length = this.conditionTypes == null ? 0 : this.conditionTypes.length;
              int[] newConditionTypes = new int[length + newIndex];
              if (length != 0) {
                System.arraycopy(this.conditionTypes, 0, newConditionTypes, 0, length);
              }

              for(k = length; k < newConditionTypes.length - 1; ++k) {
                newConditionTypes[k] = input.readInt32();
                input.readTag();
              }

              newConditionTypes[k] = input.readInt32();
              this.conditionTypes = newConditionTypes;
              break;
            }
            case 66: {
              // packed encoding: count the values first, then read them
              int limit = input.pushLimit(input.readRawVarint32());
              // Remembers the start of the packed bytes so that, after counting, reading can
              // restart there. The array is then allocated once at its exact size.
              newIndex = input.getPosition();

              // The count is taken only from the pushed limit, so values past this packed block
              // are not counted.
              for(k = 0; input.getBytesUntilLimit() > 0; ++k) {
                input.readInt32();
              }

              input.rewindToPosition(newIndex);
              length = this.conditionTypes == null ? 0 : this.conditionTypes.length;
              int[] newTypes = new int[k + length];
              if (length != 0) {
                System.arraycopy(this.conditionTypes, 0, newTypes, 0, length);
              }

              for(int j = length; j < newTypes.length; ++j) {
                newTypes[j] = input.readInt32();
              }

              this.conditionTypes = newTypes;
              // Restores the outer limit only after all values inside the packed block have been
              // consumed.
              input.popLimit(limit);
              break;
            }
            case 72:
              this.durationMillis = input.readInt64();
              break;
            default:
              if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
              }
          }
        }
      }
    }
  }

  /**
   * Guide message, encoded the same way as ChatPetButtonInfo. stages is written unpacked under tag
   * 32 and read in either form.
   */
  final class ChatPetGuideInfo extends MessageNano {
    public static volatile ChatPetGuideInfo[] _emptyArray;
    public String title;
    public String content;
    public String bubbleText;
    public int[] stages;
    public long showDurationMillis;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ExitCondition {
      int UNKNOWN = 0;
      int CLICK_CLOSE_BUTTON = 1;
      int EXPOSURE = 2;
      int CLICK_BODY_OR_BUBBLE = 3;
    }

    public ChatPetGuideInfo() {
      clear();
    }

    public ChatPetGuideInfo clear() {
      this.title = "";
      this.content = "";
      this.bubbleText = "";
      this.stages = WireFormatNano.EMPTY_INT_ARRAY;
      this.showDurationMillis = 0L;
      this.cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, ChatPetGuideInfo.class, "1")) {
        return;
      }
      if (!this.title.equals("")) {
        output.writeString(1, this.title);
      }
      if (!this.content.equals("")) {
        output.writeString(2, this.content);
      }
      if (!this.bubbleText.equals("")) {
        output.writeString(3, this.bubbleText);
      }
      if (this.stages != null && this.stages.length > 0) {
        for(int i = 0; i < this.stages.length; ++i) {
          output.writeInt32(4, this.stages[i]);
        }
      }
      long l = this.showDurationMillis;
      if (l != 0L) {
        output.writeInt64(5, l);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // A hotfix patch may supply the result instead
      Object result = PatchProxy.apply((Object[]) null, this, ChatPetGuideInfo.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (!this.title.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
      }
      if (!this.content.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.content);
      }
      if (!this.bubbleText.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.bubbleText);
      }
      if (this.stages != null && this.stages.length > 0) {
        int dataSize = 0;
        for(int i = 0; i < this.stages.length; ++i) {
          dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.stages[i]);
        }

        // Adds one tag byte per element. For example, stages {1, 300} gives 1+2 data bytes plus 2
        // tag bytes, for 5 bytes.
        size = size + dataSize + this.stages.length * 1;
      }

      long l = this.showDurationMillis;
      if (l != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(5, l);
      }
      return size;
    }

    @Override
    public ChatPetGuideInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, ChatPetGuideInfo.class, "3");
      if (result != PatchProxyResult.class) {
        return (ChatPetGuideInfo) result;
      }
      while(true) {
        int tag;
        while(true) {
          switch (tag = input.readTag()) {
            case 0:
              return this;
            case 10:
              this.title = input.readString();
              break;
            case 18:
              this.content = input.readString();
              break;
            case 26:
              this.bubbleText = input.readString();
              break;
            // Unpacked stages, field 4 with wire type 0. Same run-length read pattern as
            // clickTrackers, appending to existing entries.
            case 32: {
              int newIndex = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
              int length = this.stages == null ? 0 : this.stages.length;
              int[] newStages = new int[length + newIndex];
              if (length != 0) {
                System.arraycopy(this.stages, 0, newStages, 0, length);
              }

              int k;
              for(k = length; k < newStages.length - 1; ++k) {
                newStages[k] = input.readInt32();
                input.readTag();
              }

              newStages[k] = input.readInt32();
              this.stages = newStages;
              break;
            }
            // Field 4 with wire type 2, the packed form of the same stages field. Both forms
            // append to the same array.
            case 34: {
              // packed encoding: count the values first, then read them
              int limit = input.pushLimit(input.readRawVarint32());
              int newIndex = input.getPosition();

              int k;
              for(k = 0; input.getBytesUntilLimit() > 0; ++k) {
                input.readInt32();
              }

              input.rewindToPosition(newIndex);
              int length = this.stages == null ? 0 : this.stages.length;
              int[] newStages = new int[k + length];
              if (length != 0) {
                System.arraycopy(this.stages, 0, newStages, 0, length);
              }

              for(int j = length; j < newStages.length; ++j) {
                newStages[j] = input.readInt32();
              }

              this.stages = newStages;
              input.popLimit(limit);
              break;
            }
            case 40:
              this.showDurationMillis = input.readInt64();
              break;
            default:
              if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
              }
          }
        }
      }
    }
  }

}
