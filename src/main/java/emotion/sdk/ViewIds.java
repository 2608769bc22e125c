package emotion.sdk;

import com.kuaishou.merchantshop.R;

/** View ids of the custom emotion grid items. */
public final class ViewIds {
    public static final int emotionImage = R.id.emotion_item_image;
    public static final int emotionCheckbox = R.id.emotion_item_checkbox;
    public static final int addButton = R.id.emotion_add_button;

    private ViewIds() {
    }
}
