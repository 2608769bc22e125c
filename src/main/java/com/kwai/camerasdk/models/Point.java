package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/** A point on the preview, in pixels. */
public final class Point extends GeneratedMessageLite<Point, Point.Builder> implements PointOrBuilder {

    public static final Point DEFAULT_INSTANCE;
    public static volatile Parser<Point> PARSER;
    public static final int X_FIELD_NUMBER = 1;
    public static final int Y_FIELD_NUMBER = 2;
    public float x_;
    public float y_;

    public static final class Builder extends GeneratedMessageLite.Builder<Point, Builder> implements PointOrBuilder {
        public Builder() {
            super(Point.DEFAULT_INSTANCE);
        }

        @Override
        public float getX() {
            return this.instance.getX();
        }

        public Builder setX(float value) {
            copyOnWrite();
            this.instance.setX(value);
            return this;
        }

        public Builder clearX() {
            copyOnWrite();
            this.instance.clearX();
            return this;
        }

        @Override
        public float getY() {
            return this.instance.getY();
        }

        public Builder setY(float value) {
            copyOnWrite();
            this.instance.setY(value);
            return this;
        }

        public Builder clearY() {
            copyOnWrite();
            this.instance.clearY();
            return this;
        }
    }

    @Override
    public float getX() {
        return this.x_;
    }

    public final void setX(float value) {
        this.x_ = value;
    }

    public final void clearX() {
        this.x_ = 0f;
    }

    @Override
    public float getY() {
        return this.y_;
    }

    public final void setY(float value) {
        this.y_ = value;
    }

    public final void clearY() {
        this.y_ = 0f;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Point();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0001\u0002\u0001", new Object[]{"x_", "y_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Point> parser = PARSER;
                if (parser == null) {
                    synchronized (Point.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<Point>(DEFAULT_INSTANCE);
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
        Point instance = new Point();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(Point.class, instance);
    }

    public static Point getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Point> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Point prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Point parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Point parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
}
