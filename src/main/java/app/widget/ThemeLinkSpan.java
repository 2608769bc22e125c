/*
 * A clickable text span. A tap calls ShopTalentManager.switchRole with argument 1, and the text is
 * drawn in the ColorIds.linkText resource color with no underline.
 */
package app.widget;

import android.os.Build;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;

import app.resource2.ResourceUtils;
import app.talent.ShopTalentManager;
import app.theme.ColorIds;

public class ThemeLinkSpan extends ClickableSpan {
    @Override
    public void onClick(@NonNull final View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, ThemeLinkSpan.class, "1")) {
            return;
        }
        // cancelPendingInputEvents exists only from API 19, so older devices skip it. It drops
        // queued high-level input on the view, such as a pending long press.
        if (Build.VERSION.SDK_INT >= 19) {
            view.cancelPendingInputEvents();
        }
        ShopTalentManager.switchRole(1);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        if (PatchProxy.applyVoidOneRefs(textPaint, this, ThemeLinkSpan.class, "2")) {
            return;
        }
        // super applies the default link color and underline, so the two overrides below must come
        // after it.
        super.updateDrawState(textPaint);
        textPaint.setColor(ResourceUtils.getColor(ColorIds.linkText));
        textPaint.setUnderlineText(false);
    }
}
