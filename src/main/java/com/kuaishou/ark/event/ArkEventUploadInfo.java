/*
 * Collects the fields of an upload event record through a chainable Builder and turns the finished
 * record into a JSON string with Gson. The Builder starts from a bundleId plus preset values for
 * dynamicType, platform and bizName. Each setter stores one value and returns the same Builder.
 * build() then copies every Builder field into a new ArkEventUploadInfo. The record's fields stay
 * public and mutable, so they can still be changed between build() and getJsonString().
 */
package com.kuaishou.ark.event;

import reflection.TypeHolder;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import json.JsonHelper;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Map;

public class ArkEventUploadInfo implements Serializable {
    /**
     * Declared as static final long under this name, so Java serialization uses it as the stream
     * version id instead of computing one from the class shape.
     */
    public static final long serialVersionUID = 1300456501213885480L;
    public String dynamicType;
    public String appKpn;
    public String appVersion;
    public String platform;
    public String sdkVersion;
    public String bundleId;
    public String bundleVersion;
    public String containerType;
    public String bizName;
    /**
     * Primitive fields default as usual when the Builder never sets them: this boolean stays
     * false, and the int status and time fields below stay 0.
     */
    public boolean degradeKrn;
    public String componentName;
    public String fallbackUrl;
    public int parseStatus;
    public String parseErrorMessage;
    public int initStatus;
    public String initErrorMessage;
    public int initTime;
    public int downloadStatus;
    public String downloadErrorMessage;
    public int downloadTime;
    public int bundleLoadStatus;
    public String bundleLoadErrorMessage;
    public int bundleLoadTime;
    public int requestStatus;
    public String requestErrorMessage;
    public int requestTime;
    public int renderTime;
    public int t1;
    public int t2;
    public int t3;
    /**
     * Raw Map types: key and value types are not checked at compile time, and these reference
     * fields stay null unless set.
     */
    public Map log;
    public Map params;
    public String exception;
    public String business;


    /**
     * A second group of fields, set through the same Builder and serialized together with the ones
     * above.
     */
    public String biz;
    public String tag;
    public String msg;
    public Map paramMap;
    public String throwable;

    /**
     * Serializes this object with the Gson instance from JsonHelper. If anything throws, it
     * returns the fixed text "get upload info error", so callers must not assume the result is
     * valid JSON.
     */
    public String getJsonString() {
        Object patchResult = PatchProxy
            .apply(null, this, ArkEventUploadInfo.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }
        try {
            // The Type taken from the anonymous TypeHolder is passed to toJson as the type Gson
            // serializes this object as.
            Type t = new TypeHolder<ArkEventUploadInfo>() {
            }.getType();
            return JsonHelper.gson().toJson(this, t);
        } catch (Exception e) {
            return "get upload info error";
        }
    }

    /**
     * Copies each field from the Builder by plain assignment, so the Map fields share the
     * Builder's map objects. A field added to both classes must also be copied here, or it keeps
     * its default value.
     */
    public ArkEventUploadInfo(Builder builder) {
        this.dynamicType = builder.dynamicType;
        this.appKpn = builder.appKpn;
        this.appVersion = builder.appVersion;
        this.platform = builder.platform;
        this.sdkVersion = builder.sdkVersion;
        this.bundleId = builder.bundleId;
        this.bundleVersion = builder.bundleVersion;
        this.containerType = builder.containerType;
        this.bizName = builder.bizName;
        this.degradeKrn = builder.degradeKrn;
        this.componentName = builder.componentName;
        this.fallbackUrl = builder.fallbackUrl;
        this.parseStatus = builder.parseStatus;
        this.parseErrorMessage = builder.parseErrorMessage;
        this.initStatus = builder.initStatus;
        this.initErrorMessage = builder.initErrorMessage;
        this.initTime = builder.initTime;
        this.downloadStatus = builder.downloadStatus;
        this.downloadErrorMessage = builder.downloadErrorMessage;
        this.downloadTime = builder.downloadTime;
        this.bundleLoadStatus = builder.bundleLoadStatus;
        this.bundleLoadErrorMessage = builder.bundleLoadErrorMessage;
        this.bundleLoadTime = builder.bundleLoadTime;
        this.requestStatus = builder.requestStatus;
        this.requestErrorMessage = builder.requestErrorMessage;
        this.requestTime = builder.requestTime;
        this.renderTime = builder.renderTime;
        this.t1 = builder.t1;
        this.t2 = builder.t2;
        this.t3 = builder.t3;
        this.log = builder.log;
        this.params = builder.params;
        this.exception = builder.exception;
        this.business = builder.business;
        this.biz = builder.biz;
        this.tag = builder.tag;
        this.msg = builder.msg;
        this.paramMap = builder.paramMap;
        this.throwable = builder.throwable;
    }

