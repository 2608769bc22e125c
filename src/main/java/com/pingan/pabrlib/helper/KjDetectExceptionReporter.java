/*
 * Turns the frames of a failed liveness attempt into sampled JPEG files, zips the folder, deletes
 * the JPEGs and hands the zip to the native upload. The constructor takes the frame cap and retry
 * limit from an ActionErrorImgConfigBean and gets clients from ClientsFactory. uploadErrFrame
 * stores the error code, motion id and duration in fields that the upload callback later reads
 * into its report. deleteFile removes the zip once a response arrives.
 */
package com.pingan.pabrlib.helper;

import android.graphics.Bitmap;

import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.pabrlib.http.clients.BaseClients;
import com.pingan.pabrlib.http.clients.ClientsFactory;
import com.pingan.pabrlib.model.ActionConfig;
import com.pingan.pabrlib.model.WeFile;
import com.pingan.pabrlib.util.BitmapUtil;
import com.pingan.pabrlib.util.FileUtils;
import com.pingan.pabrlib.util.Log;

import java.io.File;
import java.util.List;

import okhttp3.Call;

/**
 * KJ 捕获异常图片上传
 * 1. 生成姿态异常帧序列图 (失败帧)
 * 2. 前置检查帧数量是否满足配置文件的要求、帧list不能为空
 * 3. 过滤帧数据为空的帧
 * 4. 选取的帧 到 生成图片、存入指定目录
 * 5. 压缩zip、上传服务器
 */
public class KjDetectExceptionReporter {
    public static final String TAG = KjDetectExceptionReporter.class.getName();
    public BaseClients clients;
    public Call call;
    public String url;
    public String key;
    public long duration;
    public String detectMotion;
    public String failCode;

    public WeFile weFile;
    public String zipPath;

    //最大上传图像帧数
    public int uploadFrameNum;
    //最大上传次数，加上第一次
    public int maxUploadCount;

    public KjDetectExceptionReporter(ActionConfig.ActionErrorImgConfigBean config, WeFile weFile) {
        this.clients = ClientsFactory.getBusinessClients();
        this.weFile = weFile;
        this.uploadFrameNum = config.uploadRange;
        // For example, uploadRetry 2 gives 3 attempts in total.
        this.maxUploadCount = config.uploadRetry + 1;
    }

    /**
     * 生成姿态异常帧序列图，上传服务器
     *
     * @param errorCode       错误码
     * @param srcFrameList    获取到所有帧的集合
     * @param duration        执行的时长
     * @param involveRandomId 随机动作编号
     */
    public void uploadErrFrame(int errorCode, List<PaFaceDetectFrame> srcFrameList,
                               long duration, int involveRandomId) {
        // A cap of zero or less, or an empty list, writes no files. This check also keeps the
        // division below from dividing by zero.
        if (uploadFrameNum <= 0 || srcFrameList == null || srcFrameList.size() <= 0) {
            return;
        }
        Log.d(TAG, " frame list: " + srcFrameList.size());

        this.duration = duration;
        this.failCode = String.valueOf(errorCode);
        this.detectMotion = String.valueOf(involveRandomId);

        // Codes 3001 to 3005 pick a named prefix, and any other code falls back to video_error_.
        // For example, 3003 gives names starting with video_tracking_error_3003_.
        String actionName;
        if (errorCode == 3004) {
            actionName = "video_action_error_";
        } else if (errorCode == 3003) {
            actionName = "video_tracking_error_";
        } else if (errorCode == 3002) {
            actionName = "video_aurora_error_";
        } else if (errorCode == 3001) {
            actionName = "video_live_error_";
        } else if (errorCode == 3005) {
            actionName = "video_splice_error_";
        } else {
            actionName = "video_error_";
        }
        String name = actionName + errorCode + "_";

        String pathAction = FileUtils.generalErrImagePath();
        //帧数、间隔 计算
        int frameNum = srcFrameList.size();
        // Sampling stride. For example, 50 frames with a cap of 10 gives 5, so indices 4, 9, ...,
        // 49 are taken. Fewer frames than the cap gives 0, which is raised to 1 so every frame is
        // tried.
        int frameTime = frameNum / uploadFrameNum;
        if (frameTime == 0) {
            frameTime = 1;
        }
        int currNum = 0;
        for (int i = frameTime - 1; i < srcFrameList.size(); i = i + frameTime) {
            PaFaceDetectFrame frame = srcFrameList.get(i);
            // continue keeps scanning to the end. With 25 frames and a cap of 10, the stride is 2,
            // giving 12 candidates, and the cap stops saving after 10. Null frames are skipped
            // without counting toward the cap.
            if (currNum >= uploadFrameNum || frame == null || frame.frame == null) {
                continue;
            }
            Bitmap bm = BitmapUtil.getBitmap(frame.frameWidth, frame.frameHeight, frame.frame, frame.frameOri, 100);
            // Single-digit indices are padded to two digits. For example, index 4 gives
            // name_04.jpg and index 12 gives name_12.jpg.
            String count = (i <= 9) ? ("0" + i) : String.valueOf(i);
            FileUtils.saveBitmap(bm, pathAction, name + count + ".jpg");
            currNum++;
        }

        // Kept in a field so that deleteFile can remove the archive after the callback.
        zipPath = FileUtils.getZipPath();
        final File resultFile = new File(pathAction);
        // The folder must be zipped before it is deleted on the next line.
        FileUtils.zipFolder(resultFile, new File(zipPath), false);
        // 删除源文件
        FileUtils.delete(pathAction);
        // 上传服务器
        upload();
    }

    public native void upload();

    public final void deleteFile() {
        FileUtils.delete(zipPath);
    }

}
