/*
 * Models a video message whose wire content is a serialized MessageProto.Video holding the video
 * URI, cover URI, type, size and duration. Built from Uri objects, it fills and serializes the
 * Video at once; built from strings, it stores plain fields until preProcessBeforeUpload builds
 * the Video; it can also be built from stored IMessageData. The getters read mVideo when it exists
 * and fall back to the plain fields otherwise. For upload, local files are registered in mFiles
 * under KEY_VIDEO and KEY_COVER, and uploadFinished routes each result back by key, re-serializing
 * the content after each change.
 */
package com.kwai.imsdk.msg;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.nano.MessageProto;
import com.kwai.imsdk.annotation.Default;
import com.kwai.imsdk.internal.KwaiIMManagerInternal;
import com.kwai.imsdk.internal.MultiFileMsg;
import com.kwai.imsdk.internal.ResourceConfigManager;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.internal.uri.KSUri;
import com.kwai.imsdk.internal.util.Optional;
import com.kwai.middleware.skywalker.utils.FileTypeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import logging.Logger2;

public class VideoMsg extends MultiFileMsg {
    /**
     * Plain-field values used only while mVideo is null; once a Video exists, the getters ignore
     * them.
     */
    public String mCoverUri;
    public String mType;
    public int mWidth;
    public int mHeight;
    public int mDuration;

    /**
     * Parsed or built payload; each setter that changes it re-serializes it into the content bytes
     * so the two stay in step.
     */
    public MessageProto.Video mVideo;

    /**
     * These serve as mFiles keys and as the keys uploadFinished matches to route a result to the
     * video or cover field.
     */
    public static String KEY_VIDEO = "_video";
    public static String KEY_COVER = "_cover";

    @Default
    public VideoMsg(int seq,
                    String target,
                    String uploadUri,
                    String coverUri,
                    String type,
                    int width,
                    int height,
                    int duration) {
        // With String arguments the null resolves to the String overload, not the Uri one, so this
        // path stores plain fields and builds no Video yet.
        this(seq, target, uploadUri, coverUri, type, width, height, duration, null);
    }

    public VideoMsg(int seq,
                    String target,
                    @NonNull Uri uploadUri,
                    @NonNull Uri coverUri,
                    String type,
                    int width,
                    int height,
                    int duration,
                    byte[] content) {
        super(seq, target, uploadUri.toString(), content);
        setMsgType(4);
        // Keeps a Video already present when the superclass constructor returns, and otherwise
        // starts a new one.
        if (mVideo == null) {
            mVideo = new MessageProto.Video();
        }
        // Empty strings are not copied into the Video, so those fields keep their defaults.
        if (!TextUtils.isEmpty(uploadUri.toString())) {
            mVideo.uri = uploadUri.toString();
        }
        if (coverUri != null && !TextUtils.isEmpty(coverUri.toString())) {
            mVideo.coverUri = coverUri.toString();
        }
        if (!TextUtils.isEmpty(type)) {
            mVideo.type = type;
        }
        mVideo.width = width;
        mVideo.height = height;
        mVideo.duration = duration;

        // The plain fields mirror the Video, with type normalized to "", so the getters' fallback
        // would agree with it.
        mType = TextUtils.isEmpty(type) ? "" : type;
        mWidth = width;
        mHeight = height;
        mDuration = duration;

        // Serializing last makes the content bytes match the Video just filled.
        this.setContentBytes(MessageNano.toByteArray(mVideo));
    }

    public VideoMsg(int seq,
                    String target,
                    String uploadUri,
                    String coverUri,
                    String type,
                    int width,
                    int height,
                    int duration,
                    byte[] content) {
        super(seq, target, uploadUri, content);
        setMsgType(4);
        // Only plain fields are filled here; preProcessBeforeUpload later turns them into a Video.
        mCoverUri = coverUri;
        mType = type;
        mWidth = width;
        mHeight = height;
        mDuration = duration;
    }

    public VideoMsg(IMessageData data) {
        super(data);
    }

    @Override
    public String getName() {
        return "imsdk_video_msg";
    }

    @Override
    public String getSummary() {
        return KwaiIMManagerInternal.getInstance(getSubBiz()).getSummary(this);
    }

