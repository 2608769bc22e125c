/*
 * A toggleable service that starts face verification from a request and a fragment activity, and
 * reports the outcome through the given verify-result listener.
 */
package app.face;

import androidx.fragment.app.FragmentActivity;

import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;

import app.service2.Toggleable;
import yoda.bridge.FaceVerifyRequest;

public interface FaceVerifier extends Toggleable {
    void startVerify(FaceVerifyRequest request, FragmentActivity activity, OnVerifyResultListener listener);
}
