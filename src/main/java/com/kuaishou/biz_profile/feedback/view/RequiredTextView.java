/*
 * Text view that appends a colored marker after its text, used to flag a field as required. In
 * init, the constructor reads the marker text and color from XML attributes. setText(String) then
 * joins the text and the marker into one span and colors only the marker's range.
 */
package com.kuaishou.biz_profile.feedback.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.resource.ids.StyleableAttrs;

import com.kwai.robust.PatchProxy;

public class RequiredTextView extends AppCompatTextView {

    public String hintText = "";
    /**
     * Opaque red in ARGB. It is also the fallback when the XML attribute is absent.
     */
    public int hintColor = 0xffff0000;

    public RequiredTextView(Context context) {
        this(context, null);
    }

    public RequiredTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RequiredTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attr) {
        if (PatchProxy
                .applyVoidTwoRefs(context, attr, this, RequiredTextView.class, "1")) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attr, StyleableAttrs.styleableAttrs);
        // A missing attribute yields null, which is replaced with an empty string below so the
        // span offsets stay valid.
        hintText = typedArray.getString(StyleableAttrs.attrIndexFirst);
        hintColor = typedArray.getInt(StyleableAttrs.attrIndexSecond, 0xffff0000);
        String content = String.valueOf(getText());
        if (TextUtils.isEmpty(hintText)) {
            hintText = "";
        }
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        // The text already set from XML is re-applied through setText(String) so it gains the
        // marker.
        typedArray.recycle();
        setText(content);
    }

    public final void setText(String content) {
        if (PatchProxy
                .applyVoidOneRefs(content, this, RequiredTextView.class, "2")) {
            return;
        }
        // For content "Name" and hintText "*", the result is "Name*", with the color span covering
        // offsets 4 to 5.
        Spannable span = new SpannableString(content + hintText);
        span.setSpan(new ForegroundColorSpan(hintColor), content.length(),
                content.length() + hintText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Passing a Spannable selects TextView's CharSequence overload, so this call does not
        // recurse into setText(String).
        setText(span);
    }

}
