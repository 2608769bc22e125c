// Outside code (ML Kit's vision pipeline): a failure the pipeline engine reports.
package com.google.android.libraries.vision.visionkit.pipeline.alt;

public class PipelineException extends Exception {
}
