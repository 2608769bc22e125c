/*
 * Groups a WeFile, a list of DetectItem and a KjFaceDetectorConfig. Each constructor fills a
 * different subset, and fields it does not set stay null. The Parcel constructor reads the WeFile,
 * the list and the detector config, in that order.
 */
package com.pingan.pabrlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FaceDetectConfig implements Parcelable {

    public WeFile wefile;

    public List<DetectItem> detects;

    public KjFaceDetectorConfig detectorConfig;

    public FaceDetectConfig(SelfGlareDetectItem emotion, WeFile wefile) {
        this.wefile = wefile;
        // The double-brace form creates an anonymous ArrayList subclass with capacity 1 that holds
        // the single item. As an inner class, it keeps a reference to this FaceDetectConfig.
        detects = new ArrayList<DetectItem>(1) {{
            add(emotion);
        }};
    }

    public FaceDetectConfig(WeFile wefile, KjFaceDetectorConfig detectorConfig) {
        this.wefile = wefile;
        this.detectorConfig = detectorConfig;
        // The list starts empty rather than null, so callers can add items to it.
        detects = new ArrayList<>();
    }

    public FaceDetectConfig(DetectItem detect) {
        detects = new ArrayList<DetectItem>(1) {{
            add(detect);
        }};
    }

    public FaceDetectConfig(Parcel in) {
        wefile = in.readParcelable(WeFile.class.getClassLoader());
        detects = new ArrayList<>();
        // readList appends into the list created just above, loading the items with DetectItem's
        // class loader.
        in.readList(detects, DetectItem.class.getClassLoader());
        detectorConfig = in.readParcelable(KjFaceDetectorConfig.class.getClassLoader());
    }
    public native int describeContents();
    public native void writeToParcel(Parcel dest, int flags);
    public static final Parcelable.Creator<FaceDetectConfig> CREATOR = new Parcelable.Creator<FaceDetectConfig>() {
        public FaceDetectConfig createFromParcel(Parcel source) {
            return new FaceDetectConfig(source);
        }
        public FaceDetectConfig[] newArray(int size) {
            return new FaceDetectConfig[size];
        }
    };
}
