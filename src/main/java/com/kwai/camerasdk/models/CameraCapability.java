package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.util.Collections;
import java.util.List;

/** What the opened camera supports, as reported to the camera stats. */
public final class CameraCapability extends GeneratedMessageLite<CameraCapability, CameraCapability.Builder> implements CameraCapabilityOrBuilder {

    public static final CameraCapability DEFAULT_INSTANCE;
    public static volatile Parser<CameraCapability> PARSER;
    public static final int CAMERA_API_VERSION_FIELD_NUMBER = 1;
    public static final int IS_FRONT_CAMERA_FIELD_NUMBER = 2;
    public static final int SUPPORTED_PREVIEW_SIZES_FIELD_NUMBER = 3;
    public static final int PREVIEW_FPS_MAX_FIELD_NUMBER = 4;
    public static final int IS_PICTURE_HDR_SUPPORTED_FIELD_NUMBER = 5;
    public static final int IS_PREVIEW_HDR_SUPPORTED_FIELD_NUMBER = 6;
    public int cameraApiVersion_;
    public boolean isFrontCamera_;
    public int previewFpsMax_;
    public boolean isPictureHdrSupported_;
    public boolean isPreviewHdrSupported_;
    public Internal.ProtobufList<String> supportedPreviewSizes_ = GeneratedMessageLite.emptyProtobufList();

    public static final class Builder extends GeneratedMessageLite.Builder<CameraCapability, Builder> implements CameraCapabilityOrBuilder {
        public Builder() {
            super(CameraCapability.DEFAULT_INSTANCE);
        }

        @Override
        public int getCameraApiVersion() {
            return this.instance.getCameraApiVersion();
        }

        public Builder setCameraApiVersion(int value) {
            copyOnWrite();
            this.instance.setCameraApiVersion(value);
            return this;
        }

        public Builder clearCameraApiVersion() {
            copyOnWrite();
            this.instance.clearCameraApiVersion();
            return this;
        }

        @Override
        public boolean getIsFrontCamera() {
            return this.instance.getIsFrontCamera();
        }

        public Builder setIsFrontCamera(boolean value) {
            copyOnWrite();
            this.instance.setIsFrontCamera(value);
            return this;
        }

        public Builder clearIsFrontCamera() {
            copyOnWrite();
            this.instance.clearIsFrontCamera();
            return this;
        }

        @Override
        public int getPreviewFpsMax() {
            return this.instance.getPreviewFpsMax();
        }

        public Builder setPreviewFpsMax(int value) {
            copyOnWrite();
            this.instance.setPreviewFpsMax(value);
            return this;
        }

        public Builder clearPreviewFpsMax() {
            copyOnWrite();
            this.instance.clearPreviewFpsMax();
            return this;
        }

        @Override
        public boolean getIsPictureHdrSupported() {
            return this.instance.getIsPictureHdrSupported();
        }

        public Builder setIsPictureHdrSupported(boolean value) {
            copyOnWrite();
            this.instance.setIsPictureHdrSupported(value);
            return this;
        }

        public Builder clearIsPictureHdrSupported() {
            copyOnWrite();
            this.instance.clearIsPictureHdrSupported();
            return this;
        }

        @Override
        public boolean getIsPreviewHdrSupported() {
            return this.instance.getIsPreviewHdrSupported();
        }

        public Builder setIsPreviewHdrSupported(boolean value) {
            copyOnWrite();
            this.instance.setIsPreviewHdrSupported(value);
            return this;
        }

        public Builder clearIsPreviewHdrSupported() {
            copyOnWrite();
            this.instance.clearIsPreviewHdrSupported();
            return this;
        }

        @Override
        public List<String> getSupportedPreviewSizesList() {
            return this.instance.getSupportedPreviewSizesList();
        }

        @Override
        public int getSupportedPreviewSizesCount() {
            return this.instance.getSupportedPreviewSizesCount();
        }

        public Builder addSupportedPreviewSizes(String value) {
            copyOnWrite();
            this.instance.addSupportedPreviewSizes(value);
            return this;
        }

        public Builder addAllSupportedPreviewSizes(Iterable<String> values) {
            copyOnWrite();
            this.instance.addAllSupportedPreviewSizes(values);
            return this;
        }

        public Builder clearSupportedPreviewSizes() {
            copyOnWrite();
            this.instance.clearSupportedPreviewSizes();
            return this;
        }
    }

    @Override
    public int getCameraApiVersion() {
        return this.cameraApiVersion_;
    }

    public final void setCameraApiVersion(int value) {
        this.cameraApiVersion_ = value;
    }

    public final void clearCameraApiVersion() {
        this.cameraApiVersion_ = 0;
    }

    @Override
    public boolean getIsFrontCamera() {
        return this.isFrontCamera_;
    }

    public final void setIsFrontCamera(boolean value) {
        this.isFrontCamera_ = value;
    }

    public final void clearIsFrontCamera() {
        this.isFrontCamera_ = false;
    }

    @Override
    public int getPreviewFpsMax() {
        return this.previewFpsMax_;
    }

    public final void setPreviewFpsMax(int value) {
        this.previewFpsMax_ = value;
    }

    public final void clearPreviewFpsMax() {
        this.previewFpsMax_ = 0;
    }

    @Override
    public boolean getIsPictureHdrSupported() {
        return this.isPictureHdrSupported_;
    }

    public final void setIsPictureHdrSupported(boolean value) {
        this.isPictureHdrSupported_ = value;
    }

    public final void clearIsPictureHdrSupported() {
        this.isPictureHdrSupported_ = false;
    }

    @Override
    public boolean getIsPreviewHdrSupported() {
        return this.isPreviewHdrSupported_;
    }

    public final void setIsPreviewHdrSupported(boolean value) {
        this.isPreviewHdrSupported_ = value;
    }

    public final void clearIsPreviewHdrSupported() {
        this.isPreviewHdrSupported_ = false;
    }

    @Override
    public List<String> getSupportedPreviewSizesList() {
        return Collections.unmodifiableList(this.supportedPreviewSizes_);
    }

    @Override
    public int getSupportedPreviewSizesCount() {
        return this.supportedPreviewSizes_.size();
    }

    private void ensureSupportedPreviewSizesIsMutable() {
        if (!this.supportedPreviewSizes_.isModifiable()) {
            this.supportedPreviewSizes_ = GeneratedMessageLite.mutableCopy(this.supportedPreviewSizes_);
        }
    }

    public final void addSupportedPreviewSizes(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureSupportedPreviewSizesIsMutable();
        this.supportedPreviewSizes_.add(value);
    }

    public final void addAllSupportedPreviewSizes(Iterable<String> values) {
        for (String value : values) {
            addSupportedPreviewSizes(value);
        }
    }

    public final void clearSupportedPreviewSizes() {
        this.supportedPreviewSizes_ = GeneratedMessageLite.emptyProtobufList();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new CameraCapability();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0001\u0000\u0001\u0004\u0002\u0007\u0003\u001a\u0004\u0004\u0005\u0007\u0006\u0007", new Object[]{"cameraApiVersion_", "isFrontCamera_", "supportedPreviewSizes_", "previewFpsMax_", "isPictureHdrSupported_", "isPreviewHdrSupported_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CameraCapability> parser = PARSER;
                if (parser == null) {
                    synchronized (CameraCapability.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<CameraCapability>(DEFAULT_INSTANCE);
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

    static {
        CameraCapability instance = new CameraCapability();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(CameraCapability.class, instance);
    }

    public static CameraCapability getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<CameraCapability> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(CameraCapability prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static CameraCapability parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CameraCapability parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
}
