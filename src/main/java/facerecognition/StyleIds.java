package facerecognition;

import com.kuaishou.merchantshop.R;

/** Styles of the face check page. */
public final class StyleIds {
    /** The see-through, full-screen look of an immersive face check page (layout type "4"). */
    public static final int immersiveTheme = R.style.FaceImmersiveTheme;

    private StyleIds() {
    }
}
