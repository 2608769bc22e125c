/*
 * Describes one image to share, either a local file or a remote URL with optional fallback URLs,
 * and turns it into a local file on demand. The static create methods set mIsLocalImage and then
 * set either mFile/mFileUri or mUrl/mUrlList. After construction, setFile keeps mFile and mFileUri
 * in step. For a remote image, getLocalImageFile fetches the file through ShareHelper on the io
 * scheduler and caches it with setFile, so later calls reuse it; getLocalImageFileSync blocks on
 * that same stream. Each method first asks PatchProxy for a replacement result and returns it
 * whenever it is not the PatchProxyResult.class sentinel.
 */
package com.kwai.middleware.sharekit.model;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.sharekit.ShareHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import util.Preconditions2;
import util.StringUtils2;

/**
 * 分享图片对象
 */
public class ShareImage implements Serializable {
    public static final long serialVersionUID = -2519847544024713579L;

    // 对于本地的文件，存储本地文件路径
    public File mFile;
    /**
     * Transient, so serialization does not write it; readObject rebuilds it from mFile.
     */
    public transient Uri mFileUri;
    // 远程图片地址
    public String mUrl;
    /**
     * Set only by the constructor. It picks the branch that getLocalImageFile takes.
     */
    public boolean mIsLocalImage;
    /**
     * Fallback URLs for a remote image. It starts as an empty list rather than null, and only
     * createRemote fills it, and only when given a non-empty list.
     */
    public List<String> mUrlList = new ArrayList<>();

    public ShareImage(boolean isLocalImage) {
        mIsLocalImage = isLocalImage;
    }

    /**
     * Runs during deserialization. After the default fields are read, it derives mFileUri from
     * mFile so the transient field matches again; when there is no file, mFileUri stays null.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (mFile != null) {
            mFileUri = Uri.fromFile(mFile);
        }
    }

    /**
     * 使用本地文件名创建ShareImage
     * @param fileName 要分享的本地图片文件名
     */
    public static ShareImage createLocal(@NonNull String fileName) {
        Object result = PatchProxy.applyOneRefs(fileName, null, ShareImage.class, "1");
        if (result != PatchProxyResult.class) {
            return (ShareImage) result;
        }
        // The explicit null check runs only in debug mode. Otherwise a null name reaches new
        // File(String), which throws NullPointerException.
        if (Azeroth.get().isDebugMode()) {
            Preconditions2.checkNotNull(fileName, "ShareImage createLocal fileName cannot be null");
        }
        return createLocal(new File(fileName));
    }

    /**
     * 使用本地文件路径创建ShareImage
     * @param file 要分享的本地图片文件
     */
    public static ShareImage createLocal(@NonNull File file) {
        Object result = PatchProxy.applyOneRefs(file, null, ShareImage.class, "2");
        if (result != PatchProxyResult.class) {
            return (ShareImage) result;
        }
        if (Azeroth.get().isDebugMode()) {
            Preconditions2.checkNotNull(file, "ShareImage createLocal file cannot be null");
        }
        ShareImage shareImage = new ShareImage(true);
        shareImage.mFile = file;
        shareImage.mFileUri = Uri.fromFile(file);
        return shareImage;
    }

    /**
     * 创建远程图片
     * @param url 远程图片地址
     */
    public static ShareImage createRemote(@NonNull String url) {
        Object result = PatchProxy.applyOneRefs(url, null, ShareImage.class, "3");
        if (result != PatchProxyResult.class) {
            return (ShareImage) result;
        }
        return createRemote(null, url);
    }

