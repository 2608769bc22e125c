package com.kwai.video.westeros.models;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class GuideUserToTakePhotoInfo extends GeneratedMessageLite<GuideUserToTakePhotoInfo, GuideUserToTakePhotoInfo.Builder> implements GuideUserToTakePhotoInfoOrBuilder {
    public static final GuideUserToTakePhotoInfo DEFAULT_INSTANCE = new GuideUserToTakePhotoInfo();
    public static final int POSE_INFO_FIELD_NUMBER = 2;
    public static final int RATIO_FIELD_NUMBER = 3;
    public static final int RES_PATH_FIELD_NUMBER = 1;
    public static volatile Parser<GuideUserToTakePhotoInfo> PARSER;
    public float ratio_;
    public String resPath_ = "";
    public String poseInfo_ = "";

    @Override // com.kwai.video.westeros.models.GuideUserToTakePhotoInfoOrBuilder
    public String getResPath() {
        return this.resPath_;
    }

    @Override // com.kwai.video.westeros.models.GuideUserToTakePhotoInfoOrBuilder
    public ByteString getResPathBytes() {
        return ByteString.copyFromUtf8(this.resPath_);
    }

    public final void setResPath(String str) {
        Objects.requireNonNull(str);
        this.resPath_ = str;
    }

    public final void setResPathBytes(ByteString byteString) {
        Objects.requireNonNull(byteString);
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.resPath_ = byteString.toStringUtf8();
    }

    public final void clearResPath() {
        this.resPath_ = getDefaultInstance().getResPath();
    }

    @Override // com.kwai.video.westeros.models.GuideUserToTakePhotoInfoOrBuilder
    public String getPoseInfo() {
        return this.poseInfo_;
    }

    @Override // com.kwai.video.westeros.models.GuideUserToTakePhotoInfoOrBuilder
    public ByteString getPoseInfoBytes() {
        return ByteString.copyFromUtf8(this.poseInfo_);
    }

    public final void setPoseInfo(String str) {
        Objects.requireNonNull(str);
        this.poseInfo_ = str;
    }

    public final void setPoseInfoBytes(ByteString byteString) {
        Objects.requireNonNull(byteString);
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.poseInfo_ = byteString.toStringUtf8();
    }

    public final void clearPoseInfo() {
        this.poseInfo_ = getDefaultInstance().getPoseInfo();
    }

    @Override // com.kwai.video.westeros.models.GuideUserToTakePhotoInfoOrBuilder
    public float getRatio() {
        return this.ratio_;
    }

    public final void setRatio(float f) {
        this.ratio_ = f;
    }

    public final void clearRatio() {
        this.ratio_ = 0.0f;
    }

    public static GuideUserToTakePhotoInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GuideUserToTakePhotoInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GuideUserToTakePhotoInfo parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static GuideUserToTakePhotoInfo parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static GuideUserToTakePhotoInfo parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GuideUserToTakePhotoInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GuideUserToTakePhotoInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GuideUserToTakePhotoInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GuideUserToTakePhotoInfo parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GuideUserToTakePhotoInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GuideUserToTakePhotoInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GuideUserToTakePhotoInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(GuideUserToTakePhotoInfo info) {
        return DEFAULT_INSTANCE.createBuilder(info);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GuideUserToTakePhotoInfo, Builder> implements GuideUserToTakePhotoInfoOrBuilder {
        private Builder() {
            super(GuideUserToTakePhotoInfo.DEFAULT_INSTANCE);
        }

        @Override // com.kwai.video.westeros.models.GuideUserToTakePhotoInfoOrBuilder
        public String getResPath() {
            return this.instance.getResPath();
        }

        @Override // com.kwai.video.westeros.models.GuideUserToTakePhotoInfoOrBuilder
        public ByteString getResPathBytes() {
            return this.instance.getResPathBytes();
        }

        public Builder setResPath(String str) {
            copyOnWrite();
            this.instance.setResPath(str);
            return this;
        }

        public Builder setResPathBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setResPathBytes(byteString);
            return this;
        }

        public Builder clearResPath() {
            copyOnWrite();
            this.instance.clearResPath();
            return this;
        }

        @Override // com.kwai.video.westeros.models.GuideUserToTakePhotoInfoOrBuilder
        public String getPoseInfo() {
            return this.instance.getPoseInfo();
        }

        @Override // com.kwai.video.westeros.models.GuideUserToTakePhotoInfoOrBuilder
        public ByteString getPoseInfoBytes() {
            return this.instance.getPoseInfoBytes();
        }

        public Builder setPoseInfo(String str) {
            copyOnWrite();
            this.instance.setPoseInfo(str);
            return this;
        }

        public Builder setPoseInfoBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setPoseInfoBytes(byteString);
            return this;
        }

        public Builder clearPoseInfo() {
            copyOnWrite();
            this.instance.clearPoseInfo();
            return this;
        }

        @Override // com.kwai.video.westeros.models.GuideUserToTakePhotoInfoOrBuilder
        public float getRatio() {
            return this.instance.getRatio();
        }

        public Builder setRatio(float f) {
            copyOnWrite();
            this.instance.setRatio(f);
            return this;
        }

        public Builder clearRatio() {
            copyOnWrite();
            this.instance.clearRatio();
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GuideUserToTakePhotoInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0001", new Object[]{"resPath_", "poseInfo_", "ratio_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GuideUserToTakePhotoInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (GuideUserToTakePhotoInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static GuideUserToTakePhotoInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(GuideUserToTakePhotoInfo.class, DEFAULT_INSTANCE);
    }

    public static Parser<GuideUserToTakePhotoInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
