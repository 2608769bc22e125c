// Stand-in for the client log protocol (events): plain protobuf-nano messages with this app's own field numbering.
package com.kuaishou.client.log.event.packages.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.content.packages.nano.ClientContentWrapper;
import com.kuaishou.client.log.task.detail.packages.nano.ClientTaskDetail;

import java.io.IOException;

public interface ClientEvent {

    public static final class ElementPackage extends MessageNano {

        public int type = 0;
        public String name = "";
        public int action = 0;
        public String params = "";
        public int value = 0;
        public int index = 0;
        public String action2 = "";
        public int status = 0;

        public ElementPackage() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (type != 0) {
                output.writeInt32(1, type);
            }
            if (!name.equals("")) {
                output.writeString(2, name);
            }
            if (action != 0) {
                output.writeInt32(3, action);
            }
            if (!params.equals("")) {
                output.writeString(4, params);
            }
            if (value != 0) {
                output.writeInt32(5, value);
            }
            if (index != 0) {
                output.writeInt32(6, index);
            }
            if (!action2.equals("")) {
                output.writeString(7, action2);
            }
            if (status != 0) {
                output.writeInt32(8, status);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            }
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, name);
            }
            if (action != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, action);
            }
            if (!params.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, params);
            }
            if (value != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, value);
            }
            if (index != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, index);
            }
            if (!action2.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, action2);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, status);
            }
            return size;
        }

        @Override
        public ElementPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        type = input.readInt32();
                        break;
                    case 18:
                        name = input.readString();
                        break;
                    case 24:
                        action = input.readInt32();
                        break;
                    case 34:
                        params = input.readString();
                        break;
                    case 40:
                        value = input.readInt32();
                        break;
                    case 48:
                        index = input.readInt32();
                        break;
                    case 58:
                        action2 = input.readString();
                        break;
                    case 64:
                        status = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ElementPackage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ElementPackage(), data);
        }
    }

    public static final class UrlPackage extends MessageNano {
        public interface Page {
            int UNKNOWN_PAGE = 0;
        }
        public interface PageType {
            int UNKNOWN_PAGE_TYPE = 0;
            int NATIVE = 1;
            int H5 = 2;
            int MINA = 3;
        }
        public interface Category {
            int UNKNOWN_CATEGORY = 0;
        }

        public int category = 0;
        public int page = 0;
        public String params = "";
        public String identity = "";
        public int pageType = 0;
        public String subPages = "";
        public String page2 = "";
        public String expTagList = "";
        public String topPage = "";

        public UrlPackage() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (category != 0) {
                output.writeInt32(1, category);
            }
            if (page != 0) {
                output.writeInt32(2, page);
            }
            if (!params.equals("")) {
                output.writeString(3, params);
            }
            if (!identity.equals("")) {
                output.writeString(4, identity);
            }
            if (pageType != 0) {
                output.writeInt32(5, pageType);
            }
            if (!subPages.equals("")) {
                output.writeString(6, subPages);
            }
            if (!page2.equals("")) {
                output.writeString(7, page2);
            }
            if (!expTagList.equals("")) {
                output.writeString(8, expTagList);
            }
            if (!topPage.equals("")) {
                output.writeString(9, topPage);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (category != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, category);
            }
            if (page != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, page);
            }
            if (!params.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, params);
            }
            if (!identity.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, identity);
            }
            if (pageType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, pageType);
            }
            if (!subPages.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, subPages);
            }
            if (!page2.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, page2);
            }
            if (!expTagList.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, expTagList);
            }
            if (!topPage.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, topPage);
            }
            return size;
        }

        @Override
        public UrlPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        category = input.readInt32();
                        break;
                    case 16:
                        page = input.readInt32();
                        break;
                    case 26:
                        params = input.readString();
                        break;
                    case 34:
                        identity = input.readString();
                        break;
                    case 40:
                        pageType = input.readInt32();
                        break;
                    case 50:
                        subPages = input.readString();
                        break;
                    case 58:
                        page2 = input.readString();
                        break;
                    case 66:
                        expTagList = input.readString();
                        break;
                    case 74:
                        topPage = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static UrlPackage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UrlPackage(), data);
        }
    }

    public static final class AreaPackage extends MessageNano {

        public String name = "";
        public String params = "";

        public AreaPackage() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!name.equals("")) {
                output.writeString(1, name);
            }
            if (!params.equals("")) {
                output.writeString(2, params);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, name);
            }
            if (!params.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, params);
            }
            return size;
        }

        @Override
        public AreaPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        name = input.readString();
                        break;
                    case 18:
                        params = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static AreaPackage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AreaPackage(), data);
        }
    }

    public static final class ResultPackage extends MessageNano {

        public int code = 0;
        public String message = "";
        public int domain = 0;
        public String subdomain = "";
        public long timeCost = 0L;

        public ResultPackage() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (code != 0) {
                output.writeInt32(1, code);
            }
            if (!message.equals("")) {
                output.writeString(2, message);
            }
            if (domain != 0) {
                output.writeInt32(3, domain);
            }
            if (!subdomain.equals("")) {
                output.writeString(4, subdomain);
            }
            if (timeCost != 0L) {
                output.writeInt64(5, timeCost);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, code);
            }
            if (!message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, message);
            }
            if (domain != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, domain);
            }
            if (!subdomain.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, subdomain);
            }
            if (timeCost != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, timeCost);
            }
            return size;
        }

        @Override
        public ResultPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        code = input.readInt32();
                        break;
                    case 18:
                        message = input.readString();
                        break;
                    case 24:
                        domain = input.readInt32();
                        break;
                    case 34:
                        subdomain = input.readString();
                        break;
                    case 40:
                        timeCost = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ResultPackage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ResultPackage(), data);
        }
    }

    public static final class ExpTagTrans extends MessageNano {

        public String serverExpTag = "";
        public String clientExpTag = "";

        public ExpTagTrans() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!serverExpTag.equals("")) {
                output.writeString(1, serverExpTag);
            }
            if (!clientExpTag.equals("")) {
                output.writeString(2, clientExpTag);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!serverExpTag.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, serverExpTag);
            }
            if (!clientExpTag.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, clientExpTag);
            }
            return size;
        }

        @Override
        public ExpTagTrans mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        serverExpTag = input.readString();
                        break;
                    case 18:
                        clientExpTag = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ExpTagTrans parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExpTagTrans(), data);
        }
    }

    public static final class ExpTagTransList extends MessageNano {

        public ExpTagTrans[] expTagTrans = new ExpTagTrans[0];

        public ExpTagTransList() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            for (ExpTagTrans element : expTagTrans) {
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            for (ExpTagTrans element : expTagTrans) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
            return size;
        }

        @Override
        public ExpTagTransList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        ExpTagTrans element = new ExpTagTrans();
                        input.readMessage(element);
                        ExpTagTrans[] grown = java.util.Arrays.copyOf(expTagTrans, expTagTrans.length + 1);
                        grown[expTagTrans.length] = element;
                        expTagTrans = grown;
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

        public static ExpTagTransList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExpTagTransList(), data);
        }
    }

    public static final class InterStidContainer extends MessageNano {

        public String stid = "";

        public InterStidContainer() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!stid.equals("")) {
                output.writeString(1, stid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!stid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, stid);
            }
            return size;
        }

        @Override
        public InterStidContainer mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        stid = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static InterStidContainer parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new InterStidContainer(), data);
        }
    }

    public static final class ClickEvent extends MessageNano {

        public int type = 0;
        public int direction = 0;
        public ElementPackage elementPackage;
        public UrlPackage urlPackage;
        public AreaPackage areaPackage;
        public ClientContent.ContentPackage contentPackage;

        public ClickEvent() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (type != 0) {
                output.writeInt32(1, type);
            }
            if (direction != 0) {
                output.writeInt32(2, direction);
            }
            if (elementPackage != null) {
                output.writeMessage(3, elementPackage);
            }
            if (urlPackage != null) {
                output.writeMessage(4, urlPackage);
            }
            if (areaPackage != null) {
                output.writeMessage(5, areaPackage);
            }
            if (contentPackage != null) {
                output.writeMessage(6, contentPackage);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            }
            if (direction != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, direction);
            }
            if (elementPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, elementPackage);
            }
            if (urlPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, urlPackage);
            }
            if (areaPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, areaPackage);
            }
            if (contentPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, contentPackage);
            }
            return size;
        }

        @Override
        public ClickEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        type = input.readInt32();
                        break;
                    case 16:
                        direction = input.readInt32();
                        break;
                    case 26:
                        if (elementPackage == null) {
                            elementPackage = new ElementPackage();
                        }
                        input.readMessage(elementPackage);
                        break;
                    case 34:
                        if (urlPackage == null) {
                            urlPackage = new UrlPackage();
                        }
                        input.readMessage(urlPackage);
                        break;
                    case 42:
                        if (areaPackage == null) {
                            areaPackage = new AreaPackage();
                        }
                        input.readMessage(areaPackage);
                        break;
                    case 50:
                        if (contentPackage == null) {
                            contentPackage = new ClientContent.ContentPackage();
                        }
                        input.readMessage(contentPackage);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ClickEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ClickEvent(), data);
        }
    }

    public static final class ShowEvent extends MessageNano {
        public interface Status {
            int UNKNOWN_STATUS = 0;
        }
        public interface ActionType {
            int UNKNOWN_ACTION_TYPE = 0;
        }
        public interface Action {
            int UNKNOWN_ACTION = 0;
        }

        public int type = 0;
        public int action = 0;
        public int status = 0;
        public ElementPackage elementPackage;
        public UrlPackage urlPackage;
        public ClientContent.ContentPackage contentPackage;
        public AreaPackage areaPackage;

        public ShowEvent() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (type != 0) {
                output.writeInt32(1, type);
            }
            if (action != 0) {
                output.writeInt32(2, action);
            }
            if (status != 0) {
                output.writeInt32(3, status);
            }
            if (elementPackage != null) {
                output.writeMessage(4, elementPackage);
            }
            if (urlPackage != null) {
                output.writeMessage(5, urlPackage);
            }
            if (contentPackage != null) {
                output.writeMessage(6, contentPackage);
            }
            if (areaPackage != null) {
                output.writeMessage(7, areaPackage);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            }
            if (action != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, action);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, status);
            }
            if (elementPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, elementPackage);
            }
            if (urlPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, urlPackage);
            }
            if (contentPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, contentPackage);
            }
            if (areaPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, areaPackage);
            }
            return size;
        }

        @Override
        public ShowEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        type = input.readInt32();
                        break;
                    case 16:
                        action = input.readInt32();
                        break;
                    case 24:
                        status = input.readInt32();
                        break;
                    case 34:
                        if (elementPackage == null) {
                            elementPackage = new ElementPackage();
                        }
                        input.readMessage(elementPackage);
                        break;
                    case 42:
                        if (urlPackage == null) {
                            urlPackage = new UrlPackage();
                        }
                        input.readMessage(urlPackage);
                        break;
                    case 50:
                        if (contentPackage == null) {
                            contentPackage = new ClientContent.ContentPackage();
                        }
                        input.readMessage(contentPackage);
                        break;
                    case 58:
                        if (areaPackage == null) {
                            areaPackage = new AreaPackage();
                        }
                        input.readMessage(areaPackage);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ShowEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ShowEvent(), data);
        }
    }

    public static final class TaskEvent extends MessageNano {
        public interface Type {
            int UNKNOWN_TYPE = 0;
        }
        public interface Status {
            int UNKNOWN_STATUS = 0;
            int START = 1;
            int SUCCESS = 7;
            int FAIL = 8;
            int CANCEL = 9;
        }
        public interface OperationType {
            int UNKNOWN_OPERATION_TYPE = 0;
        }
        public interface OperationDirection {
            int UNKNOWN_DIRECTION = 0;
        }
        public interface Action {
            int UNKNOWN_ACTION = 0;
        }

        public int type = 0;
        public int status = 0;
        public int operationType = 0;
        public int operationDirection = 0;
        public int action = 0;
        public String action2 = "";
        public String sessionId = "";
        public int trigger = 0;
        public float ratio = 0F;
        public ElementPackage elementPackage;
        public UrlPackage urlPackage;
        public ElementPackage referElementPackage;
        public UrlPackage referUrlPackage;
        public ClientContent.ContentPackage contentPackage;
        public String contentWrapper = "";
        public AreaPackage areaPackage;
        public ResultPackage resultPackage;
        public ClientTaskDetail.TaskDetailPackage taskDetailPackage;
        public InterStidContainer interStidContainer;

        public TaskEvent() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (type != 0) {
                output.writeInt32(1, type);
            }
            if (status != 0) {
                output.writeInt32(2, status);
            }
            if (operationType != 0) {
                output.writeInt32(3, operationType);
            }
            if (operationDirection != 0) {
                output.writeInt32(4, operationDirection);
            }
            if (action != 0) {
                output.writeInt32(5, action);
            }
            if (!action2.equals("")) {
                output.writeString(6, action2);
            }
            if (!sessionId.equals("")) {
                output.writeString(7, sessionId);
            }
            if (trigger != 0) {
                output.writeInt32(8, trigger);
            }
            if (Float.floatToIntBits(ratio) != Float.floatToIntBits(0F)) {
                output.writeFloat(9, ratio);
            }
            if (elementPackage != null) {
                output.writeMessage(10, elementPackage);
            }
            if (urlPackage != null) {
                output.writeMessage(11, urlPackage);
            }
            if (referElementPackage != null) {
                output.writeMessage(12, referElementPackage);
            }
            if (referUrlPackage != null) {
                output.writeMessage(13, referUrlPackage);
            }
            if (contentPackage != null) {
                output.writeMessage(14, contentPackage);
            }
            if (!contentWrapper.equals("")) {
                output.writeString(15, contentWrapper);
            }
            if (areaPackage != null) {
                output.writeMessage(16, areaPackage);
            }
            if (resultPackage != null) {
                output.writeMessage(17, resultPackage);
            }
            if (taskDetailPackage != null) {
                output.writeMessage(18, taskDetailPackage);
            }
            if (interStidContainer != null) {
                output.writeMessage(19, interStidContainer);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, status);
            }
            if (operationType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, operationType);
            }
            if (operationDirection != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, operationDirection);
            }
            if (action != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, action);
            }
            if (!action2.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, action2);
            }
            if (!sessionId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, sessionId);
            }
            if (trigger != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, trigger);
            }
            if (Float.floatToIntBits(ratio) != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano.computeFloatSize(9, ratio);
            }
            if (elementPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, elementPackage);
            }
            if (urlPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, urlPackage);
            }
            if (referElementPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(12, referElementPackage);
            }
            if (referUrlPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(13, referUrlPackage);
            }
            if (contentPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14, contentPackage);
            }
            if (!contentWrapper.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(15, contentWrapper);
            }
            if (areaPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(16, areaPackage);
            }
            if (resultPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(17, resultPackage);
            }
            if (taskDetailPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(18, taskDetailPackage);
            }
            if (interStidContainer != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(19, interStidContainer);
            }
            return size;
        }

        @Override
        public TaskEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        type = input.readInt32();
                        break;
                    case 16:
                        status = input.readInt32();
                        break;
                    case 24:
                        operationType = input.readInt32();
                        break;
                    case 32:
                        operationDirection = input.readInt32();
                        break;
                    case 40:
                        action = input.readInt32();
                        break;
                    case 50:
                        action2 = input.readString();
                        break;
                    case 58:
                        sessionId = input.readString();
                        break;
                    case 64:
                        trigger = input.readInt32();
                        break;
                    case 77:
                        ratio = input.readFloat();
                        break;
                    case 82:
                        if (elementPackage == null) {
                            elementPackage = new ElementPackage();
                        }
                        input.readMessage(elementPackage);
                        break;
                    case 90:
                        if (urlPackage == null) {
                            urlPackage = new UrlPackage();
                        }
                        input.readMessage(urlPackage);
                        break;
                    case 98:
                        if (referElementPackage == null) {
                            referElementPackage = new ElementPackage();
                        }
                        input.readMessage(referElementPackage);
                        break;
                    case 106:
                        if (referUrlPackage == null) {
                            referUrlPackage = new UrlPackage();
                        }
                        input.readMessage(referUrlPackage);
                        break;
                    case 114:
                        if (contentPackage == null) {
                            contentPackage = new ClientContent.ContentPackage();
                        }
                        input.readMessage(contentPackage);
                        break;
                    case 122:
                        contentWrapper = input.readString();
                        break;
                    case 130:
                        if (areaPackage == null) {
                            areaPackage = new AreaPackage();
                        }
                        input.readMessage(areaPackage);
                        break;
                    case 138:
                        if (resultPackage == null) {
                            resultPackage = new ResultPackage();
                        }
                        input.readMessage(resultPackage);
                        break;
                    case 146:
                        if (taskDetailPackage == null) {
                            taskDetailPackage = new ClientTaskDetail.TaskDetailPackage();
                        }
                        input.readMessage(taskDetailPackage);
                        break;
                    case 154:
                        if (interStidContainer == null) {
                            interStidContainer = new InterStidContainer();
                        }
                        input.readMessage(interStidContainer);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static TaskEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TaskEvent(), data);
        }
    }

    public static final class SearchEvent extends MessageNano {

        public String keyword = "";
        public int type = 0;
        public int source = 0;
        public UrlPackage urlPackage;
        public ClientContent.SearchResultPackage[] searchResultPackage = new ClientContent.SearchResultPackage[0];

        public SearchEvent() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!keyword.equals("")) {
                output.writeString(1, keyword);
            }
            if (type != 0) {
                output.writeInt32(2, type);
            }
            if (source != 0) {
                output.writeInt32(3, source);
            }
            if (urlPackage != null) {
                output.writeMessage(4, urlPackage);
            }
            for (ClientContent.SearchResultPackage element : searchResultPackage) {
                if (element != null) {
                    output.writeMessage(5, element);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!keyword.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, keyword);
            }
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, type);
            }
            if (source != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, source);
            }
            if (urlPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, urlPackage);
            }
            for (ClientContent.SearchResultPackage element : searchResultPackage) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                }
            }
            return size;
        }

        @Override
        public SearchEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        keyword = input.readString();
                        break;
                    case 16:
                        type = input.readInt32();
                        break;
                    case 24:
                        source = input.readInt32();
                        break;
                    case 34:
                        if (urlPackage == null) {
                            urlPackage = new UrlPackage();
                        }
                        input.readMessage(urlPackage);
                        break;
                    case 42: {
                        ClientContent.SearchResultPackage element = new ClientContent.SearchResultPackage();
                        input.readMessage(element);
                        ClientContent.SearchResultPackage[] grown = java.util.Arrays.copyOf(searchResultPackage, searchResultPackage.length + 1);
                        grown[searchResultPackage.length] = element;
                        searchResultPackage = grown;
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

        public static SearchEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SearchEvent(), data);
        }
    }

    public static final class ExceptionEvent extends MessageNano {

        public int type = 0;
        public String message = "";
        public UrlPackage urlPackage;

        public ExceptionEvent() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (type != 0) {
                output.writeInt32(1, type);
            }
            if (!message.equals("")) {
                output.writeString(2, message);
            }
            if (urlPackage != null) {
                output.writeMessage(3, urlPackage);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            }
            if (!message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, message);
            }
            if (urlPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, urlPackage);
            }
            return size;
        }

        @Override
        public ExceptionEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        type = input.readInt32();
                        break;
                    case 18:
                        message = input.readString();
                        break;
                    case 26:
                        if (urlPackage == null) {
                            urlPackage = new UrlPackage();
                        }
                        input.readMessage(urlPackage);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ExceptionEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExceptionEvent(), data);
        }
    }

    public static final class ShareEvent extends MessageNano {

        public int type = 0;
        public int status = 0;
        public ElementPackage elementPackage;
        public UrlPackage urlPackage;

        public ShareEvent() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (type != 0) {
                output.writeInt32(1, type);
            }
            if (status != 0) {
                output.writeInt32(2, status);
            }
            if (elementPackage != null) {
                output.writeMessage(3, elementPackage);
            }
            if (urlPackage != null) {
                output.writeMessage(4, urlPackage);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, status);
            }
            if (elementPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, elementPackage);
            }
            if (urlPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, urlPackage);
            }
            return size;
        }

        @Override
        public ShareEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        type = input.readInt32();
                        break;
                    case 16:
                        status = input.readInt32();
                        break;
                    case 26:
                        if (elementPackage == null) {
                            elementPackage = new ElementPackage();
                        }
                        input.readMessage(elementPackage);
                        break;
                    case 34:
                        if (urlPackage == null) {
                            urlPackage = new UrlPackage();
                        }
                        input.readMessage(urlPackage);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ShareEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ShareEvent(), data);
        }
    }

    public static final class ODOTEvent extends MessageNano {

        public String name = "";
        public String params = "";

        public ODOTEvent() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!name.equals("")) {
                output.writeString(1, name);
            }
            if (!params.equals("")) {
                output.writeString(2, params);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, name);
            }
            if (!params.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, params);
            }
            return size;
        }

        @Override
        public ODOTEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        name = input.readString();
                        break;
                    case 18:
                        params = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ODOTEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ODOTEvent(), data);
        }
    }

    public static final class LaunchEvent extends MessageNano {

        public boolean cold = false;
        public int mode = 0;
        public long timeCost = 0L;

        public LaunchEvent() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (cold) {
                output.writeBool(1, cold);
            }
            if (mode != 0) {
                output.writeInt32(2, mode);
            }
            if (timeCost != 0L) {
                output.writeInt64(3, timeCost);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (cold) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, cold);
            }
            if (mode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, mode);
            }
            if (timeCost != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, timeCost);
            }
            return size;
        }

        @Override
        public LaunchEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        cold = input.readBool();
                        break;
                    case 16:
                        mode = input.readInt32();
                        break;
                    case 24:
                        timeCost = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static LaunchEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LaunchEvent(), data);
        }
    }

    public static final class FixAppEvent extends MessageNano {

        public int type = 0;
        public int status = 0;

        public FixAppEvent() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (type != 0) {
                output.writeInt32(1, type);
            }
            if (status != 0) {
                output.writeInt32(2, status);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, status);
            }
            return size;
        }

        @Override
        public FixAppEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        type = input.readInt32();
                        break;
                    case 16:
                        status = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static FixAppEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FixAppEvent(), data);
        }
    }

    public static final class FirstLaunchEvent extends MessageNano {

        public long timeCost = 0L;

        public FirstLaunchEvent() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (timeCost != 0L) {
                output.writeInt64(1, timeCost);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (timeCost != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, timeCost);
            }
            return size;
        }

        @Override
        public FirstLaunchEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        timeCost = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static FirstLaunchEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FirstLaunchEvent(), data);
        }
    }

    public static final class EventPackage extends MessageNano {

        public ClickEvent clickEvent;
        public ShowEvent showEvent;
        public TaskEvent taskEvent;
        public SearchEvent searchEvent;
        public ExceptionEvent exceptionEvent;
        public ShareEvent shareEvent;
        public LaunchEvent launchEvent;

        public EventPackage() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (clickEvent != null) {
                output.writeMessage(1, clickEvent);
            }
            if (showEvent != null) {
                output.writeMessage(2, showEvent);
            }
            if (taskEvent != null) {
                output.writeMessage(3, taskEvent);
            }
            if (searchEvent != null) {
                output.writeMessage(4, searchEvent);
            }
            if (exceptionEvent != null) {
                output.writeMessage(5, exceptionEvent);
            }
            if (shareEvent != null) {
                output.writeMessage(6, shareEvent);
            }
            if (launchEvent != null) {
                output.writeMessage(7, launchEvent);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (clickEvent != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, clickEvent);
            }
            if (showEvent != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, showEvent);
            }
            if (taskEvent != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, taskEvent);
            }
            if (searchEvent != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, searchEvent);
            }
            if (exceptionEvent != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, exceptionEvent);
            }
            if (shareEvent != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, shareEvent);
            }
            if (launchEvent != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, launchEvent);
            }
            return size;
        }

        @Override
        public EventPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        if (clickEvent == null) {
                            clickEvent = new ClickEvent();
                        }
                        input.readMessage(clickEvent);
                        break;
                    case 18:
                        if (showEvent == null) {
                            showEvent = new ShowEvent();
                        }
                        input.readMessage(showEvent);
                        break;
                    case 26:
                        if (taskEvent == null) {
                            taskEvent = new TaskEvent();
                        }
                        input.readMessage(taskEvent);
                        break;
                    case 34:
                        if (searchEvent == null) {
                            searchEvent = new SearchEvent();
                        }
                        input.readMessage(searchEvent);
                        break;
                    case 42:
                        if (exceptionEvent == null) {
                            exceptionEvent = new ExceptionEvent();
                        }
                        input.readMessage(exceptionEvent);
                        break;
                    case 50:
                        if (shareEvent == null) {
                            shareEvent = new ShareEvent();
                        }
                        input.readMessage(shareEvent);
                        break;
                    case 58:
                        if (launchEvent == null) {
                            launchEvent = new LaunchEvent();
                        }
                        input.readMessage(launchEvent);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static EventPackage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EventPackage(), data);
        }
    }

}
