package com.velbeno.gifshow.widget.cdn;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.velbeno.gifshow.image.KwaiImageView;

/**
 * Image view for pictures kept on the CDN whose address is a string resource, so the picture can
 * change without a new app build.
 */
public class KwaiCDNImageView extends KwaiImageView {

    public KwaiCDNImageView(@NonNull Context context) {
        super(context);
    }

    public KwaiCDNImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KwaiCDNImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the picture at the CDN address held by the string resource. */
    public void setCdnImageRes(@StringRes int urlRes) {
        bindUrl(getResources().getString(urlRes));
    }

    /** Same as {@link #setCdnImageRes}. */
    public void a(@StringRes int urlRes) {
        setCdnImageRes(urlRes);
    }
}
