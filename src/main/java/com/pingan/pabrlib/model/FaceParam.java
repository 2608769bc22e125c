/*
 * Collects caller options for a face capture session: a capture timeout, display flags kept as
 * strings, user and channel identifiers, an agreement model and ID-card scan settings. A few plain
 * accessors are written in Java, while the flag checks such as needAuth and needReturnFaceImage
 * are native. setIDCardAttr does not store the card on this object; it stores it in the
 * IDCardInfoHolder singleton. The Parcel constructor restores eleven fields in a fixed order,
 * which the native writeToParcel has to match.
 */
package com.pingan.pabrlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pingan.pabrlib.helper.IDCardInfoHolder;

public class FaceParam implements Parcelable {
    public String businessName;
    /**
     * 抓拍时间 默认为无限制
     */
    public int catchTimeOutNum = Integer.MAX_VALUE;
    /**
     * 是否显示引导页
     */
    public String showGuidePage;
    /**
     * 使用者姓名
     */
    public String userName;

    /**
     * 环境 online/ uat ...
     */
    public String env = "";

    public String authAgreementUrl;//相机权限声明页面的 url

    /**
     * 是否要返回人脸图片
     */
    public String needReturnFaceImage;

    /**
     * 渠道号，申请 appId 的标识
     */
    public String channel;

    /**
     * 场景码（申请 appId 的标识）
     */
    public String sceneCode;

    /**
     * 用户标识
     */
    public String userId;

    /**
     * 用户终端
     */
    public String userType;

    /**
     * UserAgent
     */
    public String userAgent;

    /**
     * 引导页协议提示
     */
    public AgreementModel agreementModel;

    /**
     * 是否先扫描身份证再检测
     */
    public boolean autoCompareIDCard;

    /**
     * 身份证扫描超时时间（毫秒）
     */
    public long idCardTimeout;

    public boolean isAutoCompareIDCard() {
        return autoCompareIDCard;
    }

    public long getIDCardTimeout() {
        return idCardTimeout;
    }

    /**
     * Keeps the scanned card for the steps after detection (manual review reads it from
     * IDCardInfoHolder).
     */
    public void setIDCardAttr(IDCardInfo idCardInfo) {
        // This assignment replaces any card the singleton held before, and passing null clears it.
        IDCardInfoHolder.getInstance().idCardInfo = idCardInfo;
    }

    public AgreementModel getAgreementModel() {
        return agreementModel;
    }

    /**
     * 是否需要权限弹框页面
     */
    public native boolean needAuth();

    public native String getSceneCode();

    /**
     * 是否需要返回人脸图片
     */
    public native boolean needReturnFaceImage();

    public native boolean isSuitableAging();

    public native String toString();

    public native int describeContents();

    public native void writeToParcel(Parcel dest, int flags);

    public FaceParam(Parcel in) {
        // One int is read first, followed by ten strings. A new field must be added at the same
        // position here and in writeToParcel.
        catchTimeOutNum = in.readInt();
        showGuidePage = in.readString();
        userName = in.readString();
        env = in.readString();
        needReturnFaceImage = in.readString();
        channel = in.readString();
        sceneCode = in.readString();
        userId = in.readString();
        userType = in.readString();
        userAgent = in.readString();
        authAgreementUrl = in.readString();
    }

    public FaceParam() {
    }

    public static final Parcelable.Creator<FaceParam> CREATOR = new Parcelable.Creator<FaceParam>() {
        public FaceParam createFromParcel(Parcel source) {
            return new FaceParam(source);
        }

        public FaceParam[] newArray(int size) {
            return new FaceParam[size];
        }
    };
}
