/*
 * Builds a nested message object. The outer object holds a method name and an FBData. FBData wraps
 * an FBValue, FBValue carries the header fields and a Msg, and Msg carries the journal number, the
 * package id and an empty IDCard. The native createMsg takes the same three arguments as the
 * FBValue constructor.
 */
package com.pingan.pabrlib.model;

/**
 * 发送给飞比的信息
 */
public class FBSendMsgModel {
    public String method;

    public static class FBData {
        public FBData(FBValue value) {
            this.value = value;
        }

        public FBValue value;
    }

    public static class FBValue {
        /**
         * Only the journal number, package id and sequence number vary. Type, direction and status
         * are fixed literals, so every value built here has the same three.
         */
        public FBValue(String businessJnlNo, String packageId, int msgSeqNo) {

            msg = new Msg(businessJnlNo, packageId);
            msgType = "getBussinessInfo";
            msgDir = "RSP";
            this.msgSeqNo = msgSeqNo;
            msgStatus = "S";

        }

        public String msgDir;
        public String msgStatus;
        public String msgType;
        public int msgSeqNo;
        public Msg msg;

    }

    public static class Msg {

        public Msg(String businessJnlNo, String packageId) {
            this.businessJnlNo = businessJnlNo;
            // The package id is stored under the name prdId.
            this.prdId = packageId;
            // IDCard declares no fields, so this is always an empty object.
            idCard = new IDCard();
        }

        public String businessJnlNo;
        public String prdId;
        public IDCard idCard;
    }

    public static class IDCard {

    }


    public FBData data;

    public native String getMethod();

    public native void setMethod(String method);

    public native FBData getData();

    public native void setData(FBData data);

    public native static String createMsg(String businessJlnno, String packageId, int msgSeqNo);

    public native static void main(String[] args);


}
