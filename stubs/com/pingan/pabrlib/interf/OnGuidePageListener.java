// Liveness SDK page callback (outside code): Actions of the guide page before detection starts.
package com.pingan.pabrlib.interf;

/** Actions of the guide page before detection starts. */
public interface OnGuidePageListener {
    void startDetect();

    void cancel();

    void seeAgreement();

    /** The agreement check of the guide page; nothing to do unless overridden. */
    default void onAuthCheck(com.pingan.pabrlib.model.FaceParam faceParam) {
    }
}
