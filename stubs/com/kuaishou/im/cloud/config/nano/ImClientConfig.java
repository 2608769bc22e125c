// Outside code (the IM cloud's client configuration protocol): nano protobuf messages of the client config the IM server hands out.
package com.kuaishou.im.cloud.config.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface ImClientConfig {
    final class ClientConfigGetRequest extends MessageNano {
        private static volatile ClientConfigGetRequest[] _emptyArray;

        public static ClientConfigGetRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClientConfigGetRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int version;

        public ClientConfigGetRequest() {
            clear();
        }

        public ClientConfigGetRequest clear() {
            this.version = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.version != 0) {
                output.writeInt32(1, this.version);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.version != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.version);
            }
            return size;
        }

        @Override
        public ClientConfigGetRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.version = input.readInt32();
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

        public static ClientConfigGetRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ClientConfigGetRequest(), data);
        }

        public static ClientConfigGetRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ClientConfigGetRequest().mergeFrom(input);
        }
    }

    final class ClientConfigGetResponse extends MessageNano {
        private static volatile ClientConfigGetResponse[] _emptyArray;

        public static ClientConfigGetResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClientConfigGetResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int version;
        public ClientConfig clientConfig;

        public ClientConfigGetResponse() {
            clear();
        }

        public ClientConfigGetResponse clear() {
            this.version = 0;
            this.clientConfig = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.version != 0) {
                output.writeInt32(1, this.version);
            }
            if (this.clientConfig != null) {
                output.writeMessage(2, this.clientConfig);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.version != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.version);
            }
            if (this.clientConfig != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.clientConfig);
            }
            return size;
        }

        @Override
        public ClientConfigGetResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.version = input.readInt32();
                        break;
                    }
                    case 18: {
                        if (this.clientConfig == null) {
                            this.clientConfig = new ClientConfig();
                        }
                        input.readMessage(this.clientConfig);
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

        public static ClientConfigGetResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ClientConfigGetResponse(), data);
        }

        public static ClientConfigGetResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ClientConfigGetResponse().mergeFrom(input);
        }
    }

    final class NetworkQualityDetectionConfig extends MessageNano {
        private static volatile NetworkQualityDetectionConfig[] _emptyArray;

        public static NetworkQualityDetectionConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NetworkQualityDetectionConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int detectionIntervalSec;

        public NetworkQualityDetectionConfig() {
            clear();
        }

        public NetworkQualityDetectionConfig clear() {
            this.detectionIntervalSec = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.detectionIntervalSec != 0) {
                output.writeInt32(1, this.detectionIntervalSec);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.detectionIntervalSec != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.detectionIntervalSec);
            }
            return size;
        }

        @Override
        public NetworkQualityDetectionConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.detectionIntervalSec = input.readInt32();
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

        public static NetworkQualityDetectionConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NetworkQualityDetectionConfig(), data);
        }

        public static NetworkQualityDetectionConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new NetworkQualityDetectionConfig().mergeFrom(input);
        }
    }

    final class ClientStatisticalDataConfig extends MessageNano {
        private static volatile ClientStatisticalDataConfig[] _emptyArray;

        public static ClientStatisticalDataConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClientStatisticalDataConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public double cmdDataReportSampleRate;
        public double networkFlowCostReportSampleRate;
        public int normalMsgSendTimeoutMs;
        public int resourceMsgSendTimeoutMs;

        public ClientStatisticalDataConfig() {
            clear();
        }

        public ClientStatisticalDataConfig clear() {
            this.cmdDataReportSampleRate = 0.0;
            this.networkFlowCostReportSampleRate = 0.0;
            this.normalMsgSendTimeoutMs = 0;
            this.resourceMsgSendTimeoutMs = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A rate of -0.0 compares equal to 0.0 here, so this stub leaves it out of the output.
            // Nano protobuf message classes instead test a double field with
            // Double.doubleToLongBits against the bits of 0.0, so they do write -0.0.
            if (this.cmdDataReportSampleRate != 0.0) {
                output.writeDouble(1, this.cmdDataReportSampleRate);
            }
            // The same -0.0 case applies here: the stub skips -0.0, while nano protobuf message
            // classes compare the bits and write it.
            if (this.networkFlowCostReportSampleRate != 0.0) {
                output.writeDouble(2, this.networkFlowCostReportSampleRate);
            }
            if (this.normalMsgSendTimeoutMs != 0) {
                output.writeInt32(3, this.normalMsgSendTimeoutMs);
            }
            if (this.resourceMsgSendTimeoutMs != 0) {
                output.writeInt32(4, this.resourceMsgSendTimeoutMs);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.cmdDataReportSampleRate != 0.0) {
                size += CodedOutputByteBufferNano.computeDoubleSize(1, this.cmdDataReportSampleRate);
            }
            if (this.networkFlowCostReportSampleRate != 0.0) {
                size += CodedOutputByteBufferNano.computeDoubleSize(2, this.networkFlowCostReportSampleRate);
            }
            if (this.normalMsgSendTimeoutMs != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.normalMsgSendTimeoutMs);
            }
            if (this.resourceMsgSendTimeoutMs != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.resourceMsgSendTimeoutMs);
            }
            return size;
        }

        @Override
        public ClientStatisticalDataConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 9: {
                        this.cmdDataReportSampleRate = input.readDouble();
                        break;
                    }
                    case 17: {
                        this.networkFlowCostReportSampleRate = input.readDouble();
                        break;
                    }
                    case 24: {
                        this.normalMsgSendTimeoutMs = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.resourceMsgSendTimeoutMs = input.readInt32();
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

        public static ClientStatisticalDataConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ClientStatisticalDataConfig(), data);
        }

        public static ClientStatisticalDataConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ClientStatisticalDataConfig().mergeFrom(input);
        }
    }

    final class SubBizAggregationConfig extends MessageNano {
        private static volatile SubBizAggregationConfig[] _emptyArray;

        public static SubBizAggregationConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SubBizAggregationConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public boolean needAggregate;
        public String masterSubBiz;
        public int categoryId;

        public SubBizAggregationConfig() {
            clear();
        }

        public SubBizAggregationConfig clear() {
            this.needAggregate = false;
            this.masterSubBiz = "";
            this.categoryId = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.needAggregate) {
                output.writeBool(1, this.needAggregate);
            }
            if (!this.masterSubBiz.equals("")) {
                output.writeString(2, this.masterSubBiz);
            }
            if (this.categoryId != 0) {
                output.writeInt32(3, this.categoryId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.needAggregate) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.needAggregate);
            }
            if (!this.masterSubBiz.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.masterSubBiz);
            }
            if (this.categoryId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.categoryId);
            }
            return size;
        }

        @Override
        public SubBizAggregationConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.needAggregate = input.readBool();
                        break;
                    }
                    case 18: {
                        this.masterSubBiz = input.readString();
                        break;
                    }
                    case 24: {
                        this.categoryId = input.readInt32();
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

        public static SubBizAggregationConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SubBizAggregationConfig(), data);
        }

        public static SubBizAggregationConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SubBizAggregationConfig().mergeFrom(input);
        }
    }

    final class UploadUseCdnConfig extends MessageNano {
        private static volatile UploadUseCdnConfig[] _emptyArray;

        public static UploadUseCdnConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UploadUseCdnConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public boolean enable;
        public long fileLenThreshold;

        public UploadUseCdnConfig() {
            clear();
        }

        public UploadUseCdnConfig clear() {
            this.enable = false;
            this.fileLenThreshold = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.enable) {
                output.writeBool(1, this.enable);
            }
            if (this.fileLenThreshold != 0L) {
                output.writeInt64(2, this.fileLenThreshold);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.enable) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.enable);
            }
            if (this.fileLenThreshold != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.fileLenThreshold);
            }
            return size;
        }

        @Override
        public UploadUseCdnConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.enable = input.readBool();
                        break;
                    }
                    case 16: {
                        this.fileLenThreshold = input.readInt64();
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

        public static UploadUseCdnConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UploadUseCdnConfig(), data);
        }

        public static UploadUseCdnConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UploadUseCdnConfig().mergeFrom(input);
        }
    }

    final class ClientConfig extends MessageNano {
        private static volatile ClientConfig[] _emptyArray;

        public static ClientConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClientConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long fetchUserStatusInterval;
        public long channelUserHeartbeatInterval;
        public NetworkQualityDetectionConfig networkQualityDetectionConfig;
        public long inputtingTipDisplayInterval;
        public String resourceUploadingDomain;
        public long ktpFileLenThreshold;
        public String ktpUploadingDomain;
        public long clientSyncMinIntervalMs;
        public long downloadFileMaxLenPerRequest;
        public ClientStatisticalDataConfig clientStatisticalDataConfig;
        public double clientTraceLogSampleRate;
        public SubBizAggregationConfig subBizAggregationConfig;
        public int countVisibleMessageThreshold;
        public int maxMessagesPreloadAfterSessionSync;
        public int maxSessionsNeedPreloadMessageAfterSessionSync;
        public long autoRetryMaxInterval;
        public int autoRetryMaxTimes;
        public int businessErrorCodeLowerThreshold;
        public long messageAttachmentIntervalThreshold;
        public int messageAttachmentGetCount;
        public UploadUseCdnConfig uploadUseCdnConfig;
        public int voiceCallTimeoutInterval;
        public int voiceCallHeartbeatInterval;
        public boolean disableSessionSyncWhenAppSwitchToForeground;

        public ClientConfig() {
            clear();
        }

        public ClientConfig clear() {
            this.fetchUserStatusInterval = 0L;
            this.channelUserHeartbeatInterval = 0L;
            this.networkQualityDetectionConfig = null;
            this.inputtingTipDisplayInterval = 0L;
            this.resourceUploadingDomain = "";
            this.ktpFileLenThreshold = 0L;
            this.ktpUploadingDomain = "";
            this.clientSyncMinIntervalMs = 0L;
            this.downloadFileMaxLenPerRequest = 0L;
            this.clientStatisticalDataConfig = null;
            this.clientTraceLogSampleRate = 0.0;
            this.subBizAggregationConfig = null;
            this.countVisibleMessageThreshold = 0;
            this.maxMessagesPreloadAfterSessionSync = 0;
            this.maxSessionsNeedPreloadMessageAfterSessionSync = 0;
            this.autoRetryMaxInterval = 0L;
            this.autoRetryMaxTimes = 0;
            this.businessErrorCodeLowerThreshold = 0;
            this.messageAttachmentIntervalThreshold = 0L;
            this.messageAttachmentGetCount = 0;
            this.uploadUseCdnConfig = null;
            this.voiceCallTimeoutInterval = 0;
            this.voiceCallHeartbeatInterval = 0;
            this.disableSessionSyncWhenAppSwitchToForeground = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.fetchUserStatusInterval != 0L) {
                output.writeInt64(1, this.fetchUserStatusInterval);
            }
            if (this.channelUserHeartbeatInterval != 0L) {
                output.writeInt64(2, this.channelUserHeartbeatInterval);
            }
            if (this.networkQualityDetectionConfig != null) {
                output.writeMessage(3, this.networkQualityDetectionConfig);
            }
            if (this.inputtingTipDisplayInterval != 0L) {
                output.writeInt64(4, this.inputtingTipDisplayInterval);
            }
            if (!this.resourceUploadingDomain.equals("")) {
                output.writeString(5, this.resourceUploadingDomain);
            }
            if (this.ktpFileLenThreshold != 0L) {
                output.writeInt64(6, this.ktpFileLenThreshold);
            }
            if (!this.ktpUploadingDomain.equals("")) {
                output.writeString(7, this.ktpUploadingDomain);
            }
            if (this.clientSyncMinIntervalMs != 0L) {
                output.writeInt64(8, this.clientSyncMinIntervalMs);
            }
            if (this.downloadFileMaxLenPerRequest != 0L) {
                output.writeInt64(9, this.downloadFileMaxLenPerRequest);
            }
            if (this.clientStatisticalDataConfig != null) {
                output.writeMessage(10, this.clientStatisticalDataConfig);
            }
            // The same -0.0 case applies to this rate: the stub drops -0.0, while nano protobuf
            // message classes compare the bits with Double.doubleToLongBits and write it.
            if (this.clientTraceLogSampleRate != 0.0) {
                output.writeDouble(11, this.clientTraceLogSampleRate);
            }
            if (this.subBizAggregationConfig != null) {
                output.writeMessage(12, this.subBizAggregationConfig);
            }
            if (this.countVisibleMessageThreshold != 0) {
                output.writeInt32(13, this.countVisibleMessageThreshold);
            }
            if (this.maxMessagesPreloadAfterSessionSync != 0) {
                output.writeInt32(14, this.maxMessagesPreloadAfterSessionSync);
            }
            if (this.maxSessionsNeedPreloadMessageAfterSessionSync != 0) {
                output.writeInt32(15, this.maxSessionsNeedPreloadMessageAfterSessionSync);
            }
            if (this.autoRetryMaxInterval != 0L) {
                output.writeInt64(16, this.autoRetryMaxInterval);
            }
            if (this.autoRetryMaxTimes != 0) {
                output.writeInt32(17, this.autoRetryMaxTimes);
            }
            if (this.businessErrorCodeLowerThreshold != 0) {
                output.writeInt32(18, this.businessErrorCodeLowerThreshold);
            }
            if (this.messageAttachmentIntervalThreshold != 0L) {
                output.writeInt64(19, this.messageAttachmentIntervalThreshold);
            }
            if (this.messageAttachmentGetCount != 0) {
                output.writeInt32(20, this.messageAttachmentGetCount);
            }
            if (this.uploadUseCdnConfig != null) {
                output.writeMessage(21, this.uploadUseCdnConfig);
            }
            if (this.voiceCallTimeoutInterval != 0) {
                output.writeInt32(22, this.voiceCallTimeoutInterval);
            }
            if (this.voiceCallHeartbeatInterval != 0) {
                output.writeInt32(23, this.voiceCallHeartbeatInterval);
            }
            if (this.disableSessionSyncWhenAppSwitchToForeground) {
                output.writeBool(24, this.disableSessionSyncWhenAppSwitchToForeground);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.fetchUserStatusInterval != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.fetchUserStatusInterval);
            }
            if (this.channelUserHeartbeatInterval != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.channelUserHeartbeatInterval);
            }
            if (this.networkQualityDetectionConfig != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.networkQualityDetectionConfig);
            }
            if (this.inputtingTipDisplayInterval != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.inputtingTipDisplayInterval);
            }
            if (!this.resourceUploadingDomain.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.resourceUploadingDomain);
            }
            if (this.ktpFileLenThreshold != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.ktpFileLenThreshold);
            }
            if (!this.ktpUploadingDomain.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.ktpUploadingDomain);
            }
            if (this.clientSyncMinIntervalMs != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, this.clientSyncMinIntervalMs);
            }
            if (this.downloadFileMaxLenPerRequest != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(9, this.downloadFileMaxLenPerRequest);
            }
            if (this.clientStatisticalDataConfig != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, this.clientStatisticalDataConfig);
            }
            if (this.clientTraceLogSampleRate != 0.0) {
                size += CodedOutputByteBufferNano.computeDoubleSize(11, this.clientTraceLogSampleRate);
            }
            if (this.subBizAggregationConfig != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(12, this.subBizAggregationConfig);
            }
            if (this.countVisibleMessageThreshold != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, this.countVisibleMessageThreshold);
            }
            if (this.maxMessagesPreloadAfterSessionSync != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(14, this.maxMessagesPreloadAfterSessionSync);
            }
            if (this.maxSessionsNeedPreloadMessageAfterSessionSync != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(15, this.maxSessionsNeedPreloadMessageAfterSessionSync);
            }
            if (this.autoRetryMaxInterval != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(16, this.autoRetryMaxInterval);
            }
            if (this.autoRetryMaxTimes != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(17, this.autoRetryMaxTimes);
            }
            if (this.businessErrorCodeLowerThreshold != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(18, this.businessErrorCodeLowerThreshold);
            }
            if (this.messageAttachmentIntervalThreshold != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(19, this.messageAttachmentIntervalThreshold);
            }
            if (this.messageAttachmentGetCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(20, this.messageAttachmentGetCount);
            }
            if (this.uploadUseCdnConfig != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(21, this.uploadUseCdnConfig);
            }
            if (this.voiceCallTimeoutInterval != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(22, this.voiceCallTimeoutInterval);
            }
            if (this.voiceCallHeartbeatInterval != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(23, this.voiceCallHeartbeatInterval);
            }
            if (this.disableSessionSyncWhenAppSwitchToForeground) {
                size += CodedOutputByteBufferNano.computeBoolSize(24, this.disableSessionSyncWhenAppSwitchToForeground);
            }
            return size;
        }

        @Override
        public ClientConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.fetchUserStatusInterval = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.channelUserHeartbeatInterval = input.readInt64();
                        break;
                    }
                    case 26: {
                        if (this.networkQualityDetectionConfig == null) {
                            this.networkQualityDetectionConfig = new NetworkQualityDetectionConfig();
                        }
                        input.readMessage(this.networkQualityDetectionConfig);
                        break;
                    }
                    case 32: {
                        this.inputtingTipDisplayInterval = input.readInt64();
                        break;
                    }
                    case 42: {
                        this.resourceUploadingDomain = input.readString();
                        break;
                    }
                    case 48: {
                        this.ktpFileLenThreshold = input.readInt64();
                        break;
                    }
                    case 58: {
                        this.ktpUploadingDomain = input.readString();
                        break;
                    }
                    case 64: {
                        this.clientSyncMinIntervalMs = input.readInt64();
                        break;
                    }
                    case 72: {
                        this.downloadFileMaxLenPerRequest = input.readInt64();
                        break;
                    }
                    case 82: {
                        if (this.clientStatisticalDataConfig == null) {
                            this.clientStatisticalDataConfig = new ClientStatisticalDataConfig();
                        }
                        input.readMessage(this.clientStatisticalDataConfig);
                        break;
                    }
                    case 89: {
                        this.clientTraceLogSampleRate = input.readDouble();
                        break;
                    }
                    case 98: {
                        if (this.subBizAggregationConfig == null) {
                            this.subBizAggregationConfig = new SubBizAggregationConfig();
                        }
                        input.readMessage(this.subBizAggregationConfig);
                        break;
                    }
                    case 104: {
                        this.countVisibleMessageThreshold = input.readInt32();
                        break;
                    }
                    case 112: {
                        this.maxMessagesPreloadAfterSessionSync = input.readInt32();
                        break;
                    }
                    case 120: {
                        this.maxSessionsNeedPreloadMessageAfterSessionSync = input.readInt32();
                        break;
                    }
                    case 128: {
                        this.autoRetryMaxInterval = input.readInt64();
                        break;
                    }
                    case 136: {
                        this.autoRetryMaxTimes = input.readInt32();
                        break;
                    }
                    case 144: {
                        this.businessErrorCodeLowerThreshold = input.readInt32();
                        break;
                    }
                    case 152: {
                        this.messageAttachmentIntervalThreshold = input.readInt64();
                        break;
                    }
                    case 160: {
                        this.messageAttachmentGetCount = input.readInt32();
                        break;
                    }
                    case 170: {
                        if (this.uploadUseCdnConfig == null) {
                            this.uploadUseCdnConfig = new UploadUseCdnConfig();
                        }
                        input.readMessage(this.uploadUseCdnConfig);
                        break;
                    }
                    case 176: {
                        this.voiceCallTimeoutInterval = input.readInt32();
                        break;
                    }
                    case 184: {
                        this.voiceCallHeartbeatInterval = input.readInt32();
                        break;
                    }
                    case 192: {
                        this.disableSessionSyncWhenAppSwitchToForeground = input.readBool();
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

        public static ClientConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ClientConfig(), data);
        }

        public static ClientConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ClientConfig().mergeFrom(input);
        }
    }

}
