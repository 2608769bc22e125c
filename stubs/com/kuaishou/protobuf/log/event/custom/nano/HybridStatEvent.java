// Stand-in for the hybrid log protocol (custom events): plain protobuf-nano messages with this app's own field numbering.
package com.kuaishou.protobuf.log.event.custom.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kuaishou.protobuf.log.event.nano.ClientEvent;

import java.io.IOException;

public interface HybridStatEvent {

    /** The load summary of one web page session. */
    public static final class HybridLoadStatEvent extends MessageNano {
        public int containerType = 0;
        public String containerSessionId = "";
        public String projectId = "";
        public String sdkVersion = "";
        public ClientEvent.UrlPackage urlPackage = null;
        public ClientEvent.UrlPackage referUrlPackage = null;
        public String clientExtraAttr = "";

        /**
         * Sets cachedSize directly, where a nano-generated message calls clear() from its
         * constructor. So this stub, like HybridCustomBatchEvent below, has no clear() to reset a
         * message for reuse and no static parseFrom. Bytes are read through
         * MessageNano.mergeFrom(new HybridLoadStatEvent(), bytes).
         */
        public HybridLoadStatEvent() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (containerType != 0) {
                output.writeInt32(1, containerType);
            }
            if (!containerSessionId.equals("")) {
                output.writeString(2, containerSessionId);
            }
            if (!projectId.equals("")) {
                output.writeString(3, projectId);
            }
            if (!sdkVersion.equals("")) {
                output.writeString(4, sdkVersion);
            }
            if (urlPackage != null) {
                output.writeMessage(5, urlPackage);
            }
            if (referUrlPackage != null) {
                output.writeMessage(6, referUrlPackage);
            }
            if (!clientExtraAttr.equals("")) {
                output.writeString(7, clientExtraAttr);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (containerType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, containerType);
            }
            if (!containerSessionId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, containerSessionId);
            }
            if (!projectId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, projectId);
            }
            if (!sdkVersion.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, sdkVersion);
            }
            if (urlPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, urlPackage);
            }
            if (referUrlPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, referUrlPackage);
            }
            if (!clientExtraAttr.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, clientExtraAttr);
            }
            return size;
        }

        @Override
        public HybridLoadStatEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        containerType = input.readInt32();
                        break;
                    case 18:
                        containerSessionId = input.readString();
                        break;
                    case 26:
                        projectId = input.readString();
                        break;
                    case 34:
                        sdkVersion = input.readString();
                        break;
                    case 42:
                        if (urlPackage == null) {
                            urlPackage = new ClientEvent.UrlPackage();
                        }
                        input.readMessage(urlPackage);
                        break;
                    case 50:
                        if (referUrlPackage == null) {
                            referUrlPackage = new ClientEvent.UrlPackage();
                        }
                        input.readMessage(referUrlPackage);
                        break;
                    case 58:
                        clientExtraAttr = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /** A batch of events of one web page session. */
    public static final class HybridCustomBatchEvent extends MessageNano {
        public int containerType = 0;
        public String containerSessionId = "";
        public String projectId = "";
        public String sdkVersion = "";
        public ClientEvent.UrlPackage urlPackage = null;
        public ClientEvent.UrlPackage referUrlPackage = null;
        public String clientExtraAttr = "";
        public int h5TriggerCount = 0;
        public int nativeTriggerCount = 0;
        public int taskEventCount = 0;
        public String data = "";
        public String triggerEventName = "";
        public String triggerFrom = "";

        public HybridCustomBatchEvent() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (containerType != 0) {
                output.writeInt32(1, containerType);
            }
            if (!containerSessionId.equals("")) {
                output.writeString(2, containerSessionId);
            }
            if (!projectId.equals("")) {
                output.writeString(3, projectId);
            }
            if (!sdkVersion.equals("")) {
                output.writeString(4, sdkVersion);
            }
            if (urlPackage != null) {
                output.writeMessage(5, urlPackage);
            }
            if (referUrlPackage != null) {
                output.writeMessage(6, referUrlPackage);
            }
            if (!clientExtraAttr.equals("")) {
                output.writeString(7, clientExtraAttr);
            }
            if (h5TriggerCount != 0) {
                output.writeInt32(8, h5TriggerCount);
            }
            if (nativeTriggerCount != 0) {
                output.writeInt32(9, nativeTriggerCount);
            }
            if (taskEventCount != 0) {
                output.writeInt32(10, taskEventCount);
            }
            if (!data.equals("")) {
                output.writeString(11, data);
            }
            if (!triggerEventName.equals("")) {
                output.writeString(12, triggerEventName);
            }
            if (!triggerFrom.equals("")) {
                output.writeString(13, triggerFrom);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (containerType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, containerType);
            }
            if (!containerSessionId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, containerSessionId);
            }
            if (!projectId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, projectId);
            }
            if (!sdkVersion.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, sdkVersion);
            }
            if (urlPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, urlPackage);
            }
            if (referUrlPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, referUrlPackage);
            }
            if (!clientExtraAttr.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, clientExtraAttr);
            }
            if (h5TriggerCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, h5TriggerCount);
            }
            if (nativeTriggerCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, nativeTriggerCount);
            }
            if (taskEventCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, taskEventCount);
            }
            if (!data.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, data);
            }
            if (!triggerEventName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, triggerEventName);
            }
            if (!triggerFrom.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, triggerFrom);
            }
            return size;
        }

        @Override
        public HybridCustomBatchEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        containerType = input.readInt32();
                        break;
                    case 18:
                        containerSessionId = input.readString();
                        break;
                    case 26:
                        projectId = input.readString();
                        break;
                    case 34:
                        sdkVersion = input.readString();
                        break;
                    case 42:
                        if (urlPackage == null) {
                            urlPackage = new ClientEvent.UrlPackage();
                        }
                        input.readMessage(urlPackage);
                        break;
                    case 50:
                        if (referUrlPackage == null) {
                            referUrlPackage = new ClientEvent.UrlPackage();
                        }
                        input.readMessage(referUrlPackage);
                        break;
                    case 58:
                        clientExtraAttr = input.readString();
                        break;
                    case 64:
                        h5TriggerCount = input.readInt32();
                        break;
                    case 72:
                        nativeTriggerCount = input.readInt32();
                        break;
                    case 80:
                        taskEventCount = input.readInt32();
                        break;
                    case 90:
                        data = input.readString();
                        break;
                    case 98:
                        triggerEventName = input.readString();
                        break;
                    case 106:
                        triggerFrom = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }
}
