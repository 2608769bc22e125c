/*
 * Gathers the resource ids of views inside chat message items as constants, so lookups of those
 * views by id can use one class instead of the generated resource class. Each constant copies an
 * id from R. The class holds no state.
 */
package app.config3;

import com.kuaishou.merchantshop.R;

/** View ids inside chat message items: notice text, quoted-message block, bubble and highlight. */
public final class MessageComponentIds {
    /**
     * The private constructor keeps the class from being instantiated; it holds only constants.
     */
    private MessageComponentIds() {
    }

    public static final int NOTICE_TEXT = R.id.msg_notice_text;
    public static final int REFERENCE_CONTAINER = R.id.msg_reference_container;
    public static final int REFERENCE_QUOTE_TEXT = R.id.msg_reference_quote_text;
    public static final int REFERENCE_QUOTE_CONTENT = R.id.msg_reference_quote_content;
    public static final int REFERENCE_CONTAINER_AVATAR = R.id.msg_reference_container_avatar;
    public static final int REFERENCE_CONTAINER_CONTENT = R.id.msg_reference_container_content;
    public static final int REFERENCE_CONTAINER_NAME = R.id.msg_reference_container_name;
    public static final int MESSAGE_CONTAINER = R.id.msg_message_container;
    public static final int MESSAGE_IMAGE = R.id.msg_message_image;
    public static final int HIGHLIGHT_OVERLAY_LIGHT = R.id.msg_highlight_overlay_light;
    public static final int MY_BUBBLE_FRAME_LAYOUT = R.id.msg_my_bubble_frame_layout;
}
