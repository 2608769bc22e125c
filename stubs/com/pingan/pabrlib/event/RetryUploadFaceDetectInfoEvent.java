// Liveness SDK event (outside code): the upload of the detection result must be retried.
package com.pingan.pabrlib.event;

/** the upload of the detection result must be retried. */
public class RetryUploadFaceDetectInfoEvent {

    public RetryUploadFaceDetectInfoEvent() {
    }
}
