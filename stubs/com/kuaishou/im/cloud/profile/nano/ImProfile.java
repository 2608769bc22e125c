// IM cloud protocol messages (profile service): online status of users and groups, and the devices a user is logged in on.
package com.kuaishou.im.cloud.profile.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;
import com.kuaishou.im.nano.ImBasic;

/** Profile messages of the IM cloud protocol. */
public interface ImProfile {
    public static final class UserOnlineStatus extends MessageNano {
        private static volatile UserOnlineStatus[] _emptyArray;

        public static UserOnlineStatus[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserOnlineStatus[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ImBasic.User user;
        public int status;
        public long lastOfflineTime;
        public long lastOnlineTime;

        public UserOnlineStatus() {
            clear();
        }

        public UserOnlineStatus clear() {
            this.user = null;
            this.status = 0;
            this.lastOfflineTime = 0L;
            this.lastOnlineTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.user != null) {
                output.writeMessage(1, this.user);
            }
            if (this.status != 0) {
                output.writeInt32(2, this.status);
            }
            if (this.lastOfflineTime != 0L) {
                output.writeInt64(3, this.lastOfflineTime);
            }
            if (this.lastOnlineTime != 0L) {
                output.writeInt64(4, this.lastOnlineTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.user);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.status);
            }
            if (this.lastOfflineTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.lastOfflineTime);
            }
            if (this.lastOnlineTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.lastOnlineTime);
            }
            return size;
        }

        @Override
        public UserOnlineStatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        if (this.user == null) {
                            this.user = new ImBasic.User();
                        }
                        input.readMessage(this.user);
                        break;
                    case 16:
                        this.status = input.readInt32();
                        break;
                    case 24:
                        this.lastOfflineTime = input.readInt64();
                        break;
                    case 32:
                        this.lastOnlineTime = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static UserOnlineStatus parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserOnlineStatus(), data);
        }

        public static UserOnlineStatus parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UserOnlineStatus().mergeFrom(input);
        }
    }

    public static final class ProfileBatchOnlineTimeRequest extends MessageNano {
        private static volatile ProfileBatchOnlineTimeRequest[] _emptyArray;

        public static ProfileBatchOnlineTimeRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ProfileBatchOnlineTimeRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ImBasic.User[] user;

        public ProfileBatchOnlineTimeRequest() {
            clear();
        }

        public ProfileBatchOnlineTimeRequest clear() {
            this.user = ImBasic.User.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.user != null && this.user.length > 0) {
                for (ImBasic.User element : this.user) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.user != null && this.user.length > 0) {
                for (ImBasic.User element : this.user) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ProfileBatchOnlineTimeRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.user == null ? 0 : this.user.length;
                        ImBasic.User[] newArray = new ImBasic.User[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.user, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ImBasic.User();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ImBasic.User();
                        input.readMessage(newArray[i]);
                        this.user = newArray;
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

        public static ProfileBatchOnlineTimeRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ProfileBatchOnlineTimeRequest(), data);
        }

        public static ProfileBatchOnlineTimeRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ProfileBatchOnlineTimeRequest().mergeFrom(input);
        }
    }

    public static final class ProfileBatchOnlineTimeResponse extends MessageNano {
        private static volatile ProfileBatchOnlineTimeResponse[] _emptyArray;

        public static ProfileBatchOnlineTimeResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ProfileBatchOnlineTimeResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UserOnlineStatus[] userOnlineStatus;

        public ProfileBatchOnlineTimeResponse() {
            clear();
        }

        public ProfileBatchOnlineTimeResponse clear() {
            this.userOnlineStatus = UserOnlineStatus.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.userOnlineStatus != null && this.userOnlineStatus.length > 0) {
                for (UserOnlineStatus element : this.userOnlineStatus) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.userOnlineStatus != null && this.userOnlineStatus.length > 0) {
                for (UserOnlineStatus element : this.userOnlineStatus) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ProfileBatchOnlineTimeResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.userOnlineStatus == null ? 0 : this.userOnlineStatus.length;
                        UserOnlineStatus[] newArray = new UserOnlineStatus[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.userOnlineStatus, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new UserOnlineStatus();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new UserOnlineStatus();
                        input.readMessage(newArray[i]);
                        this.userOnlineStatus = newArray;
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

        public static ProfileBatchOnlineTimeResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ProfileBatchOnlineTimeResponse(), data);
        }

        public static ProfileBatchOnlineTimeResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ProfileBatchOnlineTimeResponse().mergeFrom(input);
        }
    }

    public static final class UserLoginDeviceInfo extends MessageNano {
        private static volatile UserLoginDeviceInfo[] _emptyArray;

        public static UserLoginDeviceInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserLoginDeviceInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String deviceId;
        public String deviceName;
        public String deviceModel;
        public String platform;
        public long lastLoginTime;
        public boolean currentDevice;

        public UserLoginDeviceInfo() {
            clear();
        }

        public UserLoginDeviceInfo clear() {
            this.deviceId = "";
            this.deviceName = "";
            this.deviceModel = "";
            this.platform = "";
            this.lastLoginTime = 0L;
            this.currentDevice = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.deviceId.equals("")) {
                output.writeString(1, this.deviceId);
            }
            if (!this.deviceName.equals("")) {
                output.writeString(2, this.deviceName);
            }
            if (!this.deviceModel.equals("")) {
                output.writeString(3, this.deviceModel);
            }
            if (!this.platform.equals("")) {
                output.writeString(4, this.platform);
            }
            if (this.lastLoginTime != 0L) {
                output.writeInt64(5, this.lastLoginTime);
            }
            if (this.currentDevice) {
                output.writeBool(6, this.currentDevice);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.deviceId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.deviceId);
            }
            if (!this.deviceName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.deviceName);
            }
            if (!this.deviceModel.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.deviceModel);
            }
            if (!this.platform.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.platform);
            }
            if (this.lastLoginTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.lastLoginTime);
            }
            if (this.currentDevice) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.currentDevice);
            }
            return size;
        }

        @Override
        public UserLoginDeviceInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.deviceId = input.readString();
                        break;
                    case 18:
                        this.deviceName = input.readString();
                        break;
                    case 26:
                        this.deviceModel = input.readString();
                        break;
                    case 34:
                        this.platform = input.readString();
                        break;
                    case 40:
                        this.lastLoginTime = input.readInt64();
                        break;
                    case 48:
                        this.currentDevice = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static UserLoginDeviceInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserLoginDeviceInfo(), data);
        }

        public static UserLoginDeviceInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UserLoginDeviceInfo().mergeFrom(input);
        }
    }

    public static final class ProfileUserLoginDeviceInfoListRequest extends MessageNano {
        private static volatile ProfileUserLoginDeviceInfoListRequest[] _emptyArray;

        public static ProfileUserLoginDeviceInfoListRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ProfileUserLoginDeviceInfoListRequest[0];
                    }
                }
            }
            return _emptyArray;
        }


        public ProfileUserLoginDeviceInfoListRequest() {
            clear();
        }

        public ProfileUserLoginDeviceInfoListRequest clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public ProfileUserLoginDeviceInfoListRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ProfileUserLoginDeviceInfoListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ProfileUserLoginDeviceInfoListRequest(), data);
        }

        public static ProfileUserLoginDeviceInfoListRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ProfileUserLoginDeviceInfoListRequest().mergeFrom(input);
        }
    }

    public static final class ProfileUserLoginDeviceInfoListResponse extends MessageNano {
        private static volatile ProfileUserLoginDeviceInfoListResponse[] _emptyArray;

        public static ProfileUserLoginDeviceInfoListResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ProfileUserLoginDeviceInfoListResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UserLoginDeviceInfo[] userLoginDeviceInfo;

        public ProfileUserLoginDeviceInfoListResponse() {
            clear();
        }

        public ProfileUserLoginDeviceInfoListResponse clear() {
            this.userLoginDeviceInfo = UserLoginDeviceInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.userLoginDeviceInfo != null && this.userLoginDeviceInfo.length > 0) {
                for (UserLoginDeviceInfo element : this.userLoginDeviceInfo) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.userLoginDeviceInfo != null && this.userLoginDeviceInfo.length > 0) {
                for (UserLoginDeviceInfo element : this.userLoginDeviceInfo) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ProfileUserLoginDeviceInfoListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.userLoginDeviceInfo == null ? 0 : this.userLoginDeviceInfo.length;
                        UserLoginDeviceInfo[] newArray = new UserLoginDeviceInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.userLoginDeviceInfo, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new UserLoginDeviceInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new UserLoginDeviceInfo();
                        input.readMessage(newArray[i]);
                        this.userLoginDeviceInfo = newArray;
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

        public static ProfileUserLoginDeviceInfoListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ProfileUserLoginDeviceInfoListResponse(), data);
        }

        public static ProfileUserLoginDeviceInfoListResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ProfileUserLoginDeviceInfoListResponse().mergeFrom(input);
        }
    }

    public static final class ProfileKickUserLoginDeviceRequest extends MessageNano {
        private static volatile ProfileKickUserLoginDeviceRequest[] _emptyArray;

        public static ProfileKickUserLoginDeviceRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ProfileKickUserLoginDeviceRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String deviceId;

        public ProfileKickUserLoginDeviceRequest() {
            clear();
        }

        public ProfileKickUserLoginDeviceRequest clear() {
            this.deviceId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.deviceId.equals("")) {
                output.writeString(1, this.deviceId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.deviceId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.deviceId);
            }
            return size;
        }

        @Override
        public ProfileKickUserLoginDeviceRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.deviceId = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ProfileKickUserLoginDeviceRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ProfileKickUserLoginDeviceRequest(), data);
        }

        public static ProfileKickUserLoginDeviceRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ProfileKickUserLoginDeviceRequest().mergeFrom(input);
        }
    }

    public static final class ProfileKickUserLoginDeviceResponse extends MessageNano {
        private static volatile ProfileKickUserLoginDeviceResponse[] _emptyArray;

        public static ProfileKickUserLoginDeviceResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ProfileKickUserLoginDeviceResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public ProfileKickUserLoginDeviceResponse() {
            clear();
        }

        public ProfileKickUserLoginDeviceResponse clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public ProfileKickUserLoginDeviceResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ProfileKickUserLoginDeviceResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ProfileKickUserLoginDeviceResponse(), data);
        }

        public static ProfileKickUserLoginDeviceResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ProfileKickUserLoginDeviceResponse().mergeFrom(input);
        }
    }

    public static final class ProfileSetDeviceBizStatusRequest extends MessageNano {
        private static volatile ProfileSetDeviceBizStatusRequest[] _emptyArray;

        public static ProfileSetDeviceBizStatusRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ProfileSetDeviceBizStatusRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int bizStatus;

        public ProfileSetDeviceBizStatusRequest() {
            clear();
        }

        public ProfileSetDeviceBizStatusRequest clear() {
            this.bizStatus = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.bizStatus != 0) {
                output.writeInt32(1, this.bizStatus);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.bizStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.bizStatus);
            }
            return size;
        }

        @Override
        public ProfileSetDeviceBizStatusRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.bizStatus = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ProfileSetDeviceBizStatusRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ProfileSetDeviceBizStatusRequest(), data);
        }

        public static ProfileSetDeviceBizStatusRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ProfileSetDeviceBizStatusRequest().mergeFrom(input);
        }
    }

    public static final class ProfileSetDeviceBizStatusResponse extends MessageNano {
        private static volatile ProfileSetDeviceBizStatusResponse[] _emptyArray;

        public static ProfileSetDeviceBizStatusResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ProfileSetDeviceBizStatusResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public ProfileSetDeviceBizStatusResponse() {
            clear();
        }

        public ProfileSetDeviceBizStatusResponse clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public ProfileSetDeviceBizStatusResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ProfileSetDeviceBizStatusResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ProfileSetDeviceBizStatusResponse(), data);
        }

        public static ProfileSetDeviceBizStatusResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ProfileSetDeviceBizStatusResponse().mergeFrom(input);
        }
    }

    public static final class OnlineStatusData extends MessageNano {
        private static volatile OnlineStatusData[] _emptyArray;

        public static OnlineStatusData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OnlineStatusData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int onlineMemberCount;

        public OnlineStatusData() {
            clear();
        }

        public OnlineStatusData clear() {
            this.onlineMemberCount = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.onlineMemberCount != 0) {
                output.writeInt32(1, this.onlineMemberCount);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.onlineMemberCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.onlineMemberCount);
            }
            return size;
        }

        @Override
        public OnlineStatusData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.onlineMemberCount = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static OnlineStatusData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OnlineStatusData(), data);
        }

        public static OnlineStatusData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new OnlineStatusData().mergeFrom(input);
        }
    }

    public static final class GroupOnlineStatus extends MessageNano {
        private static volatile GroupOnlineStatus[] _emptyArray;

        public static GroupOnlineStatus[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupOnlineStatus[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        public OnlineStatusData statusData;
        public boolean groupNotSupport;

        public GroupOnlineStatus() {
            clear();
        }

        public GroupOnlineStatus clear() {
            this.groupId = "";
            this.statusData = null;
            this.groupNotSupport = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.groupId.equals("")) {
                output.writeString(1, this.groupId);
            }
            if (this.statusData != null) {
                output.writeMessage(2, this.statusData);
            }
            if (this.groupNotSupport) {
                output.writeBool(3, this.groupNotSupport);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.statusData != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.statusData);
            }
            if (this.groupNotSupport) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.groupNotSupport);
            }
            return size;
        }

        @Override
        public GroupOnlineStatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.groupId = input.readString();
                        break;
                    case 18:
                        if (this.statusData == null) {
                            this.statusData = new OnlineStatusData();
                        }
                        input.readMessage(this.statusData);
                        break;
                    case 24:
                        this.groupNotSupport = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupOnlineStatus parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupOnlineStatus(), data);
        }

        public static GroupOnlineStatus parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupOnlineStatus().mergeFrom(input);
        }
    }

    public static final class BatchGetGroupOnlineStatusRequest extends MessageNano {
        private static volatile BatchGetGroupOnlineStatusRequest[] _emptyArray;

        public static BatchGetGroupOnlineStatusRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BatchGetGroupOnlineStatusRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String[] groupId;

        public BatchGetGroupOnlineStatusRequest() {
            clear();
        }

        public BatchGetGroupOnlineStatusRequest clear() {
            this.groupId = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.groupId != null && this.groupId.length > 0) {
                for (int i = 0; i < this.groupId.length; i++) {
                    if (this.groupId[i] != null) {
                        output.writeString(1, this.groupId[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.groupId != null && this.groupId.length > 0) {
                int dataSize_ = 0;
                int count_ = 0;
                for (int i = 0; i < this.groupId.length; i++) {
                    if (this.groupId[i] != null) {
                        count_++;
                        dataSize_ += CodedOutputByteBufferNano.computeStringSizeNoTag(this.groupId[i]);
                    }
                }
                size += dataSize_ + count_ * CodedOutputByteBufferNano.computeTagSize(1);
            }
            return size;
        }

        @Override
        public BatchGetGroupOnlineStatusRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.groupId == null ? 0 : this.groupId.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.groupId, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.groupId = newArray;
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

        public static BatchGetGroupOnlineStatusRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BatchGetGroupOnlineStatusRequest(), data);
        }

        public static BatchGetGroupOnlineStatusRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BatchGetGroupOnlineStatusRequest().mergeFrom(input);
        }
    }

    public static final class BatchGetGroupOnlineStatusResponse extends MessageNano {
        private static volatile BatchGetGroupOnlineStatusResponse[] _emptyArray;

        public static BatchGetGroupOnlineStatusResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BatchGetGroupOnlineStatusResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GroupOnlineStatus[] groupOnlineStatus;

        public BatchGetGroupOnlineStatusResponse() {
            clear();
        }

        public BatchGetGroupOnlineStatusResponse clear() {
            this.groupOnlineStatus = GroupOnlineStatus.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.groupOnlineStatus != null && this.groupOnlineStatus.length > 0) {
                for (GroupOnlineStatus element : this.groupOnlineStatus) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.groupOnlineStatus != null && this.groupOnlineStatus.length > 0) {
                for (GroupOnlineStatus element : this.groupOnlineStatus) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public BatchGetGroupOnlineStatusResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.groupOnlineStatus == null ? 0 : this.groupOnlineStatus.length;
                        GroupOnlineStatus[] newArray = new GroupOnlineStatus[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.groupOnlineStatus, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GroupOnlineStatus();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new GroupOnlineStatus();
                        input.readMessage(newArray[i]);
                        this.groupOnlineStatus = newArray;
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

        public static BatchGetGroupOnlineStatusResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BatchGetGroupOnlineStatusResponse(), data);
        }

        public static BatchGetGroupOnlineStatusResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BatchGetGroupOnlineStatusResponse().mergeFrom(input);
        }
    }
}