    @Override
    public void handleContent(byte[] content) {
        try {
            // On a parse failure the exception is only logged, and mVideo keeps its previous
            // value.
            mVideo = MessageProto.Video.parseFrom(content);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void preProcessBeforeUpload() {
        MessageProto.Video video = new MessageProto.Video();
        // Clearing first lets buildUploadUri register a fresh set of files for this upload.
        mFiles.clear();
        // A local path is registered in mFiles and rewritten to a file URI, while any other URI is
        // kept as given.
        video.uri = Optional.of(buildUploadUri(KEY_VIDEO, getUploadFile())).or("");
        video.coverUri = Optional.of(buildUploadUri(KEY_COVER, getCoverUri())).or("");
        // These are read before mVideo is replaced, so they come from the old Video if one exists
        // and otherwise from the constructor fields; assigning mVideo earlier would make them read
        // the new Video's defaults.
        video.width = getWidth();
        video.height = getHeight();
        video.duration = getDuration();
        // Without an explicit type, the type is derived from the upload file name through
        // FileTypeUtils.
        video.type = TextUtils.isEmpty(mType) ? FileTypeUtils.getFileType(mUploadFileName) : mType;
        mVideo = video;
        setContentBytes(MessageNano.toByteArray(video));
    }

    public int getWidth() {
        // Example: after the String constructor with width 640, mVideo is null and this returns
        // 640; after preProcessBeforeUpload the Video holds 640 too.
        return mVideo != null ? mVideo.width : mWidth;
    }

    public int getHeight() {
        return mVideo != null ? mVideo.height : mHeight;
    }

    public int getDuration() {
        return mVideo != null ? mVideo.duration : mDuration;
    }

    public String getType() {
        return mVideo != null ? mVideo.type : mType;
    }

    public String getCoverUri() {
        return mVideo != null ? mVideo.coverUri : mCoverUri;
    }

    public List<String> getOriginCoverUrl() {
        return getOriginUrl(getCoverUri());
    }

    public final List<String> getOriginUrl(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return Collections.emptyList();
        }
        if (!uri.startsWith("ks://")) {
            return Collections.singletonList(uri);
        }
        return KwaiIMManagerInternal.getInstance(getSubBiz()).getResourceOriginUrl(new KSUri(uri));
    }

    public List<String> getOriginVideoUrl() {
        return getOriginUrl(getUploadUri());
    }

    public void setCoverUri(String coverUri) {
        // With no Video yet this does nothing, so a cover set before preProcessBeforeUpload is not
        // kept.
        if (mVideo != null) {
            mVideo.coverUri = coverUri;
            this.setContentBytes(MessageNano.toByteArray(mVideo));
        }
    }

    @Override
    public void setUploadUri(String uploadUri, long contentLength) {
        // Like setCoverUri, this is a no-op until a Video exists; otherwise it stores the URI and
        // length and re-serializes.
        if (mVideo != null) {
            mVideo.uri = uploadUri;
            mVideo.contentLength = contentLength;
            setContentBytes(MessageNano.toByteArray(mVideo));
        }
    }

    @Override
    public void uploadFinished(String key, String result, long contentLength) {
        // Results are routed by upload key; an unknown key is only logged and its result is
        // dropped.
        if (TextUtils.equals(key, KEY_COVER)) {
            setCoverUri(result);
        } else if (TextUtils.equals(key, KEY_VIDEO)) {
            setUploadUri(result, contentLength);
        } else {
            Logger2.logMessage("path key not support.");
        }
    }

    @Override
    public String getUploadUri() {
        // Returns null while no Video exists, even when the String constructor was given an upload
        // URI.
        return mVideo != null ? mVideo.uri : null;
    }

    @NonNull
    @Override
    public List<String> getUploadKsUriList() {
        List<String> ksUriList = new ArrayList<>();
        // Both entries are added even when null or empty, always in the order video then cover.
        ksUriList.add(getUploadUri());
        ksUriList.add(getCoverUri());
        return ksUriList;
    }

    @NonNull
    @Override
    public Map<String, File> getUploadFiles() {
        // Files are registered only when mFiles is empty, so a map already filled by
        // preProcessBeforeUpload is returned as is; buildUploadUri's returned URI is discarded
        // here because only its registration matters.
        if (mFiles.isEmpty()) {
            if (getUploadUri() != null) {
                buildUploadUri(KEY_VIDEO, getUploadUri());
            }
            if (getCoverUri() != null) {
                buildUploadUri(KEY_COVER, getCoverUri());
            }
        }
        return mFiles;
    }

    public final String buildUploadUri(String key, String path) {
        // For a path ResourceConfigManager treats as a file, the path part of the parsed Uri goes
        // through fileCheck and is stored in mFiles under key, replacing any earlier entry for
        // that key, and is returned as a file-scheme URI; any other path comes back unchanged and
        // registers nothing.
        if (ResourceConfigManager.isFile(path)) {
            String filePath = Uri.parse(path).getPath();
            fileCheck(filePath);
            File file = new File(filePath);
            mFiles.put(key, file);
            return Uri.fromFile(file).toString();
        } else {
            return path;
        }
    }

}
