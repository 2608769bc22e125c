/*
 * Clickable text span that draws in a fixed link colour without underline. On click it passes its
 * url with true to setOption on the SessionPlugin obtained from ServiceRegistry.
 */
package span.link;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;

import app.account.SessionPlugin;

import app.service2.ServiceRegistry;

/**
 * 链接样式的可点击Span
 */
public class LinkSpan extends ClickableSpan {

    public String url;

    public LinkSpan(String str) {
        this.url = str;
    }

    @Override
    public void onClick(@NonNull View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, LinkSpan.class, "1")) {
            return;
        }
        ((SessionPlugin) ServiceRegistry.getService(-790604713)).setOption(this.url, true);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint textPaint) {
        if (PatchProxy.applyVoidOneRefs(textPaint, this, LinkSpan.class, "2")) {
            return;
        }
        // super sets the default link colour and underline, so the overrides must come after it to
        // take effect.
        super.updateDrawState(textPaint);
        textPaint.setColor(Color.parseColor("#FF385080"));
        textPaint.setUnderlineText(false);
    }

}