    /**
     * Mutable holder that mirrors ArkEventUploadInfo field for field. The ArkEventUploadInfo
     * constructor reads its public fields directly.
     */
    public final static class Builder implements Serializable {
        public static final long serialVersionUID = 259162235830338191L;
        public String dynamicType;
        public String appKpn;
        public String appVersion;
        public String platform;
        public String sdkVersion;
        public String bundleId;
        public String bundleVersion;
        public String containerType;
        public String bizName;
        public boolean degradeKrn;
        public String componentName;
        public String fallbackUrl;
        public int parseStatus;
        public String parseErrorMessage;
        public int initStatus;
        public String initErrorMessage;
        public int initTime;
        public int downloadStatus;
        public String downloadErrorMessage;
        public int downloadTime;
        public int bundleLoadStatus;
        public String bundleLoadErrorMessage;
        public int bundleLoadTime;
        public int requestStatus;
        public String requestErrorMessage;
        public int requestTime;
        public int renderTime;
        public int t1;
        public int t2;
        public int t3;
        public Map log;
        public Map params;
        public String exception;
        public String business;
        public String biz;
        public String tag;
        public String msg;
        public Map paramMap;
        public String throwable;

        /**
         * bundleId is the only constructor argument. dynamicType "ARK", platform "android" and
         * bizName "KDS-ARK" are preset and can be replaced by their setters; for example,
         * bizName("X") replaces "KDS-ARK".
         */
        public Builder(String bundleId) {
            this.bundleId = bundleId;
            this.dynamicType = "ARK";
            this.platform = "android";
            this.bizName = "KDS-ARK";
        }

        /**
         * Each setter stores its argument as given, with no null or range check, and returns this
         * so calls chain, e.g. new Builder(id).appKpn(k).appVersion(v).build().
         */
        public Builder appKpn(String val) {
            this.appKpn = val;
            return this;
        }

        public Builder appVersion(String val) {
            this.appVersion = val;
            return this;
        }

        public Builder biz(String val) {
            this.biz = val;
            return this;
        }

        public Builder bizName(String val) {
            this.bizName = val;
            return this;
        }

        /**
         * Unless the patch hook returns a replacement, each call makes a new record from the
         * Builder's current values, so the Builder can be changed and built again without
         * affecting records already built.
         */
        public ArkEventUploadInfo build() {
            Object patchResult = PatchProxy
                .apply(null, this, Builder.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return (ArkEventUploadInfo) patchResult;
            }
            return new ArkEventUploadInfo(this);
        }

        /**
         * Replaces the bundleId given to the constructor.
         */
        public Builder bundleId(String val) {
            this.bundleId = val;
            return this;
        }

        public Builder bundleLoadErrorMessage(String val) {
            this.bundleLoadErrorMessage = val;
            return this;
        }

        public Builder bundleLoadStatus(int val) {
            this.bundleLoadStatus = val;
            return this;
        }

        public Builder bundleLoadTime(int val) {
            this.bundleLoadTime = val;
            return this;
        }

        public Builder bundleVersion(String val) {
            this.bundleVersion = val;
            return this;
        }

        public Builder business(String val) {
            this.business = val;
            return this;
        }

        public Builder componentName(String val) {
            this.componentName = val;
            return this;
        }

        public Builder containerType(String val) {
            this.containerType = val;
            return this;
        }

        /**
         * If never called, the built record keeps false.
         */
        public Builder degradeKrn(boolean val) {
            this.degradeKrn = val;
            return this;
        }

        public Builder downloadErrorMessage(String val) {
            this.downloadErrorMessage = val;
            return this;
        }

        public Builder downloadStatus(int val) {
            this.downloadStatus = val;
            return this;
        }

        public Builder downloadTime(int val) {
            this.downloadTime = val;
            return this;
        }

        /**
         * Replaces the preset "ARK" value.
         */
        public Builder dynamicType(String val) {
            this.dynamicType = val;
            return this;
        }

        public Builder exception(String val) {
            this.exception = val;
            return this;
        }

        public Builder fallbackUrl(String val) {
            this.fallbackUrl = val;
            return this;
        }

        public Builder initErrorMessage(String val) {
            this.initErrorMessage = val;
            return this;
        }

        public Builder initStatus(int val) {
            this.initStatus = val;
            return this;
        }

        public Builder initTime(int val) {
            this.initTime = val;
            return this;
        }

        /**
         * Stores the map reference itself, which the built record then shares.
         */
        public Builder log(Map val) {
            this.log = val;
            return this;
        }

        public Builder msg(String val) {
            this.msg = val;
            return this;
        }

        public Builder paramMap(Map val) {
            this.paramMap = val;
            return this;
        }

        public Builder params(Map val) {
            this.params = val;
            return this;
        }

        public Builder parseErrorMessage(String val) {
            this.parseErrorMessage = val;
            return this;
        }

        public Builder parseStatus(int val) {
            this.parseStatus = val;
            return this;
        }

        /**
         * Replaces the preset "android" value.
         */
        public Builder platform(String val) {
            this.platform = val;
            return this;
        }

        public Builder renderTime(int val) {
            this.renderTime = val;
            return this;
        }

        public Builder requestErrorMessage(String val) {
            this.requestErrorMessage = val;
            return this;
        }

        public Builder requestStatus(int val) {
            this.requestStatus = val;
            return this;
        }

        public Builder requestTime(int val) {
            this.requestTime = val;
            return this;
        }

        public Builder sdkVersion(String val) {
            this.sdkVersion = val;
            return this;
        }

        public Builder t1(int val) {
            this.t1 = val;
            return this;
        }

        public Builder t2(int val) {
            this.t2 = val;
            return this;
        }

        public Builder t3(int val) {
            this.t3 = val;
            return this;
        }

        public Builder tag(String val) {
            this.tag = val;
            return this;
        }

        public Builder throwable(String val) {
            this.throwable = val;
            return this;
        }
    }
}
