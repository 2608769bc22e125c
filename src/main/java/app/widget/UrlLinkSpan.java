/*
 * A clickable text span that holds a URL string. A tap passes the string to the NotificationPlugin
 * fetched from ServiceRegistry, and the text is drawn in a fixed color with no underline.
 */
package app.widget;

import android.graphics.Color;
import android.os.Build;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;

import app.account.NotificationPlugin;
import app.service2.ServiceRegistry;

public class UrlLinkSpan extends ClickableSpan {
    /**
     * Set once in the constructor and passed unchanged to notifyUpdate on every click.
     */
    public final String url;

    public UrlLinkSpan(@NonNull String str) {
        this.url = str;
    }

    @Override
    public void onClick(@NonNull final View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, UrlLinkSpan.class, "1")) {
            return;
        }
        // The API 19 check guards cancelPendingInputEvents, which drops input still queued on the
        // view.
        if (Build.VERSION.SDK_INT >= 19) {
            view.cancelPendingInputEvents();
        }
        ((NotificationPlugin) ServiceRegistry.getService(1595568168)).notifyUpdate(this.url);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        if (PatchProxy.applyVoidOneRefs(textPaint, this, UrlLinkSpan.class, "2")) {
            return;
        }
        super.updateDrawState(textPaint);
        // This color is parsed from a literal, not looked up through ResourceUtils as
        // ThemeLinkSpan's is.
        textPaint.setColor(Color.parseColor("#1A1F28"));
        textPaint.setUnderlineText(false);
    }
}
