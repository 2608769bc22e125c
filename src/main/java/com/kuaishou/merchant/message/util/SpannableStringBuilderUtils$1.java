/*
 * Styles text with the standard underline or explicitly without one, chosen by a flag fixed at
 * construction.
 */
package com.kuaishou.merchant.message.util;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;

public class SpannableStringBuilderUtils$1 extends UnderlineSpan {
    public final boolean showUnderLine;

    public SpannableStringBuilderUtils$1(final boolean showUnderLine) {
        super();
        this.showUnderLine = showUnderLine;
    }

    @Override
    public void updateDrawState(@NonNull final TextPaint ds) {
        // A true result ends the method before the paint changes.
        if (PatchProxy.applyVoidOneRefs(ds, this, SpannableStringBuilderUtils$1.class, "1")) {
            return;
        }
        if (this.showUnderLine) {
            super.updateDrawState(ds);
        }
        else {
            // Clearing explicitly removes underlining the paint may already carry.
            ds.setUnderlineText(false);
        }
    }
}
