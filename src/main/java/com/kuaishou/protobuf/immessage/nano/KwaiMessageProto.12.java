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
import java.util.Arrays;

/**
 * Container for the nano message classes. Every writer skips a field that holds its default value
 * (empty string, 0, false, empty bytes), so a field set to its default cannot be told apart from
 * one never set.
 */
public interface KwaiMessageProto {

  /**
   * Message with fifteen fields: strings, two repeated sub-message arrays (specs, tags) and one
   * bool.
   */
  public final static class ProductDetail extends
      MessageNano {

    public static volatile ProductDetail[] _emptyArray;

    public String title;
    public String subtitle;
    public String coverUrl;
    public String detailUrl;
    public String brand;
    public String category;
    public NameValue2[] specs;
    public String price;

    public String originalPrice;

    public ContactInfo[] tags;

    public String reason;

    public boolean flag;

    public String note;

    public String remark;

    public String footer;

    public ProductDetail() {
      clear();
    }

    /**
     * Resets every field to its default and marks the cached size stale. String fields must stay
     * non-null after this, because writeTo and computeSerializedSize call equals on them.
     */
    public ProductDetail clear() {
      // Any value other than the PatchProxyResult.class sentinel is a patched result and replaces
      // the method's own work. Every method in this file follows this pattern.
      Object result = PatchProxy.apply(null, this, ProductDetail.class, "1");
      if (result != PatchProxyResult.class) {
        return (ProductDetail) result;
      }
      title = "";
      subtitle = "";
      coverUrl = "";
      detailUrl = "";
      brand = "";
      category = "";
      specs = NameValue2.getCache();
      price = "";
      originalPrice = "";
      tags = ContactInfo.getCache();
      reason = "";
      flag = false;
      note = "";
      remark = "";
      footer = "";
      // -1 marks the cached serialized size as unknown, so it is recomputed before the next write.
      cachedSize = -1;
      return this;
    }

    /**
     * Field order and skip conditions here must match computeSerializedSize exactly. A mismatch
     * makes the reported size disagree with the bytes actually written.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, ProductDetail.class, "2")) {
        return;
      }
      if (!this.title.equals("")) {
        output.writeString(1, this.title);
      }
      if (!this.subtitle.equals("")) {
        output.writeString(2, this.subtitle);
      }
      if (!this.coverUrl.equals("")) {
        output.writeString(3, this.coverUrl);
      }
      if (!this.detailUrl.equals("")) {
        output.writeString(4, this.detailUrl);
      }
      if (!this.brand.equals("")) {
        output.writeString(5, this.brand);
      }
      if (!this.category.equals("")) {
        output.writeString(6, this.category);
      }
      // Null entries are skipped, and computeSerializedSize skips them the same way. Each entry is
      // written as its own field-7 record.
      if (this.specs != null && this.specs.length > 0) {
        for (int i = 0; i < this.specs.length; i++) {
          NameValue2 element = this.specs[i];
          if (element != null) {
            output.writeMessage(7, element);
          }
        }
      }
      if (!this.price.equals("")) {
        output.writeString(8, this.price);
      }
      if (!this.originalPrice.equals("")) {
        output.writeString(9, this.originalPrice);
      }
      if (this.tags != null && this.tags.length > 0) {
        for (int i = 0; i < this.tags.length; i++) {
          ContactInfo element = this.tags[i];
          if (element != null) {
            output.writeMessage(10, element);
          }
        }
      }
      if (!this.reason.equals("")) {
        output.writeString(11, this.reason);
      }
      // A false value is never written, because false is the default.
      if (this.flag != false) {
        output.writeBool(12, this.flag);
      }
      if (!this.note.equals("")) {
        output.writeString(13, this.note);
      }
      if (!this.remark.equals("")) {
        output.writeString(14, this.remark);
      }
      if (!this.footer.equals("")) {
        output.writeString(15, this.footer);
      }
      super.writeTo(output);
    }

    /**
     * Mirrors writeTo. For example, title "abc" adds 5 bytes: 1 tag byte, 1 length byte and 3 data
     * bytes.
     */
    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, ProductDetail.class, "3");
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
      if (!this.coverUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.coverUrl);
      }
      if (!this.detailUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.detailUrl);
      }
      if (!this.brand.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.brand);
      }
      if (!this.category.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(6, this.category);
      }
      if (this.specs != null && this.specs.length > 0) {
        for (int i = 0; i < this.specs.length; i++) {
          NameValue2 element = this.specs[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, element);
          }
        }
      }
      if (!this.price.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(8, this.price);
      }
      if (!this.originalPrice.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(9, this.originalPrice);
      }
      if (this.tags != null && this.tags.length > 0) {
        for (int i = 0; i < this.tags.length; i++) {
          ContactInfo element = this.tags[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(10, element);
          }
        }
      }
      if (!this.reason.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(11, this.reason);
      }
      if (this.flag != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(12, this.flag);
      }
      if (!this.note.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(13, this.note);
      }
      if (!this.remark.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(14, this.remark);
      }
      // Field 15 still has a one-byte tag (15 << 3 | 2 = 122, below 128). Field 16 and above would
      // need two tag bytes.
      if (!this.footer.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(15, this.footer);
      }
      return size;
    }

    /**
     * Merges the input into this instance rather than replacing it. A singular field read twice
     * keeps the last value, while repeated fields append to the existing array. Stops at end of
     * input or at an end-group tag.
     */
    @Override
    public ProductDetail mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, ProductDetail.class, "4");
      if (result != PatchProxyResult.class) {
        return (ProductDetail) result;
      }
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the input is exhausted.
          case 0:
            return this;
          // An unknown field is skipped and dropped. parseUnknownField returns false on an
          // end-group tag, which ends this message. The position of default in the switch does not
          // affect matching.
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Each tag is field number << 3 | wire type. For example, 10 = 1 << 3 | 2, a
          // length-delimited field 1.
          case 10: {
            this.title = input.readString();
            break;
          }
          case 18: {
            this.subtitle = input.readString();
            break;
          }
          case 26: {
            this.coverUrl = input.readString();
            break;
          }
          case 34: {
            this.detailUrl = input.readString();
            break;
          }
          case 42: {
            this.brand = input.readString();
            break;
          }
          case 50: {
            this.category = input.readString();
            break;
          }
          case 58: {
            // Counts how many field-7 records follow in a row, leaving the input at the first one.
            // Example: 2 existing specs plus 3 incoming gives an array of 5, with slots 2..4 newly
            // read.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
            int i = this.specs == null ? 0 : this.specs.length;
            NameValue2[] newArray = new NameValue2[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.specs, 0, newArray, 0, i);
            }
            // The tag between consecutive entries is consumed here. The tag after the last entry
            // is left for the outer readTag, which is why the last entry is read outside the loop.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new NameValue2();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new NameValue2();
            input.readMessage(newArray[i]);
            this.specs = newArray;
            break;
          }
          case 66: {
            this.price = input.readString();
            break;
          }
          case 74: {
            this.originalPrice = input.readString();
            break;
          }
          case 82: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
            int i = this.tags == null ? 0 : this.tags.length;
            ContactInfo[] newArray = new ContactInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.tags, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ContactInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new ContactInfo();
            input.readMessage(newArray[i]);
            this.tags = newArray;
            break;
          }
          case 90: {
            this.reason = input.readString();
            break;
          }
          // 96 = 12 << 3 | 0, a varint-encoded bool.
          case 96: {
            this.flag = input.readBool();
            break;
          }
          case 106: {
            this.note = input.readString();
            break;
          }
          case 114: {
            this.remark = input.readString();
            break;
          }
          case 122: {
            this.footer = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Parses a complete byte array into a fresh instance. Malformed data raises
     * InvalidProtocolBufferNanoException.
     */
    public static ProductDetail parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, ProductDetail.class, "5");
      if (result != PatchProxyResult.class) {
        return (ProductDetail) result;
      }
      return MessageNano.mergeFrom(new ProductDetail(), data);
    }
  }




  /**
   * Two-string message. Field 1 is name and field 2 is value, both skipped when empty.
   */
  public final static class NameValue extends
      MessageNano {

    public static volatile NameValue[] _emptyCache;

    public String name;

    public String value;

    public NameValue() {
      clear();
    }

    public NameValue clear() {
      name = "";
      value = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, NameValue.class, "1")) {
        return;
      }
      if (!this.name.equals("")) {
        output.writeString(1, this.name);
      }
      if (!this.value.equals("")) {
        output.writeString(2, this.value);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, NameValue.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (!this.name.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
      }
      if (!this.value.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
      }
      return size;
    }

    @Override
    public NameValue mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, NameValue.class, "3");
      if (result != PatchProxyResult.class) {
        return (NameValue) result;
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
            this.name = input.readString();
            break;
          }
          case 18: {
            this.value = input.readString();
            break;
          }
        }
      }
    }

    public static NameValue parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, NameValue.class, "4");
      if (result != PatchProxyResult.class) {
        return (NameValue) result;
      }
      return MessageNano.mergeFrom(new NameValue(), data);
    }
  }

  /**
   * Four-string message, fields 1 to 4. Tags 10, 18, 26 and 34 are length-delimited.
   */
  public final static class LinkInfo extends
      MessageNano {

    public static volatile LinkInfo[] _emptyCache;

    public String url;

    public String label;

    public String scheme;

    public String desc;

    public LinkInfo() {
      clear();
    }

    public LinkInfo clear() {
      url = "";
      label = "";
      scheme = "";
      desc = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, LinkInfo.class, "1")) {
        return;
      }
      if (!this.url.equals("")) {
        output.writeString(1, this.url);
      }
      if (!this.label.equals("")) {
        output.writeString(2, this.label);
      }
      if (!this.scheme.equals("")) {
        output.writeString(3, this.scheme);
      }
      if (!this.desc.equals("")) {
        output.writeString(4, this.desc);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, LinkInfo.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (!this.url.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.url);
      }
      if (!this.label.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.label);
      }
      if (!this.scheme.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.scheme);
      }
      if (!this.desc.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.desc);
      }
      return size;
    }

    @Override
    public LinkInfo mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, LinkInfo.class, "3");
      if (result != PatchProxyResult.class) {
        return (LinkInfo) result;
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
            this.url = input.readString();
            break;
          }
          case 18: {
            this.label = input.readString();
            break;
          }
          case 26: {
            this.scheme = input.readString();
            break;
          }
          case 34: {
            this.desc = input.readString();
            break;
          }
        }
      }
    }

    public static LinkInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, LinkInfo.class, "4");
      if (result != PatchProxyResult.class) {
        return (LinkInfo) result;
      }
      return MessageNano.mergeFrom(new LinkInfo(), data);
    }
  }


  /**
   * A string plus two int32 fields. The ints use varint tags 16 and 24.
   */
  public final static class CountedText extends
      MessageNano {

    public static volatile CountedText[] _emptyCache;

    public String text;

    public int count;

    public int rank;

    public CountedText() {
      clear();
    }

    public CountedText clear() {
      text = "";
      count = 0;
      rank = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, CountedText.class, "1")) {
        return;
      }
      if (!this.text.equals("")) {
        output.writeString(1, this.text);
      }
      // int32 is written as a varint. For example, count 300 takes 3 bytes: 1 tag byte and 2 value
      // bytes. A negative value always takes 10 value bytes.
      if (this.count != 0) {
        output.writeInt32(2, this.count);
      }
      if (this.rank != 0) {
        output.writeInt32(3, this.rank);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, CountedText.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (!this.text.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.text);
      }
      if (this.count != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.count);
      }
      if (this.rank != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.rank);
      }
      return size;
    }

    @Override
    public CountedText mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, CountedText.class, "3");
      if (result != PatchProxyResult.class) {
        return (CountedText) result;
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
            this.text = input.readString();
            break;
          }
          case 16: {
            this.count = input.readInt32();
            break;
          }
          case 24: {
            this.rank = input.readInt32();
            break;
          }
        }
      }
    }

    public static CountedText parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, CountedText.class, "4");
      if (result != PatchProxyResult.class) {
        return (CountedText) result;
      }
      return MessageNano.mergeFrom(new CountedText(), data);
    }
  }


  public final static class CommodityTag extends
      MessageNano {

    public static volatile CommodityTag[] _emptyCache;
    /**
     * Double-checked locking. The volatile field makes the array built inside the lock visible to
     * other threads, and every caller shares the same zero-length instance.
     */
    public static CommodityTag[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyCache == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyCache == null) {
            _emptyCache = new CommodityTag[0];
          }
        }
      }
      return _emptyCache;
    }

    /**
     * SOURCE retention means these are plain int constants at runtime. The style field accepts any
     * int, including values not listed here.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Style {
      public final static int UNKNOWN = 0; 
      public final static int IMAGE = 1; 
      public final static int TEXT = 2; 
      public final static int COUPON = 3; 
    }

    public int style;

    public byte[] data;

    public CommodityTag() {
      clear();
    }

    public CommodityTag clear() {
      style = 0;
      data = WireFormatNano.EMPTY_BYTES;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, CommodityTag.class, "1")) {
        return;
      }
      if (this.style != 0) {
        output.writeInt32(1, this.style);
      }
      // Compares contents, so any zero-length array is skipped, not only the EMPTY_BYTES instance.
      if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.data);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, CommodityTag.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (this.style != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.style);
      }
      if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.data);
      }
      return size;
    }

    @Override
    public CommodityTag mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, CommodityTag.class, "3");
      if (result != PatchProxyResult.class) {
        return (CommodityTag) result;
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
          // 8 = 1 << 3 | 0, a varint field 1.
          case 8: {
            this.style = input.readInt32();
            break;
          }
          case 18: {
            this.data = input.readBytes();
            break;
          }
        }
      }
    }
  }

  /**
   * Two-string message. Unlike the classes above, it has no parseFrom helper, so it is parsed only
   * through mergeFrom.
   */
  public final static class PayloadInfo extends
      MessageNano {

    public static volatile PayloadInfo[] _emptyCache;

    public String first;

    public String second;

    public PayloadInfo() {
      clear();
    }

    public PayloadInfo clear() {
      first = "";
      second = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, PayloadInfo.class, "1")) {
        return;
      }
      if (!this.first.equals("")) {
        output.writeString(1, this.first);
      }
      if (!this.second.equals("")) {
        output.writeString(2, this.second);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, PayloadInfo.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (!this.first.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.first);
      }
      if (!this.second.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.second);
      }
      return size;
    }

    @Override
    public PayloadInfo mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, PayloadInfo.class, "3");
      if (result != PatchProxyResult.class) {
        return (PayloadInfo) result;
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
            this.first = input.readString();
            break;
          }
          case 18: {
            this.second = input.readString();
            break;
          }
        }
      }
    }
  }

}
