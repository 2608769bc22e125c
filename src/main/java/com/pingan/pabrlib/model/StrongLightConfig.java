/*
 * Parcelable settings whose fields start filled in: sample interval 3, retry count 2, threshold
 * 0.8 and two preset message texts. The Parcel constructor and writeToParcel copy all five, and
 * CREATOR rebuilds instances.
 */
package com.pingan.pabrlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/** Strong light (glare) check: sampling, retries and its messages. */
public class StrongLightConfig implements Parcelable {
    public int sampleInterval = 3;
    public int lightDetectRetry = 2;
    public String lightTooStrongMsg = "光线过强，请调整环境后重试";
    public String overNumTips = "光线过强，请更换环境后再试";
    public float threshold = 0.8f;

    public StrongLightConfig() {
    }

    /**
     * The read order int, int, string, string, float mirrors writeToParcel. Swapping the two ints
     * or the two strings on one side would still parse without error, but it would exchange the
     * interval with the retry count, or the two messages.
     */
    protected StrongLightConfig(Parcel in) {
        sampleInterval = in.readInt();
        lightDetectRetry = in.readInt();
        lightTooStrongMsg = in.readString();
        overNumTips = in.readString();
        threshold = in.readFloat();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sampleInterval);
        dest.writeInt(lightDetectRetry);
        dest.writeString(lightTooStrongMsg);
        dest.writeString(overNumTips);
        dest.writeFloat(threshold);
    }

    public static final Creator<StrongLightConfig> CREATOR = new Creator<StrongLightConfig>() {
        @Override
        public StrongLightConfig createFromParcel(Parcel in) {
            return new StrongLightConfig(in);
        }

        @Override
        public StrongLightConfig[] newArray(int size) {
            return new StrongLightConfig[size];
        }
    };
}