    /**
     * 创建远程图片
     * @param url 远程图片地址
     * @param urlList 备选远程图片地址
     */
    public static ShareImage createRemote(@Nullable List<String> urlList,
            @NonNull String url) {
        Object result = PatchProxy.applyTwoRefs(urlList, url, null, ShareImage.class, "4");
        if (result != PatchProxyResult.class) {
            return (ShareImage) result;
        }
        // Unlike createLocal, this null check runs in every build mode.
        Preconditions2.checkNotNull(url, "ShareImage createLocal fileName cannot be null");
        ShareImage shareImage = new ShareImage(false);
        shareImage.mUrl = url;
        // The elements are copied into the instance's own mUrlList, so later changes to the
        // caller's list do not affect it. A null or empty list leaves mUrlList empty.
        if (urlList != null && !urlList.isEmpty()) {
            shareImage.mUrlList.addAll(urlList);
        }
        return shareImage;
    }

    @WorkerThread
    public void copyFileToSdcard() {
        if (PatchProxy.applyVoid(null, this, ShareImage.class, "8")) {
            return;
        }
        // Replaces the current file with whatever ShareHelper.ensureAccessibleFile returns for it.
        // Going through setFile also updates mFileUri.
        setFile(ShareHelper.ensureAccessibleFile(mFile));
    }

    /**
     * 获取本地文件
     */
    public File getFile() {
        return mFile;
    }

    public String getFilePath() {
        Object result = PatchProxy.apply(null, this, ShareImage.class, "7");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Returns an empty string instead of null when no file has been set, for example on a
        // remote image that was never fetched.
        return mFile != null ? mFile.getAbsolutePath() : "";
    }

    /**
     * Sets mFile and mFileUri together. Being final, subclasses cannot change this pairing, and
     * every file change in this class goes through here.
     */
    public final void setFile(File file) {
        if (PatchProxy.applyVoidOneRefs(file, this, ShareImage.class, "6")) {
            return;
        }
        mFile = file;
        mFileUri = Uri.fromFile(file);
    }

    /**
     * 获取本地文件Uri
     */
    public Uri getFileUri() {
        return mFileUri;
    }

    public String getUrl() {
        Object result = PatchProxy.apply(null, this, ShareImage.class, "5");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // A local image has no URL, so a null mUrl is returned as an empty string.
        return StringUtils2.nullToEmpty(mUrl);
    }

    public boolean isLocalImage() {
        return mIsLocalImage;
    }

    @Nullable
    public List<String> getUrlList() {
        return mUrlList;
    }

    /**
     * 获取本地img文件，后台线程调用
     */
    @WorkerThread
    public File getLocalImageFileSync(Map<String, Object> extraMap) {
        Object result = PatchProxy.applyOneRefs(extraMap, this, ShareImage.class, "9");
        if (result != PatchProxyResult.class) {
            return (File) result;
        }
        // blockingFirst waits on the calling thread for the io-scheduler result. It rethrows any
        // error from the callable, such as the FileNotFoundException raised when a remote image
        // could not be fetched.
        File localFile = getLocalImageFile(extraMap).blockingFirst();
        // The callable returns local images without checking that the file exists, so a missing
        // local file is rejected here.
        if (localFile == null || !localFile.exists()) {
            throw new IllegalArgumentException("shareImage localFile cannot be null or not exists");
        }
        return localFile;
    }

    public Observable<File> getLocalImageFile(Map<String, Object> extraMap) {
        Object result = PatchProxy.applyOneRefs(extraMap, this, ShareImage.class, "10");
        if (result != PatchProxyResult.class) {
            return (Observable<File>) result;
        }
        // fromCallable defers all the work until subscription, and subscribeOn moves that work
        // onto the io scheduler.
        return Observable.fromCallable(() -> {
            if (!isLocalImage()) {
                // A file cached by an earlier fetch is reused if it still exists on disk, which
                // skips the ShareHelper lookup.
                if (getFile() != null && getFile().exists()) {
                    return getFile();
                } else {
                    File localImageFile = ShareHelper.getShareImageFile(this, extraMap);
                    if (localImageFile != null && localImageFile.exists()) {
                        // Caching the fetched file through setFile lets the next call take the
                        // shortcut above.
                        setFile(localImageFile);
                        return localImageFile;
                    }
                    throw new FileNotFoundException();
                }
            } else {
                return getFile();
            }
        }).subscribeOn(Schedulers.io());
    }
}
