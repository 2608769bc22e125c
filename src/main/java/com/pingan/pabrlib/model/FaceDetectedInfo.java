package com.pingan.pabrlib.model;

/** What a finished detection step reports: its name, how long it took and its files. */
public class FaceDetectedInfo {
    public String name;
    public long duration;
    public String wefileId;
    public String secretKey;

    public FaceDetectedInfo() {
    }

    public FaceDetectedInfo(String name, long duration) {
        this.name = name;
        this.duration = duration;
    }

    public String getName() {
        return name;
    }
}
