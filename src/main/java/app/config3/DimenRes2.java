/*
 * Constants naming dimension resource ids of the message screens; each points at the resource
 * named msg_ followed by its own name in lower snake case.
 */
package app.config3;

import com.kuaishou.merchantshop.R;

/**
 * Dimension resource ids of the message screens.
 */
public final class DimenRes2 {

  /**
   * These are ids, not sizes: read them with Resources getDimensionPixelSize or getDimension
   * before using them as pixels, or layouts get a meaningless number.
   */
  public static final int FIRST_ITEM_TOP = R.dimen.msg_first_item_top;
  public static final int ITEM_TOP = R.dimen.msg_item_top;
  public static final int ITEM_WIDTH = R.dimen.msg_item_width;
  public static final int MAX_WIDTH = R.dimen.msg_max_width;
  public static final int TEXT_SIZE = R.dimen.msg_text_size;
  public static final int TOP_MARGIN = R.dimen.msg_top_margin;
  public static final int actionBarHeight = R.dimen.msg_action_bar_height;
  public static final int anchor_offset = R.dimen.msg_anchor_offset;
  public static final int associateItemHeight = R.dimen.msg_associate_item_height;
  public static final int associatePanelPadding = R.dimen.msg_associate_panel_padding;
  /**
   * The auto assist widths come as a close and an open pair.
   */
  public static final int auto_assist_close_width = R.dimen.msg_auto_assist_close_width;
  public static final int auto_assist_open_width = R.dimen.msg_auto_assist_open_width;
  public static final int cardPadding = R.dimen.msg_card_padding;
  public static final int cornerRadius = R.dimen.msg_corner_radius;
  public static final int emotionImageHeight = R.dimen.msg_emotion_image_height;
  public static final int emotionImageWidth = R.dimen.msg_emotion_image_width;
  /**
   * The numbers in these names are only names; the size comes from the resource each points at.
   */
  public static final int kwai_common_dp_145 = R.dimen.msg_kwai_common_dp_145;
  public static final int kwai_common_dp_94 = R.dimen.msg_kwai_common_dp_94;
  public static final int messageMaxWidth = R.dimen.msg_message_max_width;
  public static final int mute_icon_padding = R.dimen.msg_mute_icon_padding;
  public static final int orderCardWidth = R.dimen.msg_order_card_width;
  public static final int voice_bubble_min_width = R.dimen.msg_voice_bubble_min_width;

  /**
   * Private constructor: the class only holds constants.
   */
  private DimenRes2() {
  }
}
