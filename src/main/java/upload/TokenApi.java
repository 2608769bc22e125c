package upload;

import app.chunk.ResultWrapper;

import com.velbeno.gifshow.ad.response.UploaderTokenResponse;

import io.reactivex.Observable;

/**
 * The upload-token service of the back end: hands out the token and endpoints that a file upload
 * (such as a UI-check screenshot) needs.
 */
public interface TokenApi {
    /** params is the JSON text of the request (its biz code). */
    Observable<ResultWrapper<UploaderTokenResponse>> getUploadToken(String params);
}
