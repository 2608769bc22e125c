package com.kuaishou.protobuf.immessage.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.Map;

public interface KwaiMessageProto {
  final class ExtraInfo extends MessageNano {
    public String firstString = "";

    public String secondString = "";

    public String thirdString = "";

    public String fourthString = "";

    public String fifthString = "";

    public String sixthString = "";

    public Map<String, byte[]> byteArrayMap;

    public String seventhString = "";

    public boolean firstFlag;

    public boolean secondFlag;

    public Emoticon emoticon;

    public int intValue;

    public String eighthString = "";

    public String ninthString = "";

    public String tenthString = "";

    public byte[] bytesValue = WireFormatNano.EMPTY_BYTES;

    public Map<String, Integer> integerMap;

    public ExtraInfo() {
    }

    @Override
    public ExtraInfo mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      // A result other than the PatchProxyResult.class sentinel replaces the whole parse and is
      // returned as is.
      Object patchResult = PatchProxy.applyOneRefs(input, this, ExtraInfo.class, "3");
      if (patchResult != PatchProxyResult.class) {
        return (ExtraInfo) patchResult;
      }
      // One factory serves both map fields, so entries merge into the existing map or a new one it
      // supplies.
      MapFactories.MapFactory map$factory = MapFactories.getMapFactory();
      while (true) {
        // A tag is (field number << 3) | wire type, e.g. 58 = 7 << 3 | 2 (length-delimited) and
        // 130 = 16 << 3 | 2.
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the input is used up, which ends the merge.
          case 0:
            return this;
          case 10: {
            firstString = input.readString();
            break;
          }
          case 18: {
            secondString = input.readString();
            break;
          }
          case 26: {
            thirdString = input.readString();
            break;
          }
          case 34: {
            fourthString = input.readString();
            break;
          }
          case 42: {
            fifthString = input.readString();
            break;
          }
          case 50: {
            sixthString = input.readString();
            break;
          }
          case 58: {
            // Each entry arrives separately; inside it the key uses tag 10 (field 1) and the value
            // tag 18 (field 2, length-delimited).
            byteArrayMap = InternalNano.mergeMapEntry(
                input,
                byteArrayMap,
                map$factory,
                InternalNano.TYPE_STRING,
                InternalNano.TYPE_BYTES,
                null,
                10,
                18);
            break;
          }
          case 66: {
            seventhString = input.readString();
            break;
          }
          case 72: {
            firstFlag = input.readBool();
            break;
          }
          case 80: {
            secondFlag = input.readBool();
            break;
          }
          case 90: {
            // A repeated field 11 merges into the same Emoticon instead of replacing it, while
            // scalar fields keep the last value read.
            if (emoticon == null) {
              emoticon = new Emoticon();
            }
            input.readMessage(emoticon);
            break;
          }
          case 96: {
            intValue = input.readInt32();
            break;
          }
          case 106: {
            eighthString = input.readString();
            break;
          }
          case 114: {
            ninthString = input.readString();
            break;
          }
          case 122: {
            tenthString = input.readString();
            break;
          }
          case 130: {
            bytesValue = input.readBytes();
            break;
          }
          case 138: {
            // Here the int32 value is a varint, so its entry tag is 16 (2 << 3 | 0).
            integerMap = InternalNano.mergeMapEntry(
                input,
                integerMap,
                map$factory,
                InternalNano.TYPE_STRING,
                InternalNano.TYPE_INT32,
                null,
                10,
                16);
            break;
          }
          default: {
            // Unknown fields are skipped; a false return ends the merge.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, ExtraInfo.class, "1")) {
        return;
      }
      // Default values (empty string, false, 0, empty bytes) are never written, so they read back
      // as defaults. String fields must be non-null here or equals throws.
      if (!this.firstString.equals("")) {
        output.writeString(1, this.firstString);
      }
      if (!this.secondString.equals("")) {
        output.writeString(2, this.secondString);
      }
      if (!this.thirdString.equals("")) {
        output.writeString(3, this.thirdString);
      }
      if (!this.fourthString.equals("")) {
        output.writeString(4, this.fourthString);
      }
      if (!this.fifthString.equals("")) {
        output.writeString(5, this.fifthString);
      }
      if (!this.sixthString.equals("")) {
        output.writeString(6, this.sixthString);
      }
      // A null map writes nothing; the map sits between fields 6 and 8 to keep field-number order.
      if (this.byteArrayMap != null) {
        InternalNano.serializeMapField(
            output, this.byteArrayMap, 7,
            InternalNano.TYPE_STRING,
            InternalNano.TYPE_BYTES);
      }
      if (!this.seventhString.equals("")) {
        output.writeString(8, this.seventhString);
      }
      if (this.firstFlag) {
        output.writeBool(9, this.firstFlag);
      }
      if (this.secondFlag) {
        output.writeBool(10, this.secondFlag);
      }
      if (this.emoticon != null) {
        output.writeMessage(11, this.emoticon);
      }
      if (this.intValue != 0) {
        output.writeInt32(12, this.intValue);
      }
      if (!this.eighthString.equals("")) {
        output.writeString(13, this.eighthString);
      }
      if (!this.ninthString.equals("")) {
        output.writeString(14, this.ninthString);
      }
      if (!this.tenthString.equals("")) {
        output.writeString(15, this.tenthString);
      }
      // Compared by content, so any empty array is treated as absent.
      if (!Arrays.equals(this.bytesValue, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(16, this.bytesValue);
      }
      if (this.integerMap != null) {
        InternalNano.serializeMapField(
            output, this.integerMap, 17,
            InternalNano.TYPE_STRING,
            InternalNano.TYPE_INT32);
      }
      super.writeTo(output);
    }
    /**
     * Exists only in source; the constants are plain ints from 0 to 0xE.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChatPageSource {
    	int UNKNOWN_CHAT_PAGE_SOURCE = 0;

    	int PUSH = 0x1;

    	int PROFILE = 0x2;

    	int MESSAGE_TOP = 0x3;

    	int MESSAGE_CARD = 0x4;

    	int OUTER_PUSH = 0x5;

    	int SHARE_WE_CHAT_BACK = 0x6;

    	int CHAT_AFTER_SHARE = 0x7;

    	int CHAT_PET = 0x8;

    	int CREATE_GROUP_SHARE = 0x9;

    	int NEARBY_NEW_USER_RECALL = 0xA;

    	int SOCIAL_NOTICE_GIVE_A_MESSAGE = 0xB;

    	int FRIEND_TAB_IM_REPLY = 0xC;

    	int VISTOR_TAB_GIVE_A_MESSAGE = 0xD;

    	int INTIMATE_GROUP_INVITE = 0xE;
	}
  }
}
