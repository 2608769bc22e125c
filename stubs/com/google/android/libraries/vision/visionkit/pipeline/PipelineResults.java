// Outside code (ML Kit's vision pipeline): the results message of one processed frame. Only the
// empty message is made here; an empty protobuf message serializes to no bytes.
package com.google.android.libraries.vision.visionkit.pipeline;

public final class PipelineResults {
    private static final PipelineResults DEFAULT_INSTANCE = new PipelineResults();

    private PipelineResults() {
    }

    public static PipelineResults getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public byte[] toByteArray() {
        return new byte[0];
    }
}
