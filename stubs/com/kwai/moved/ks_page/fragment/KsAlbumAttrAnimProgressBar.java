// Album library's animated progress bar (outside code): a progress bar that spins while in intermediate mode.
package com.kwai.moved.ks_page.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class KsAlbumAttrAnimProgressBar extends ProgressBar {

    public KsAlbumAttrAnimProgressBar(Context context) {
        super(context);
    }

    public KsAlbumAttrAnimProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** In intermediate mode the bar spins without a known amount of progress. */
    public void setIntermediateMode(boolean intermediate) {
        setIndeterminate(intermediate);
    }

    /** Stops the spinning once the bar is no longer shown. */
    public void release() {
        setIndeterminate(false);
    }
}
