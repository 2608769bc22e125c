package com.kuaishou.merchant.core.webview.bridge.jsmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The images a page picked: result 1 on success, 0 with a message on failure. */
public class JsSelectImageResult implements Serializable {

    /** 1 unless set: the pickers build their success answer with the no-argument constructor. */
    @SerializedName("result")
    public int mResult = 1;

    @SerializedName("error_msg")
    public String mMessage;

    @SerializedName("imageDatas")
    public List<ImageData> mImageDatas;

    public JsSelectImageResult() {
    }

    public JsSelectImageResult(int result) {
        mResult = result;
    }

    /**
     * One picked image after compression. Kotlin callers reach the fields through the m-named
     * accessors (mWidth, mFilePath, ...).
     */
    public static class ImageData implements Serializable {
        @SerializedName("width")
        public int width;
        @SerializedName("height")
        public int height;
        /** The compressed file. */
        @SerializedName("filePath")
        public String path;
        /** The file the user picked. */
        @SerializedName("originFilePath")
        public String originalPath;
        @SerializedName("formattedPath")
        public String formattedPath;
        @SerializedName("fileData")
        public String fileData;
        @SerializedName("fileType")
        public String fileType;
        @SerializedName("base64Image")
        public String base64Image;
        /** The path the page asked for, so it can match each output to its input. */
        @SerializedName("tag")
        public String tag;
        @SerializedName("mimeType")
        public String mimeType;
        /** Size of the output file in bytes. */
        @SerializedName("size")
        public long size;

        public int getMWidth() {
            return width;
        }

        public void setMWidth(int value) {
            width = value;
        }

        public int getMHeight() {
            return height;
        }

        public void setMHeight(int value) {
            height = value;
        }

        public String getMFilePath() {
            return path;
        }

        public void setMFilePath(String value) {
            path = value;
        }

        public String getMOriginFilePath() {
            return originalPath;
        }

        public void setMOriginFilePath(String value) {
            originalPath = value;
        }

        public String getMFileType() {
            return fileType;
        }

        public void setMFileType(String value) {
            fileType = value;
        }

        public String getMBase64Image() {
            return base64Image;
        }

        public void setMBase64Image(String value) {
            base64Image = value;
        }
    }
}
