// Stand-in for the IM socket's user-info protocol messages (protobuf nano): plain holders with wire coding.
package com.kuaishou.socket.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface UserInfos {

    /** A CDN address pair: a is the cdn host, b the url. */
    class a_2 {
        public String a = "";
        public String b = "";
    }

    /** An image entry built for emoticon display; url and name mirror b and a. */
    class UserInfoItem extends a_2 {
        public String url = "";
        public String name = "";

        public UserInfoItem() {
        }

        /** An entry for a user's image: its url and name, mirrored into b and a. */
        public UserInfoItem(UserInfo info) {
            url = info.url;
            name = info.name;
            b = url;
            a = name;
        }
    }

    /**
     * A CDN address; it stands where a list of users' image entries is read, so it is a UserInfo
     * whose url is the CDN url (its own fields are coded on the wire, not UserInfo's).
     */
    final class CdnUrlInfo extends UserInfo {
        public String cdn;
        public String ip;
        public String urlPattern;

        public CdnUrlInfo() {
            cdn = "";
            url = "";
            ip = "";
            urlPattern = "";
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!cdn.equals("")) output.writeString(1, cdn);
            if (!url.equals("")) output.writeString(2, url);
            if (!ip.equals("")) output.writeString(3, ip);
            if (!urlPattern.equals("")) output.writeString(4, urlPattern);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (!cdn.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, cdn);
            if (!url.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, url);
            if (!ip.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, ip);
            if (!urlPattern.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, urlPattern);
            return size;
        }

        @Override
        public CdnUrlInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: cdn = input.readString(); break;
                    case 18: url = input.readString(); break;
                    case 26: ip = input.readString(); break;
                    case 34: urlPattern = input.readString(); break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    class UserInfo extends MessageNano {
        private static volatile UserInfo[] emptyArray;

        public String url;
        public String name;

        public UserInfo() {
            url = "";
            name = "";
            cachedSize = -1;
        }

        public static UserInfo[] getEmptyArray() {
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) {
                        emptyArray = new UserInfo[0];
                    }
                }
            }
            return emptyArray;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!url.equals("")) output.writeString(1, url);
            if (!name.equals("")) output.writeString(2, name);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!url.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, url);
            if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, name);
            return size;
        }

        @Override
        public UserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: url = input.readString(); break;
                    case 18: name = input.readString(); break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }
}
