/*
 * Defines protobuf-nano message classes for IM error responses and a table of link error codes. An
 * ErrorMessage holds a repeated list of LocaleMessage entries, and each entry pairs a locale
 * string with an int-to-string map. Every serializing or parsing method first asks PatchProxy for
 * a result and returns it when it differs from PatchProxyResult.class, or returns early when the
 * void variant reports true; otherwise it runs the encoding logic. parseFrom builds a fresh
 * instance and delegates to mergeFrom, which reads tags until the input ends.
 * computeSerializedSize applies the same field checks as writeTo, so the computed size matches the
 * bytes written.
 */
package com.kuaishou.im.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Holds no members of its own; it only groups the nested message types and the LinkErrorCode
 * constants under one name.
 */
public interface ImResponse {
  /**
   * Wire message whose only field, number 1, is a repeated LocaleMessage.
   */
  public static final class ErrorMessage extends
      MessageNano {

    /**
     * Volatile so that the double-checked initialization in emptyArray publishes the fully built
     * array to other threads.
     */
    public static volatile ErrorMessage[] _emptyArray;
    public static ErrorMessage[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating and storing an array.
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ErrorMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated LocaleMessage localeMessages = 1;
    public LocaleMessage[] localeMessages;

    public ErrorMessage() {
      // Routes construction through clear so a new instance starts with the same defaults as a
      // cleared one.
      clear();
    }

    public ErrorMessage clear() {
      Object msg = PatchProxy.apply(null, this, ErrorMessage.class, "1");
      if (msg != PatchProxyResult.class) {
          return (ErrorMessage) msg;
      }
      // Resets the list to the shared zero-length array rather than null, and sets cachedSize to
      // -1 so a stale size from earlier contents is not reused.
      localeMessages = LocaleMessage.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, ErrorMessage.class, "2")) {
        return;
      }
      // Null elements are skipped, and each remaining element is written as field 1 in array
      // order, so element order survives a round trip.
      if (this.localeMessages != null && this.localeMessages.length > 0) {
        for (int i = 0; i < this.localeMessages.length; i++) {
          LocaleMessage element = this.localeMessages[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, ErrorMessage.class, "3");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      // Starts from the base class size and adds computeMessageSize for each non-null element,
      // mirroring writeTo's skip of nulls.
      int size = super.computeSerializedSize();
      if (this.localeMessages != null && this.localeMessages.length > 0) {
        for (int i = 0; i < this.localeMessages.length; i++) {
          LocaleMessage element = this.localeMessages[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public ErrorMessage mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      Object msg = PatchProxy.applyOneRefs(input, this, ErrorMessage.class, "4");
      if (msg != com.kwai.robust.PatchProxyResult.class) {
          return (ErrorMessage) msg;
      }
      while (true) {
        // A tag of 0 marks the end of the input and ends the loop via case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unrecognized fields are skipped. When parseUnknownField returns false, parsing stops
            // and the message is returned as it stands.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2).
          // getRepeatedFieldArrayLength counts how many consecutive tag-10 entries follow, so the
          // array grows only once per run. Example: two existing elements plus a run of three
          // gives a new array of length 5; indexes 0 and 1 are copied, and indexes 2, 3 and 4 are
          // parsed.
          case 10: {
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 10);
            int i = this.localeMessages == null
                ? 0 : this.localeMessages.length;
            LocaleMessage[] newArray = new LocaleMessage[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.localeMessages, 0, newArray, 0, i);
            }
            // Each element except the last is followed by a readTag that consumes the next tag-10
            // marker of the run before the next element is read.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new LocaleMessage();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new LocaleMessage();
            // The outer loop's readTag fetches the tag that follows the run, so reading another
            // tag here would drop a field.
            input.readMessage(newArray[i]);
            // New elements are appended after the existing ones, so merging a repeated field
            // extends the list instead of replacing it.
            this.localeMessages = newArray;
            break;
          }
        }
      }
    }

    /**
     * Parses a complete byte array into a new instance; failures from the byte-array mergeFrom
     * surface as InvalidProtocolBufferNanoException.
     */
    public static ErrorMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      Object msg = PatchProxy.applyOneRefs(data, null, ErrorMessage.class, "5");
      if (msg != PatchProxyResult.class) {
          return (ErrorMessage) msg;
      }
      return com.google.protobuf.nano.MessageNano.mergeFrom(new ErrorMessage(), data);
    }

    /**
     * Reads from the stream into a fresh instance until mergeFrom meets tag 0 or a field it cannot
     * skip.
     */
    public static ErrorMessage parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      Object msg = PatchProxy.applyOneRefs(input, null, ErrorMessage.class, "6");
      if (msg != PatchProxyResult.class) {
          return (ErrorMessage) msg;
      }
      return new ErrorMessage().mergeFrom(input);
    }
  }

  /**
   * Wire message with a locale string as field 1 and an int32-to-string map as field 2.
   */
  public static final class LocaleMessage extends
      MessageNano {

    public static volatile LocaleMessage[] _emptyArray;
    public static LocaleMessage[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new LocaleMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    // string locale = 1;
    public String locale;

    // map<int32, string> errorMessage = 2;
    public java.util.Map<Integer, String> errorMessage;

    /**
     * Applies the defaults from clear, so locale starts as "" and errorMessage as null.
     */
    public LocaleMessage() {
      clear();
    }

    /**
     * Unlike the other methods here, clear has no PatchProxy check. It leaves locale non-null,
     * which writeTo and computeSerializedSize need because they call equals on it.
     */
    public LocaleMessage clear() {
      locale = "";
      errorMessage = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, LocaleMessage.class, "1")) {
        return;
      }
      // An empty locale is not written, so "" and an absent field decode to the same value.
      if (!this.locale.equals("")) {
        output.writeString(1, this.locale);
      }
      // A null map writes nothing. Otherwise each entry is written under field 2 as a nested entry
      // carrying an int32 key and a string value.
      if (this.errorMessage != null) {
        InternalNano.serializeMapField(output, this.errorMessage,
            2, com.google.protobuf.nano.InternalNano.TYPE_INT32, com.google.protobuf.nano.InternalNano.TYPE_STRING);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, LocaleMessage.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      // Uses the same empty-locale and null-map tests as writeTo so the size matches the written
      // bytes.
      int size = super.computeSerializedSize();
      if (!this.locale.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(1, this.locale);
      }
      if (this.errorMessage != null) {
        size += InternalNano.computeMapFieldSize(this.errorMessage, 2,
            com.google.protobuf.nano.InternalNano.TYPE_INT32, com.google.protobuf.nano.InternalNano.TYPE_STRING);
      }
      return size;
    }

    @Override
    public LocaleMessage mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      Object msg = PatchProxy.applyOneRefs(input, this, LocaleMessage.class, "3");
      if (msg != com.kwai.robust.PatchProxyResult.class) {
          return (LocaleMessage) msg;
      }
      // The factory supplies the map that mergeMapEntry creates when errorMessage is still null.
      com.google.protobuf.nano.MapFactories.MapFactory mapFactory = com.google.protobuf.nano.MapFactories.getMapFactory();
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
          // Tag 10 is field 1 as a length-delimited string; a later occurrence overwrites an
          // earlier one.
          case 10: {
            this.locale = input.readString();
            break;
          }
          case 18: {
            // Tag 18 is field 2 (2 << 3 | 2). mergeMapEntry reads one entry whose key has tag 8
            // (field 1, varint) and whose value has tag 18 (field 2, length-delimited). It adds
            // the entry to the current map and returns the map, so entries from repeated tag-18
            // records accumulate.
            this.errorMessage = com.google.protobuf.nano.InternalNano.mergeMapEntry(input, this.errorMessage, mapFactory, com.google.protobuf.nano.InternalNano.TYPE_INT32, com.google.protobuf.nano.InternalNano.TYPE_STRING, null, 8, 18);
            break;
          }
        }
      }
    }

    /**
     * Byte-array form of parsing into a new LocaleMessage; malformed data surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static LocaleMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      Object msg = PatchProxy.applyOneRefs(data, null, LocaleMessage.class, "4");
      if (msg != PatchProxyResult.class) {
          return (LocaleMessage) msg;
      }
      return com.google.protobuf.nano.MessageNano.mergeFrom(new LocaleMessage(), data);
    }

    /**
     * Stream form of parsing; reading stops at tag 0 or at a field that cannot be skipped.
     */
    public static LocaleMessage parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      Object msg = PatchProxy.applyOneRefs(input, null, LocaleMessage.class, "5");
      if (msg != PatchProxyResult.class) {
          return (LocaleMessage) msg;
      }
      return new LocaleMessage().mergeFrom(input);
    }
  }


  /**
   * Plain int constants with no behavior; they are compared against numeric codes elsewhere.
   */
  public interface LinkErrorCode {

    /**
     * SUCC is 0. Every other code except the two bounds lies between BASIC_MIN (10000) and
     * BASIC_MAX (19999), so a range test against those bounds separates these codes from success.
     */
    public static final int
        /**
         * <tt>BASIC_MIN = 10000;</tt>
         */
        BASIC_MIN = 10000,
        /**
         * <tt>SUCC = 0;</tt>
         */
        SUCC = 0,
        /**
         * <tt>INTERNEL_ERROR = 10001;</tt>
         */
        INTERNEL_ERROR = 10001,
        /**
         * <tt>SERVICE_UNAVAILABLE = 10002;</tt>
         */
        SERVICE_UNAVAILABLE = 10002,
        /**
         * <tt>SERVICE_TIMEOUT = 10003;</tt>
         */
        SERVICE_TIMEOUT = 10003,
        /**
         * <tt>INVALID_TOKEN = 10004;</tt>
         */
        INVALID_TOKEN = 10004,
        /**
         * <tt>REG_ENCYRPT_WITHOUT_TOKEN = 10005;</tt>
         */
        REG_ENCYRPT_WITHOUT_TOKEN = 10005,
        /**
         * <tt>PARSE_PB_HDR_FAIL = 10006;</tt>
         */
        PARSE_PB_HDR_FAIL = 10006,
        /**
         * <tt>PARSE_PB_PLD_FAIL = 10007;</tt>
         */
        PARSE_PB_PLD_FAIL = 10007,
        /**
         * <tt>PARSE_PB_FAIL = 10008;</tt>
         */
        PARSE_PB_FAIL = 10008,
        /**
         * <tt>DECODED_LEN_FAIL = 10009;</tt>
         */
        DECODED_LEN_FAIL = 10009,
        /**
         * <tt>INVALID_KEY = 10010;</tt>
         */
        INVALID_KEY = 10010,
        /**
         * <tt>ENCRYPT_FAIL = 10011;</tt>
         */
        ENCRYPT_FAIL = 10011,
        /**
         * <tt>DECRYPT_FAIL = 10012;</tt>
         */
        DECRYPT_FAIL = 10012,
        /**
         * <tt>INVALID_TAG = 10013;</tt>
         */
        INVALID_TAG = 10013,
        /**
         * <tt>INVALID_VER = 10014;</tt>
         * 版本号无效
         */
        INVALID_VER = 10014,
        /**
         * <tt>INVALID_COMPRESS_TYPE = 10016;</tt>
         */
        INVALID_COMPRESS_TYPE = 10016,
        /**
         * <tt>INVALID_ENCRYPT_TYPE = 10017;</tt>
         */
        INVALID_ENCRYPT_TYPE = 10017,
        /**
         * <tt>NOT_REGISTER = 10018;</tt>
         */
        NOT_REGISTER = 10018,
        /**
         * <tt>USER_NOT_ONLINE = 10019;</tt>
         */
        USER_NOT_ONLINE = 10019,
        /**
         * <tt>INVALID_COMMAND = 10020;</tt>
         */
        INVALID_COMMAND = 10020,
        /**
         * <tt>PUSH_UNREGISTER_ERROR = 10021;</tt>
         */
        PUSH_UNREGISTER_ERROR = 10021,
        /**
         * <tt>INVALID_SID = 10022;</tt>
         */
        INVALID_SID = 10022,
        /**
         * <tt>INVALID_INSTANCE_ID = 10023;</tt>
         */
        INVALID_INSTANCE_ID = 10023,
        /**
         * <tt>CLIENT_LOCALE_NOT_MATCH = 10024;</tt>
         */
        CLIENT_LOCALE_NOT_MATCH = 10024,
        /**
         * <tt>INVALID_TOKEN_PASSWORD_CHANGED = 10025;</tt>
         */
        INVALID_TOKEN_PASSWORD_CHANGED = 10025,
        /**
         * <tt>INVALID_TOKEN_TOKEN_EXPIRED = 10026;</tt>
         */
        INVALID_TOKEN_TOKEN_EXPIRED = 10026,
        /**
         * <tt>INVALID_TOKEN_TOKEN_VALUE_ERROR = 10027;</tt>
         */
        INVALID_TOKEN_TOKEN_VALUE_ERROR = 10027,
        /**
         * <tt>INVALID_TOKEN_LOGIN_ON_OTHER_DEVICE = 10028;</tt>
         */
        INVALID_TOKEN_LOGIN_ON_OTHER_DEVICE = 10028,
        /**
         * <tt>FORCE_RECONNECT = 10029;</tt>
         */
        FORCE_RECONNECT = 10029,
        /**
         * <tt>CLIENT_TIMEOUT = 10030;</tt>
         */
        CLIENT_TIMEOUT = 10030,
        /**
         * <tt>INVALID_ARGUMENT = 10031;</tt>
         */
        INVALID_ARGUMENT = 10031,
        /**
         * <tt>INVALID_FORMAT_TOKEN = 10032;</tt>
         */
        INVALID_FORMAT_TOKEN = 10032,
        /**
         * <tt>EMPTY_PAYLOAD = 10033;</tt>
         */
        EMPTY_PAYLOAD = 10033,
        /**
         * <tt>COMPRESS_FAIL = 10034;</tt>
         */
        COMPRESS_FAIL = 10034,
        /**
         * <tt>DECOMPRESS_FAIL = 10035;</tt>
         */
        DECOMPRESS_FAIL = 10035,
        /**
         * <tt>OUT_OF_ORDER = 10036;</tt>
         */
        OUT_OF_ORDER = 10036,
        /**
         * <tt>OUT_OF_LIMIT = 10037;</tt>
         */
        OUT_OF_LIMIT = 10037,
        /**
         * <tt>TOO_LARGE_PAYLOAD = 10038;</tt>
         */
        TOO_LARGE_PAYLOAD = 10038,
        /**
         * <tt>ANONYMOUSE_ERROR = 10039;</tt>
         */
        ANONYMOUSE_ERROR = 10039,
        /**
         * <tt>LINK_PUSH_TOKEN_TIMEOUT = 10040;</tt>
         */
        LINK_PUSH_TOKEN_TIMEOUT = 10040,
        /**
         * <tt>BROADCAST_PROXY_TOKEN_TIMEOUT = 10041;</tt>
         */
        BROADCAST_PROXY_TOKEN_TIMEOUT = 10041,
        /**
         * <tt>BROADCAST_PROXY_TOKEN_ERROR = 10042;</tt>
         */
        BROADCAST_PROXY_TOKEN_ERROR = 10042,
        /**
         * <tt>BROADCAST_PROXY_NO_PERRMISSION_KPN = 10043;</tt>
         */
        BROADCAST_PROXY_NO_PERRMISSION_KPN = 10043,
        /**
         * <tt>BROADCAST_PROXY_NO_PERRMISSION_PLATFORM = 10044;</tt>
         */
        BROADCAST_PROXY_NO_PERRMISSION_PLATFORM = 10044,
        /**
         * <tt>BROADCAST_PROXY_NOT_FIND_TOKEN = 10045;</tt>
         */
        BROADCAST_PROXY_NOT_FIND_TOKEN = 10045,
        /**
         * <tt>BROADCAST_PROXY_INTERNEL_ERROR = 10046;</tt>
         */
        BROADCAST_PROXY_INTERNEL_ERROR = 10046,
        /**
         * <tt>USER_FAKE_ONLINE = 10047;</tt>
         */
        USER_FAKE_ONLINE = 10047,
        /**
         * <tt>BASIC_MAX = 19999;</tt>
         */
        BASIC_MAX = 19999;
  }

}
