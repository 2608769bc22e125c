// Stand-in for the vendor face SDK's detector callback: all hooks do nothing unless overridden.
package com.pingan.ai.face.manager.impl;

import com.pingan.ai.face.entity.PaFaceDetectFrame;

import java.util.List;

/** Callbacks of the face detector; the stand-in detector never calls them. */
public abstract class OnPaFaceDetectorListener {
    public void onDetectTips(int tipCode, PaFaceDetectFrame detectFrame) {
    }

    public void onDetectMotionDone(int motionType) {
    }

    public void onDetectMotionTips(int motionType) {
    }

    public void onDetectComplete(int errorCode, PaFaceDetectFrame[] frames) {
    }

    public void onInterruptError(int errorCode, List<PaFaceDetectFrame> frames) {
    }
}
