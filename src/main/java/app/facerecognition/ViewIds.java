package app.facerecognition;

import com.kuaishou.merchantshop.R;

/** View ids of the face-verify and biometric popups and dialogs. */
public final class ViewIds {
    public static final int hint_text = R.id.hint_text;
    public static final int negative_button = R.id.negative_button;
    public static final int icon = R.id.icon;
    public static final int refreshLayout = R.id.refreshLayout;
    public static final int titleView = R.id.titleView;
    public static final int messageView = R.id.messageView;
    // The face check page (FaceRecognitionActivity).
    public static final int divider = R.id.divider;
    public static final int titleContainer = R.id.titleContainer;

    private ViewIds() {
    }
}
