/** nano protobuf messages of a notice text and the placeholders inside it. */
package com.kuaishou.im.cloud.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface ImcMessageNotice {
    final class NoticePlaceholderMeta extends MessageNano {
        private static volatile NoticePlaceholderMeta[] _emptyArray;

        public static NoticePlaceholderMeta[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NoticePlaceholderMeta[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int startIndex;
        public int length;
        public String targetId;

        public NoticePlaceholderMeta() {
            clear();
        }

        public NoticePlaceholderMeta clear() {
            this.startIndex = 0;
            this.length = 0;
            this.targetId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.startIndex != 0) {
                output.writeInt32(1, this.startIndex);
            }
            if (this.length != 0) {
                output.writeInt32(2, this.length);
            }
            if (!this.targetId.equals("")) {
                output.writeString(3, this.targetId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.startIndex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.startIndex);
            }
            if (this.length != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.length);
            }
            if (!this.targetId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.targetId);
            }
            return size;
        }

        @Override
        public NoticePlaceholderMeta mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.startIndex = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.length = input.readInt32();
                        break;
                    }
                    case 26: {
                        this.targetId = input.readString();
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static NoticePlaceholderMeta parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NoticePlaceholderMeta(), data);
        }

        public static NoticePlaceholderMeta parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new NoticePlaceholderMeta().mergeFrom(input);
        }
    }

    final class ImcNoticeMessage extends MessageNano {
        private static volatile ImcNoticeMessage[] _emptyArray;

        public static ImcNoticeMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ImcNoticeMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String text;
        public NoticePlaceholderMeta[] noticePlaceholderMeta;

        public ImcNoticeMessage() {
            clear();
        }

        public ImcNoticeMessage clear() {
            this.text = "";
            this.noticePlaceholderMeta = NoticePlaceholderMeta.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.text.equals("")) {
                output.writeString(1, this.text);
            }
            if (this.noticePlaceholderMeta != null) {
                for (NoticePlaceholderMeta v : this.noticePlaceholderMeta) {
                    if (v != null) {
                        output.writeMessage(2, v);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.text.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.text);
            }
            if (this.noticePlaceholderMeta != null) {
                for (NoticePlaceholderMeta v : this.noticePlaceholderMeta) {
                    if (v != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, v);
                    }
                }
            }
            return size;
        }

        @Override
        public ImcNoticeMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.text = input.readString();
                        break;
                    }
                    case 18: {
                        int len = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.noticePlaceholderMeta == null ? 0 : this.noticePlaceholderMeta.length;
                        NoticePlaceholderMeta[] a = new NoticePlaceholderMeta[i + len];
                        if (i != 0) {
                            System.arraycopy(this.noticePlaceholderMeta, 0, a, 0, i);
                        }
                        for (; i < a.length - 1; i++) {
                            a[i] = new NoticePlaceholderMeta();
                            input.readMessage(a[i]);
                            input.readTag();
                        }
                        a[i] = new NoticePlaceholderMeta();
                        input.readMessage(a[i]);
                        this.noticePlaceholderMeta = a;
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ImcNoticeMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ImcNoticeMessage(), data);
        }

        public static ImcNoticeMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ImcNoticeMessage().mergeFrom(input);
        }
    }

    /** Content of a recalled message: the notice shown in its place and the message it replaced. */
    final class RecalledMessage extends MessageNano {
        private static volatile RecalledMessage[] _emptyArray;

        public static RecalledMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RecalledMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ImcNoticeMessage notice;
        public com.kuaishou.im.nano.ImMessage.Message originMessage;

        public RecalledMessage() {
            clear();
        }

        public RecalledMessage clear() {
            this.notice = null;
            this.originMessage = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.notice != null) {
                output.writeMessage(1, this.notice);
            }
            if (this.originMessage != null) {
                output.writeMessage(2, this.originMessage);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.notice != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.notice);
            }
            if (this.originMessage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.originMessage);
            }
            return size;
        }

        @Override
        public RecalledMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (this.notice == null) {
                            this.notice = new ImcNoticeMessage();
                        }
                        input.readMessage(this.notice);
                        break;
                    }
                    case 18: {
                        if (this.originMessage == null) {
                            this.originMessage = new com.kuaishou.im.nano.ImMessage.Message();
                        }
                        input.readMessage(this.originMessage);
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static RecalledMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RecalledMessage(), data);
        }
    }

}
