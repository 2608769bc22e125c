/*
 * Uploads one selected photo in two chained requests and exposes the outcome as LiveData.
 * uploadPhoto reads photoPath and sends the file with its name and length. A reply with code 0 and
 * a token leads uploadImages to send that token, and the second reply supplies the first display
 * URL to displayUrl. uploadSuccess becomes true only after both steps succeed, and each failure
 * path sets it to false and shows the same failure toast.
 */
package feedback;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;
import app.merchant.upload.UploadResult;

import com.kuaishou.biz_profile.feedback.model.FeedBackRepository;
import com.kuaishou.biz_profile.feedback.model.entity.MaterialUploadFileResponse;
import com.kuaishou.merchant.core.network.model.BaseDataBean;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.kwai.robust.PatchProxy;
import com.velbeno.utility.TextUtils;

import serialization.GsonProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import base.BaseViewModel;

public class PhotoUploadViewModel extends BaseViewModel {
    public MutableLiveData<Integer> uploadProgress = new MutableLiveData<>(0);
    public MutableLiveData<String> displayUrl = new MutableLiveData<>("");
    public MutableLiveData<String> photoPath = new MutableLiveData<>("");
    /**
     * Starts with no value, so observers see nothing until the first outcome.
     */
    public MutableLiveData<Boolean> uploadSuccess = new MutableLiveData<>();

    public FeedBackRepository feedbackModel = new FeedBackRepository();

    /**
     * Call after photoPath is set; an empty path logs a warning and sends nothing.
     */
    public void uploadPhoto() {
        if (PatchProxy.applyVoid(null, this, PhotoUploadViewModel.class, "1")) {
            return;
        }
        String selectedPath = photoPath.getValue();
        if (TextUtils.isEmpty(selectedPath)) {
            ShopCodebaseLog.warn("PhotoSelectViewModel: ", "selected photo path is empty");
            return;
        }
        // File.length returns 0 for a file that does not exist, so such a path is still sent with
        // length 0.
        File selectedPhoto = new File(selectedPath);
        Map<String, Object> params = new HashMap<>();
        params.put("fileName", selectedPhoto.getName());
        params.put("fileLength", selectedPhoto.length());
        // The file metadata goes as a JSON string alongside the path; both requests use the same
        // MERCHANT and MESSAGE_CENTER_FEEDBACK values.
        addDisposable(feedbackModel.submitFeedback("MERCHANT",
                "MESSAGE_CENTER_FEEDBACK",
                GsonProvider.gson.toJson(params),
                selectedPath)
                .subscribe(this::handleFileUploadResult, this::handleFileUploadError));
    }

    /**
     * Continues only when the result exists, its code is 0 and its token is non-empty; the token
     * is wrapped in a single-element list for the second request.
     */
    private void handleFileUploadResult(UploadResult result) throws Exception {
        if (result == null || 0 != result.getCode() || TextUtils.isEmpty(result.getToken())) {
            ToastUtils.showError("图片上传失败");
            uploadSuccess.setValue(false);
            ShopCodebaseLog.info("UploadImageRequest", "uploadFile 图片上传失败，" + result);
        } else {
            List<String> tokens = new ArrayList<>();
            tokens.add(result.getToken());
            uploadImages(tokens);
        }
    }

    private void handleFileUploadError(Throwable throwable) throws Exception {
        ToastUtils.showError("图片上传失败");
        uploadSuccess.setValue(false);
        ShopErrorLog.logError("UploadImageRequest", "", throwable);
    }


    /**
     * Sends the tokens with the fixed argument 1; the reply goes to handleUploadResponse.
     */
    public final void uploadImages(@NonNull List<String> tokens) {
        if (PatchProxy.applyVoidOneRefs(tokens, this, PhotoUploadViewModel.class, "2")) {
            return;
        }
        addDisposable(feedbackModel.requestUploadTokens("MERCHANT",
                "MESSAGE_CENTER_FEEDBACK",
                tokens,
                1
                ).subscribe(
                (this::handleUploadResponse),
                this::handleUploadError));
    }

    private void handleUploadError(Throwable throwable) throws Exception {
        ToastUtils.showError("图片上传失败");
        uploadSuccess.setValue(false);
        ShopErrorLog.logError("UploadImageRequest", "", throwable);

    }

    /**
     * Success needs result 1, non-null data, isAllSuccess true and a non-null display URL list.
     * Only the first URL is published, and it is set before uploadSuccess, so an observer of
     * success already sees the new URL.
     */
    private void handleUploadResponse(BaseDataBean<MaterialUploadFileResponse> result) throws
            Exception {
        if (result == null || result.result != 1 || result.data == null || !result.data.isAllSuccess()
                || result.data.getDisplayUrl() == null) {
            ToastUtils.showError("图片上传失败");
            uploadSuccess.setValue(false);
            ShopCodebaseLog.info("UploadImageRequest", " uploadFile 图片上传失败，res: " + result);
            return;
        }
        displayUrl.setValue(result.data.getDisplayUrl().get(0));
        uploadSuccess.setValue(true);
    }

}
