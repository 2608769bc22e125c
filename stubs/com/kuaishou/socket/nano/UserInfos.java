// Long-connection protocol messages: the public profile of a user (name, sex, avatar URLs).
package com.kuaishou.socket.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/** User profile messages of the long-connection protocol. */
public interface UserInfos {
    public static final class PicUrl extends MessageNano {
        private static volatile PicUrl[] _emptyArray;

        public static PicUrl[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PicUrl[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String cdn;
        public String url;
        public String urlPattern;
        public String ip;

        public static PicUrl[] getEmptyArray() {
            return emptyArray();
        }

        public PicUrl() {
            clear();
        }

        public PicUrl clear() {
            this.cdn = "";
            this.url = "";
            this.urlPattern = "";
            this.ip = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.cdn.equals("")) {
                output.writeString(1, this.cdn);
            }
            if (!this.url.equals("")) {
                output.writeString(2, this.url);
            }
            if (!this.urlPattern.equals("")) {
                output.writeString(3, this.urlPattern);
            }
            if (!this.ip.equals("")) {
                output.writeString(4, this.ip);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.cdn.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.cdn);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.url);
            }
            if (!this.urlPattern.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.urlPattern);
            }
            if (!this.ip.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.ip);
            }
            return size;
        }

        @Override
        public PicUrl mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.cdn = input.readString();
                        break;
                    case 18:
                        this.url = input.readString();
                        break;
                    case 26:
                        this.urlPattern = input.readString();
                        break;
                    case 34:
                        this.ip = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static PicUrl parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PicUrl(), data);
        }

        public static PicUrl parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PicUrl().mergeFrom(input);
        }
    }

    public static final class UserInfo extends MessageNano {
        private static volatile UserInfo[] _emptyArray;

        public static UserInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long userId;
        public String userName;
        public String userSex;
        public String userText;
        public String headUrl;
        public PicUrl[] headUrls;
        public boolean isVerified;

        public static UserInfo[] getEmptyArray() {
            return emptyArray();
        }

        public UserInfo() {
            clear();
        }

        public UserInfo clear() {
            this.userId = 0L;
            this.userName = "";
            this.userSex = "";
            this.userText = "";
            this.headUrl = "";
            this.headUrls = PicUrl.emptyArray();
            this.isVerified = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.userId != 0L) {
                output.writeInt64(1, this.userId);
            }
            if (!this.userName.equals("")) {
                output.writeString(2, this.userName);
            }
            if (!this.userSex.equals("")) {
                output.writeString(3, this.userSex);
            }
            if (!this.userText.equals("")) {
                output.writeString(4, this.userText);
            }
            if (!this.headUrl.equals("")) {
                output.writeString(5, this.headUrl);
            }
            if (this.headUrls != null && this.headUrls.length > 0) {
                for (PicUrl element : this.headUrls) {
                    if (element != null) {
                        output.writeMessage(6, element);
                    }
                }
            }
            if (this.isVerified) {
                output.writeBool(7, this.isVerified);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.userId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.userId);
            }
            if (!this.userName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.userName);
            }
            if (!this.userSex.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.userSex);
            }
            if (!this.userText.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.userText);
            }
            if (!this.headUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.headUrl);
            }
            if (this.headUrls != null && this.headUrls.length > 0) {
                for (PicUrl element : this.headUrls) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                    }
                }
            }
            if (this.isVerified) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, this.isVerified);
            }
            return size;
        }

        @Override
        public UserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.userId = input.readInt64();
                        break;
                    case 18:
                        this.userName = input.readString();
                        break;
                    case 26:
                        this.userSex = input.readString();
                        break;
                    case 34:
                        this.userText = input.readString();
                        break;
                    case 42:
                        this.headUrl = input.readString();
                        break;
                    case 50: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        int i = this.headUrls == null ? 0 : this.headUrls.length;
                        PicUrl[] newArray = new PicUrl[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.headUrls, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new PicUrl();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new PicUrl();
                        input.readMessage(newArray[i]);
                        this.headUrls = newArray;
                        break;
                    }
                    case 56:
                        this.isVerified = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static UserInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserInfo(), data);
        }

        public static UserInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UserInfo().mergeFrom(input);
        }
    }
}
