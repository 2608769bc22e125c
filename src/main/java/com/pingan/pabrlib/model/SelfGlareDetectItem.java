/*
 * A DetectItem that configures the glare check. It holds face-size thresholds with spoken prompts,
 * an upload retry count, a colour list, and nested environment-light, strong-light and front-face
 * configs. Field initializers supply the defaults used by the no-argument constructor. The Parcel
 * constructor overwrites all nine fields in a fixed order, which writeToParcel has to match.
 */
package com.pingan.pabrlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SelfGlareDetectItem extends DetectItem implements Parcelable {
    //脸太大的警告默认阈值为0.8
    public float faceTooLarge = 0.8f;
    //脸太大的语音提示默认为："请稍微远离镜头"
    public String faceTooLargeMsg = "请稍微远离镜头";
    //脸太小的警告默认阈值为0.2
    public float faceTooSmall = 0.2f;
    //脸太小的语音提示默认为："请稍微靠近镜头"
    public String faceTooSmallMsg = "请稍微靠近镜头";

    //视频文件失败后重传次数，默认3次
    public int uploadRetry = 3;

    /**
     * By default the list holds four Colours entries, each built with the second argument 200. It
     * is an anonymous ArrayList subclass that keeps a reference to this item.
     */
    public List<Colours> colours = new ArrayList<Colours>() {{
        add(new Colours("#ffffff", 200));
        add(new Colours("#ff0000", 200));
        add(new Colours("#00ff00", 200));
        add(new Colours("#0000ff", 200));
    }};

    //环境光检测参数配置
    public EnvLightDetectItem envLight;

    //强光检测参数
    public StrongLightConfig strongLightConfig;

    //前置
    public FrontFaceDetectConfig frontFaceDetectConfig;

    @Override
    public native String getDetectName();

    @Override
    public native String getName();

    @Override
    public native String toString();

    public SelfGlareDetectItem() {
    }

    @Override
    public native int describeContents();

    @Override
    public native void writeToParcel(Parcel dest, int flags);

    /**
     * Field initializers run before this body, so the defaults are first assigned and then
     * replaced. A null list or nested object that was written comes back null rather than as the
     * default.
     */
    public SelfGlareDetectItem(Parcel in) {
        faceTooLarge = in.readFloat();
        faceTooLargeMsg = in.readString();
        faceTooSmall = in.readFloat();
        faceTooSmallMsg = in.readString();
        uploadRetry = in.readInt();
        colours = in.createTypedArrayList(Colours.CREATOR);
        envLight = in.readParcelable(EnvLightDetectItem.class.getClassLoader());
        strongLightConfig = in.readParcelable(StrongLightConfig.class.getClassLoader());
        frontFaceDetectConfig = in.readParcelable(FrontFaceDetectConfig.class.getClassLoader());
    }

    public static final Creator<SelfGlareDetectItem> CREATOR = new Creator<SelfGlareDetectItem>() {
        @Override
        public SelfGlareDetectItem createFromParcel(Parcel in) {
            return new SelfGlareDetectItem(in);
        }

        @Override
        public SelfGlareDetectItem[] newArray(int size) {
            return new SelfGlareDetectItem[size];
        }
    };
}
