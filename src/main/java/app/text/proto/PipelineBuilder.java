/*
 * Builder over AbstractBuilderBase. Both of its constructors end up passing a_2.A() to the
 * superclass constructor.
 */
package app.text.proto;

import com.google.android.libraries.vision.visionkit.pipeline.a_2;

import ocr.proto.AbstractBuilderBase;

public final class PipelineBuilder extends AbstractBuilderBase {
    private PipelineBuilder() {
        super(a_2.A());
    }

    public PipelineBuilder(OrdinalMap2 ordinalMap2) {
        this();
    }
}
