// Stand-in for the client log protocol (base): plain protobuf-nano messages with this app's own field numbering.
package com.kuaishou.client.log.packages.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface ClientBase {

    public static final class PerformanceMonitoringStatus extends MessageNano {

        public boolean activityLaunchMonitoringEnabled = false;
        public boolean blockMonitoringEnabled = false;
        public boolean threadCountMonitoringEnabled = false;
        public boolean jvmHeapMonitoringEnabled = false;
        public boolean batteryMonitoringEnabled = false;
        public boolean sharedPreferencesMonitoringEnabled = false;
        public boolean frameRateMonitoringEnabled = false;
        public boolean fdCountMonitoringEnabled = false;
        public String process = "";

        public PerformanceMonitoringStatus() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (activityLaunchMonitoringEnabled) {
                output.writeBool(1, activityLaunchMonitoringEnabled);
            }
            if (blockMonitoringEnabled) {
                output.writeBool(2, blockMonitoringEnabled);
            }
            if (threadCountMonitoringEnabled) {
                output.writeBool(3, threadCountMonitoringEnabled);
            }
            if (jvmHeapMonitoringEnabled) {
                output.writeBool(4, jvmHeapMonitoringEnabled);
            }
            if (batteryMonitoringEnabled) {
                output.writeBool(5, batteryMonitoringEnabled);
            }
            if (sharedPreferencesMonitoringEnabled) {
                output.writeBool(6, sharedPreferencesMonitoringEnabled);
            }
            if (frameRateMonitoringEnabled) {
                output.writeBool(7, frameRateMonitoringEnabled);
            }
            if (fdCountMonitoringEnabled) {
                output.writeBool(8, fdCountMonitoringEnabled);
            }
            if (!process.equals("")) {
                output.writeString(9, process);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (activityLaunchMonitoringEnabled) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, activityLaunchMonitoringEnabled);
            }
            if (blockMonitoringEnabled) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, blockMonitoringEnabled);
            }
            if (threadCountMonitoringEnabled) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, threadCountMonitoringEnabled);
            }
            if (jvmHeapMonitoringEnabled) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, jvmHeapMonitoringEnabled);
            }
            if (batteryMonitoringEnabled) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, batteryMonitoringEnabled);
            }
            if (sharedPreferencesMonitoringEnabled) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, sharedPreferencesMonitoringEnabled);
            }
            if (frameRateMonitoringEnabled) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, frameRateMonitoringEnabled);
            }
            if (fdCountMonitoringEnabled) {
                size += CodedOutputByteBufferNano.computeBoolSize(8, fdCountMonitoringEnabled);
            }
            if (!process.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, process);
            }
            return size;
        }

        @Override
        public PerformanceMonitoringStatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        activityLaunchMonitoringEnabled = input.readBool();
                        break;
                    case 16:
                        blockMonitoringEnabled = input.readBool();
                        break;
                    case 24:
                        threadCountMonitoringEnabled = input.readBool();
                        break;
                    case 32:
                        jvmHeapMonitoringEnabled = input.readBool();
                        break;
                    case 40:
                        batteryMonitoringEnabled = input.readBool();
                        break;
                    case 48:
                        sharedPreferencesMonitoringEnabled = input.readBool();
                        break;
                    case 56:
                        frameRateMonitoringEnabled = input.readBool();
                        break;
                    case 64:
                        fdCountMonitoringEnabled = input.readBool();
                        break;
                    case 74:
                        process = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static PerformanceMonitoringStatus parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PerformanceMonitoringStatus(), data);
        }
    }

}
