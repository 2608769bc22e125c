package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** How a frame is to be rotated, mirrored, cropped (as fractions of its size) and scaled. */
public final class Transform extends GeneratedMessageLite<Transform, Transform.Builder> implements TransformOrBuilder {

    public static final Transform DEFAULT_INSTANCE;
    public static volatile Parser<Transform> PARSER;
    public static final int ROTATION_FIELD_NUMBER = 1;
    public static final int MIRROR_FIELD_NUMBER = 2;
    public static final int SCALED_WIDTH_FIELD_NUMBER = 3;
    public static final int SCALED_HEIGHT_FIELD_NUMBER = 4;
    public static final int CROP_X_FRAC_FIELD_NUMBER = 5;
    public static final int CROP_Y_FRAC_FIELD_NUMBER = 6;
    public static final int CROP_WIDTH_FRAC_FIELD_NUMBER = 7;
    public static final int CROP_HEIGHT_FRAC_FIELD_NUMBER = 8;
    public int rotation_;
    public boolean mirror_;
    public int scaledWidth_;
    public int scaledHeight_;
    public float cropXFrac_;
    public float cropYFrac_;
    public float cropWidthFrac_;
    public float cropHeightFrac_;

    public static final class Builder extends GeneratedMessageLite.Builder<Transform, Builder> implements TransformOrBuilder {
        public Builder() {
            super(Transform.DEFAULT_INSTANCE);
        }

        @Override
        public int getRotation() {
            return this.instance.getRotation();
        }

        public Builder setRotation(int value) {
            copyOnWrite();
            this.instance.setRotation(value);
            return this;
        }

        public Builder clearRotation() {
            copyOnWrite();
            this.instance.clearRotation();
            return this;
        }

        @Override
        public boolean getMirror() {
            return this.instance.getMirror();
        }

        public Builder setMirror(boolean value) {
            copyOnWrite();
            this.instance.setMirror(value);
            return this;
        }

        public Builder clearMirror() {
            copyOnWrite();
            this.instance.clearMirror();
            return this;
        }

        @Override
        public int getScaledWidth() {
            return this.instance.getScaledWidth();
        }

        public Builder setScaledWidth(int value) {
            copyOnWrite();
            this.instance.setScaledWidth(value);
            return this;
        }

        public Builder clearScaledWidth() {
            copyOnWrite();
            this.instance.clearScaledWidth();
            return this;
        }

        @Override
        public int getScaledHeight() {
            return this.instance.getScaledHeight();
        }

        public Builder setScaledHeight(int value) {
            copyOnWrite();
            this.instance.setScaledHeight(value);
            return this;
        }

        public Builder clearScaledHeight() {
            copyOnWrite();
            this.instance.clearScaledHeight();
            return this;
        }

        @Override
        public float getCropXFrac() {
            return this.instance.getCropXFrac();
        }

        public Builder setCropXFrac(float value) {
            copyOnWrite();
            this.instance.setCropXFrac(value);
            return this;
        }

        public Builder clearCropXFrac() {
            copyOnWrite();
            this.instance.clearCropXFrac();
            return this;
        }

        @Override
        public float getCropYFrac() {
            return this.instance.getCropYFrac();
        }

        public Builder setCropYFrac(float value) {
            copyOnWrite();
            this.instance.setCropYFrac(value);
            return this;
        }

        public Builder clearCropYFrac() {
            copyOnWrite();
            this.instance.clearCropYFrac();
            return this;
        }

        @Override
        public float getCropWidthFrac() {
            return this.instance.getCropWidthFrac();
        }

        public Builder setCropWidthFrac(float value) {
            copyOnWrite();
            this.instance.setCropWidthFrac(value);
            return this;
        }

        public Builder clearCropWidthFrac() {
            copyOnWrite();
            this.instance.clearCropWidthFrac();
            return this;
        }

        @Override
        public float getCropHeightFrac() {
            return this.instance.getCropHeightFrac();
        }

        public Builder setCropHeightFrac(float value) {
            copyOnWrite();
            this.instance.setCropHeightFrac(value);
            return this;
        }

        public Builder clearCropHeightFrac() {
            copyOnWrite();
            this.instance.clearCropHeightFrac();
            return this;
        }
    }

    @Override
    public int getRotation() {
        return this.rotation_;
    }

    public final void setRotation(int value) {
        this.rotation_ = value;
    }

    public final void clearRotation() {
        this.rotation_ = 0;
    }

    @Override
    public boolean getMirror() {
        return this.mirror_;
    }

    public final void setMirror(boolean value) {
        this.mirror_ = value;
    }

    public final void clearMirror() {
        this.mirror_ = false;
    }

    @Override
    public int getScaledWidth() {
        return this.scaledWidth_;
    }

    public final void setScaledWidth(int value) {
        this.scaledWidth_ = value;
    }

    public final void clearScaledWidth() {
        this.scaledWidth_ = 0;
    }

    @Override
    public int getScaledHeight() {
        return this.scaledHeight_;
    }

    public final void setScaledHeight(int value) {
        this.scaledHeight_ = value;
    }

    public final void clearScaledHeight() {
        this.scaledHeight_ = 0;
    }

    @Override
    public float getCropXFrac() {
        return this.cropXFrac_;
    }

    public final void setCropXFrac(float value) {
        this.cropXFrac_ = value;
    }

    public final void clearCropXFrac() {
        this.cropXFrac_ = 0f;
    }

    @Override
    public float getCropYFrac() {
        return this.cropYFrac_;
    }

    public final void setCropYFrac(float value) {
        this.cropYFrac_ = value;
    }

    public final void clearCropYFrac() {
        this.cropYFrac_ = 0f;
    }

    @Override
    public float getCropWidthFrac() {
        return this.cropWidthFrac_;
    }

    public final void setCropWidthFrac(float value) {
        this.cropWidthFrac_ = value;
    }

    public final void clearCropWidthFrac() {
        this.cropWidthFrac_ = 0f;
    }

    @Override
    public float getCropHeightFrac() {
        return this.cropHeightFrac_;
    }

    public final void setCropHeightFrac(float value) {
        this.cropHeightFrac_ = value;
    }

    public final void clearCropHeightFrac() {
        this.cropHeightFrac_ = 0f;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Transform();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0008\u0000\u0000\u0001\u0008\u0008\u0000\u0000\u0000\u0001\u0004\u0002\u0007\u0003\u0004\u0004\u0004\u0005\u0001\u0006\u0001\u0007\u0001\u0008\u0001", new Object[]{"rotation_", "mirror_", "scaledWidth_", "scaledHeight_", "cropXFrac_", "cropYFrac_", "cropWidthFrac_", "cropHeightFrac_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Transform> parser = PARSER;
                if (parser == null) {
                    synchronized (Transform.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<Transform>(DEFAULT_INSTANCE);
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
        Transform instance = new Transform();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(Transform.class, instance);
    }

    public static Transform getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Transform> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Transform prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Transform parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Transform parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
}
