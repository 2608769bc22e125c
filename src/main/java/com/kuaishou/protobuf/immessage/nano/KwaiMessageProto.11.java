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

// Nano message types for contact info, name-value pairs, item lists and order details,
// with their serialization code.
public interface KwaiMessageProto {
    
    /**
     * This is a name-value pair of two strings. It is reused as the element type of both the items
     * and the extras lists in OrderDetail.
     */
    public final static class NameValue2 extends
            MessageNano {
        public static volatile NameValue2[] _emptyArray;
        /**
         * This is double-checked locking on the shared nano lock. The volatile field makes the one
         * zero-length instance visible to all threads. A zero-length array cannot be changed, so
         * one instance serves every empty field.
         */
        public static NameValue2[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NameValue2[0];
                    }
                }
            }
            return _emptyArray;
        }
    
        // string name = 1;
        public String name;
    
        // string value = 2;
        public String value;
    
        public NameValue2() {
            clear();
        }
    
        public NameValue2 clear() {
            name = "";
            value = "";
            // -1 marks the cached size as not yet computed, so it is worked out again after a
            // reset.
            cachedSize = -1;
            return this;
        }
    
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
          // When PatchProxy reports that it handled the call, the normal serialization is skipped
          // entirely.
          if (PatchProxy.applyVoidOneRefs(output, this, NameValue2.class, "1")) {
            return;
          }
          // An empty string is the default and is not written, so an empty value and a missing one
          // read back the same. No field may be null, or equals throws here.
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
          // Any result other than the PatchProxyResult.class sentinel is used as the size in place
          // of the computed one.
          Object proxy = PatchProxy.apply(null, this, NameValue2.class, "2");
          if (proxy != PatchProxyResult.class) {
            return ((Number) proxy).intValue();
          }
          int size = super.computeSerializedSize();
            // This must skip exactly the fields that writeTo skips, or the length prefix written
            // for an enclosing message will not match the bytes. For name "abc" this adds 1 tag
            // byte, 1 length byte and 3 data bytes, 5 in all.
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, this.name);
            }
            if (!this.value.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.value);
            }
            return size;
        }
    
        /**
         * This merges into the current state rather than replacing it. Strings take the last
         * occurrence read, and repeated fields are appended to. Call clear first to parse into a
         * fresh state.
         */
        @Override
        public NameValue2 mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
          // A non-sentinel result is returned as the merged message, and the input is not read
          // here.
          Object proxy = PatchProxy.applyOneRefs(input, this, NameValue2.class, "3");
          if (proxy != PatchProxyResult.class) {
            return ((NameValue2) proxy);
          }
          while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at end of input, which is the normal way this loop ends.
                    case 0:
                        return this;
                    default: {
                        // Fields with unrecognized tags are skipped. A false return means an
                        // end-group tag was read, and that also ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // A tag is the field number shifted left 3 bits, ORed with wire type 2
                    // (length-delimited). Field 1 gives 10 and field 2 gives 18. If the same field
                    // appears again, the later value overwrites the earlier one.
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
    }

    /**
     * This is one contact entry with four optional strings. ItemList holds these as its repeated
     * field 2.
     */
    public final static class ContactInfo extends
            MessageNano {
        public static volatile ContactInfo[] _emptyArray;
        public static ContactInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ContactInfo[0];
                    }
                }
            }
            return _emptyArray;
        }
    
        // string name = 1;
        public String name;
    
        // string title = 2;
        public String title;
    
        // string url = 3;
        public String url;
    
        // string description = 4;
        public String description;
    
        public ContactInfo() {
            clear();
        }
    
        public ContactInfo clear() {
            name = "";
            title = "";
            url = "";
            description = "";
            cachedSize = -1;
            return this;
        }
    
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
          if (PatchProxy.applyVoidOneRefs(output, this, ContactInfo.class, "1")) {
            return;
          }
          if (!this.name.equals("")) {
                output.writeString(1, this.name);
            }
            if (!this.title.equals("")) {
                output.writeString(2, this.title);
            }
            if (!this.url.equals("")) {
                output.writeString(3, this.url);
            }
            if (!this.description.equals("")) {
                output.writeString(4, this.description);
            }
            super.writeTo(output);
        }
    
        @Override
        public int computeSerializedSize() {
          Object proxy = PatchProxy.apply(null, this, ContactInfo.class, "2");
          if (proxy != PatchProxyResult.class) {
            return ((Number) proxy).intValue();
          }
          int size = super.computeSerializedSize();
            // These skip rules must mirror writeTo field for field. Every field number here is 15
            // or lower, so each tag costs one byte.
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, this.name);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.title);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, this.url);
            }
            if (!this.description.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, this.description);
            }
            return size;
        }
    
        @Override
        public ContactInfo mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
          Object proxy = PatchProxy.applyOneRefs(input, this, ContactInfo.class, "3");
          if (proxy != PatchProxyResult.class) {
            return ((ContactInfo) proxy);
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
                        this.title = input.readString();
                        break;
                    }
                    case 26: {
                        this.url = input.readString();
                        break;
                    }
                    case 34: {
                        this.description = input.readString();
                        break;
                    }
                }
            }
        }
    }

    /**
     * This holds an order's details. Strings occupy fields 1 to 6, 8, 9, 11 and 13. Repeated
     * messages occupy fields 7, 10 and 12.
     */
    public final static class OrderDetail extends
            MessageNano {
        public static volatile OrderDetail[] _emptyArray;
    
        // string order_number = 1;
        public String orderNumber;
    
        // string title = 2;
        public String title;
    
        // string subtitle = 3;
        public String subtitle;
    
        // string tip = 4;
        public String tip;
    
        // string notice = 5;
        public String notice;
    
        // string summary = 6;
        public String summary;
    
        // repeated .NameValue2 items = 7;
        public NameValue2[] items;
    
        // string footer = 8;
        public String footer;
    
        // string hint = 9;
        public String hint;
    
        // repeated .CheckOrderButton buttons = 10;
        public CheckOrderButton[] buttons;
    
        // string code = 11;
        public String code;
    
        // repeated .NameValue2 extras = 12;
        public NameValue2[] extras;
    
        // string remark = 13;
        public String remark;
    
        public OrderDetail() {
            clear();
        }
    
        public OrderDetail clear() {
          // The constructor calls this, so a result returned here also decides the initial field
          // values of a new instance.
          Object proxy = PatchProxy.apply(null, this, OrderDetail.class, "1");
          if (proxy != PatchProxyResult.class) {
            return ((OrderDetail) proxy);
          }
          this.orderNumber = "";
            this.title = "";
            this.subtitle = "";
            this.tip = "";
            this.notice = "";
            this.summary = "";
            // Repeated fields start as shared empty arrays rather than null. The merge code then
            // sees a length of 0 and copies nothing.
            this.items = NameValue2.emptyArray();
            this.footer = "";
            this.hint = "";
            this.buttons = CheckOrderButton.emptyArray();
            this.code = "";
            this.extras = NameValue2.emptyArray();
            this.remark = "";
            cachedSize = -1;
            return this;
        }
    
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
          if (PatchProxy.applyVoidOneRefs(output, this, OrderDetail.class, "2")) {
            return;
          }
          // Fields are written in ascending field-number order, matching the order of the tag
          // cases in mergeFrom.
          if (!this.orderNumber.equals("")) {
                output.writeString(1, this.orderNumber);
            }
            if (!this.title.equals("")) {
                output.writeString(2, this.title);
            }
            if (!this.subtitle.equals("")) {
                output.writeString(3, this.subtitle);
            }
            if (!this.tip.equals("")) {
                output.writeString(4, this.tip);
            }
            if (!this.notice.equals("")) {
                output.writeString(5, this.notice);
            }
            if (!this.summary.equals("")) {
                output.writeString(6, this.summary);
            }
            // A null array and null elements are both skipped. computeSerializedSize applies the
            // same checks, so the counted bytes match the written ones.
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    NameValue2 element = this.items[i];
                    if (element != null) {
                        output.writeMessage(7, element);
                    }
                }
            }
            if (!this.footer.equals("")) {
                output.writeString(8, this.footer);
            }
            if (!this.hint.equals("")) {
                output.writeString(9, this.hint);
            }
            if (this.buttons != null && this.buttons.length > 0) {
                for (int i = 0; i < this.buttons.length; i++) {
                    CheckOrderButton element = this.buttons[i];
                    if (element != null) {
                        output.writeMessage(10, element);
                    }
                }
            }
            if (!this.code.equals("")) {
                output.writeString(11, this.code);
            }
            if (this.extras != null && this.extras.length > 0) {
                for (int i = 0; i < this.extras.length; i++) {
                    NameValue2 element = this.extras[i];
                    if (element != null) {
                        output.writeMessage(12, element);
                    }
                }
            }
            if (!this.remark.equals("")) {
                output.writeString(13, this.remark);
            }
            super.writeTo(output);
        }
    
        @Override
        public int computeSerializedSize() {
          Object proxy = PatchProxy.apply(null, this, OrderDetail.class, "3");
          if (proxy != PatchProxyResult.class) {
            return ((Number) proxy).intValue();
          }
          int size = super.computeSerializedSize();
            if (!this.orderNumber.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, this.orderNumber);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.title);
            }
            if (!this.subtitle.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, this.subtitle);
            }
            if (!this.tip.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, this.tip);
            }
            if (!this.notice.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(5, this.notice);
            }
            if (!this.summary.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(6, this.summary);
            }
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    NameValue2 element = this.items[i];
                    if (element != null) {
                        // Each element costs one tag byte, a varint length and its nested size. A
                        // NameValue2 with name "a" and value "b" is 3 + 3 = 6 bytes nested, or 8
                        // bytes as an element here.
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(7, element);
                    }
                }
            }
            if (!this.footer.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(8, this.footer);
            }
            if (!this.hint.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(9, this.hint);
            }
            if (this.buttons != null && this.buttons.length > 0) {
                for (int i = 0; i < this.buttons.length; i++) {
                    CheckOrderButton element = this.buttons[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(10, element);
                    }
                }
            }
            if (!this.code.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(11, this.code);
            }
            if (this.extras != null && this.extras.length > 0) {
                for (int i = 0; i < this.extras.length; i++) {
                    NameValue2 element = this.extras[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(12, element);
                    }
                }
            }
            if (!this.remark.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(13, this.remark);
            }
            return size;
        }
    
        @Override
        public OrderDetail mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
          Object proxy = PatchProxy.applyOneRefs(input, this, OrderDetail.class, "4");
          if (proxy != PatchProxyResult.class) {
            return ((OrderDetail) proxy);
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
                        this.orderNumber = input.readString();
                        break;
                    }
                    case 18: {
                        this.title = input.readString();
                        break;
                    }
                    case 26: {
                        this.subtitle = input.readString();
                        break;
                    }
                    case 34: {
                        this.tip = input.readString();
                        break;
                    }
                    case 42: {
                        this.notice = input.readString();
                        break;
                    }
                    case 50: {
                        this.summary = input.readString();
                        break;
                    }
                    // 58 is field 7 (7 << 3 | 2), the repeated items list.
                    case 58: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 58);
                        // Items already held are kept and the new run is appended after them. For
                        // example, 2 held items plus a run of 3 gives an array of 5, and this loop
                        // fills indices 2 to 4.
                        int i = this.items == null ? 0 : this.items.length;
                        NameValue2[] newArray = new NameValue2[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        // getRepeatedFieldArrayLength counts the run of consecutive tag-58
                        // entries, including the one just read, so arrayLength is at least 1. Each
                        // pass reads one element and then consumes the tag of the next element in
                        // the run, leaving the stream at that element's body.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new NameValue2();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new NameValue2();
                        input.readMessage(newArray[i]);
                        this.items = newArray;
                        break;
                    }
                    case 66: {
                        this.footer = input.readString();
                        break;
                    }
                    case 74: {
                        this.hint = input.readString();
                        break;
                    }
                    // 82 is field 10 (10 << 3 | 2), the repeated buttons list.
                    case 82: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 82);
                        // This is the same append pattern as items. Earlier buttons stay in front,
                        // and the run of tag-82 entries fills the tail.
                        int i = this.buttons == null ? 0 : this.buttons.length;
                        CheckOrderButton[] newArray = new CheckOrderButton[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.buttons, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CheckOrderButton();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new CheckOrderButton();
                        input.readMessage(newArray[i]);
                        this.buttons = newArray;
                        break;
                    }
                    case 90: {
                        this.code = input.readString();
                        break;
                    }
                    // 98 is field 12 (12 << 3 | 2), the repeated extras list.
                    case 98: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 98);
                        // This is the same append pattern as items. Earlier extras stay in front,
                        // and the run of tag-98 entries fills the tail.
                        int i = this.extras == null ? 0 : this.extras.length;
                        NameValue2[] newArray = new NameValue2[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.extras, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new NameValue2();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new NameValue2();
                        input.readMessage(newArray[i]);
                        this.extras = newArray;
                        break;
                    }
                    // 106 is field 13 (13 << 3 | 2), the last field.
                    case 106: {
                        this.remark = input.readString();
                        break;
                    }
                }
            }
        }
    
        public static OrderDetail parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
          Object proxy = PatchProxy.applyOneRefs(data, null, OrderDetail.class, "5");
          if (proxy != PatchProxyResult.class) {
            return ((OrderDetail) proxy);
          }
          // Malformed bytes make this throw InvalidProtocolBufferNanoException instead of
          // returning a partial message.
          return MessageNano.mergeFrom(new OrderDetail(), data);
        }
    }

    /**
     * This is a list of contacts framed by an optional header and footer.
     */
    public final static class ItemList extends
            MessageNano {
      public static volatile ItemList[] _emptyArray;
  
      // string header = 1;
      public String header;
  
      // repeated .ContactInfo contacts = 2;
      public ContactInfo[] contacts;
  
      // string footer = 3;
      public String footer;
  
      public ItemList() {
        clear();
      }
  
      public ItemList clear() {
        // The constructor calls this, so a result returned here also decides the initial field
        // values of a new instance.
        Object proxy = PatchProxy.apply(null, this, ItemList.class, "1");
        if (proxy != PatchProxyResult.class) {
          return ((ItemList) proxy);
        }
        this.header = "";
          this.contacts = ContactInfo.emptyArray();
          this.footer = "";
          cachedSize = -1;
          return this;
      }
  
      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, ItemList.class, "2")) {
          return;
        }
        if (!this.header.equals("")) {
              output.writeString(1, this.header);
          }
          // Contacts are written in array order, and parsing appends them in the same order.
          if (this.contacts != null && this.contacts.length > 0) {
              for (int i = 0; i < this.contacts.length; i++) {
                  ContactInfo element = this.contacts[i];
                  if (element != null) {
                      output.writeMessage(2, element);
                  }
              }
          }
          if (!this.footer.equals("")) {
              output.writeString(3, this.footer);
          }
          super.writeTo(output);
      }
  
      @Override
      public int computeSerializedSize() {
        Object proxy = PatchProxy.apply(null, this, ItemList.class, "3");
        if (proxy != PatchProxyResult.class) {
          return ((Number) proxy).intValue();
        }
        int size = super.computeSerializedSize();
          if (!this.header.equals("")) {
              size += CodedOutputByteBufferNano
                      .computeStringSize(1, this.header);
          }
          // Null contacts are skipped here exactly as in writeTo.
          if (this.contacts != null && this.contacts.length > 0) {
              for (int i = 0; i < this.contacts.length; i++) {
                  ContactInfo element = this.contacts[i];
                  if (element != null) {
                      size += CodedOutputByteBufferNano
                              .computeMessageSize(2, element);
                  }
              }
          }
          if (!this.footer.equals("")) {
              size += CodedOutputByteBufferNano
                      .computeStringSize(3, this.footer);
          }
          return size;
      }
  
      @Override
      public ItemList mergeFrom(
          CodedInputByteBufferNano input)
          throws IOException {
        Object proxy = PatchProxy.applyOneRefs(input, this, ItemList.class, "4");
        if (proxy != PatchProxyResult.class) {
          return ((ItemList) proxy);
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
                      this.header = input.readString();
                      break;
                  }
                  // Here tag 18 is field 2, the repeated contacts list, not a string.
                  case 18: {
                      int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                              input, 18);
                      // This is the same append pattern for contacts. Earlier entries stay in
                      // front, and the run of tag-18 entries fills the tail.
                      int i = this.contacts == null ? 0 : this.contacts.length;
                      ContactInfo[] newArray = new ContactInfo[i + arrayLength];
                      if (i != 0) {
                          System.arraycopy(this.contacts, 0, newArray, 0, i);
                      }
                      for (; i < newArray.length - 1; i++) {
                          newArray[i] = new ContactInfo();
                          input.readMessage(newArray[i]);
                          input.readTag();
                      }
                      // Last one without readTag.
                      newArray[i] = new ContactInfo();
                      input.readMessage(newArray[i]);
                      this.contacts = newArray;
                      break;
                  }
                  case 26: {
                      this.footer = input.readString();
                      break;
                  }
              }
          }
      }
  
      public static ItemList parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        Object proxy = PatchProxy.applyOneRefs(data, null, ItemList.class, "5");
        if (proxy != PatchProxyResult.class) {
          return ((ItemList) proxy);
        }
        // Malformed bytes make this throw InvalidProtocolBufferNanoException instead of returning
        // a partial message.
        return MessageNano.mergeFrom(new ItemList(), data);
      }
  }
}
