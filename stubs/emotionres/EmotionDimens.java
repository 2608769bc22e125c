// Stand-in for the emotion SDK's resource table: dimension resources of the emotion panel grid.
package emotionres;

import com.kuaishou.merchantshop.R;

public final class EmotionDimens {
    public static final int gridSidePadding = R.dimen.emotion_grid_side_padding;
    public static final int gridItemSize = R.dimen.emotion_grid_item_size;
    public static final int emojiSize = R.dimen.emotion_emoji_size;
    public static final int edgePadding = R.dimen.emotion_edge_padding;
    public static final int minSpacing = R.dimen.emotion_min_spacing;
    public static final int spacing = R.dimen.emotion_spacing;
    public static final int sidePadding = R.dimen.emotion_side_padding;
    public static final int topPadding = R.dimen.emotion_top_padding;
    public static final int cellHeight = R.dimen.emotion_cell_height;

    private EmotionDimens() {
    }
}
