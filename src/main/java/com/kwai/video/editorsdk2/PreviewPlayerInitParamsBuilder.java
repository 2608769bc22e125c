/*
 * Collects options for a preview player's init params through chained setters, and build turns
 * them into a PreviewPlayerInitParamsImpl. Unset fields keep their defaults and are passed through
 * as they are: address 0, the default size limitation, and null option and context. Each build
 * call makes a new params object from the current field values, so one builder can produce
 * several.
 */
package com.kwai.video.editorsdk2;

import android.content.Context;

import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

@KeepClassWithPublicMembers
public class PreviewPlayerInitParamsBuilder {
    public long nativeSessionAddress = 0;
    /**
     * Default used by build when setPreviewSizeLimitation is never called.
     */
    public EditorSdk2Utils.PreviewSizeLimitation previewSizeLimitation = EditorSdk2Utils.PreviewSizeLimitation.PREVIEW_SIZE_LIMITATION_DEFAULT;
    public EditorSdk2.PreviewOption previewOption;
    public Context context;

    public PreviewPlayerInitParams build() {
        Object apply = PatchProxy.apply(null, this, PreviewPlayerInitParamsBuilder.class, "1");
        // When PatchProxy returns something other than PatchProxyResult.class, that value is
        // returned instead of a new object.
        return apply != PatchProxyResult.class ? (PreviewPlayerInitParams) apply : new PreviewPlayerInitParamsImpl(this.context, this.nativeSessionAddress, this.previewSizeLimitation, this.previewOption);
    }

    public PreviewPlayerInitParamsBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public PreviewPlayerInitParamsBuilder setNativeSessionAddress(long j) {
        this.nativeSessionAddress = j;
        return this;
    }

    public PreviewPlayerInitParamsBuilder setPreviewOption(EditorSdk2.PreviewOption previewOption) {
        this.previewOption = previewOption;
        return this;
    }

    public PreviewPlayerInitParamsBuilder setPreviewSizeLimitation(EditorSdk2Utils.PreviewSizeLimitation previewSizeLimitation) {
        this.previewSizeLimitation = previewSizeLimitation;
        return this;
    }
}
