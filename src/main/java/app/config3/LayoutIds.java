/*
 * Constants naming the layout resource ids the code inflates, covering activities, fragments,
 * message items, panels and list rows. Upper-case and camelCase names both appear; each constant
 * stands for the layout whose resource name is its own name in lower snake case. Entries are kept
 * in character order, upper-case names first.
 */
package app.config3;

import com.kuaishou.merchantshop.R;

/**
 * Layout resource ids under the names the code uses.
 */
public final class LayoutIds {
    /**
     * Private constructor: the class only holds constants and is never instantiated.
     */
    private LayoutIds() {
    }

    /**
     * Values are ids for LayoutInflater inflate or setContentView, not views; each inflate builds
     * a new view tree.
     */
    public static final int ACTIVITY_MEDIA_DETAIL = R.layout.activity_media_detail;
    public static final int ASSISTANT_CONVERSATION_FOLDER = R.layout.assistant_conversation_folder;
    /**
     * Message layouts come in MINE and OTHER pairs; every MINE constant here has an OTHER partner
     * with the same stem.
     */
    public static final int AUDIO_MINE = R.layout.audio_mine;
    public static final int AUDIO_OTHER = R.layout.audio_other;
    /**
     * CHECK_ORDER and ORDER are different layouts.
     */
    public static final int CHECK_ORDER = R.layout.check_order;
    /**
     * COMMODITY and commodityView point at separate layouts, commodity and commodity_view.
     */
    public static final int COMMODITY = R.layout.commodity;
    public static final int COMMON_TEMPLATE_CARD = R.layout.common_template_card;
    public static final int COMPONENT_MSG = R.layout.component_msg;
    public static final int CONVERSATION_FRAGMENT = R.layout.conversation_fragment;
    public static final int COUPON = R.layout.coupon;
    public static final int CS_QUESTION_LIST_MINE = R.layout.cs_question_list_mine;
    public static final int CS_QUESTION_LIST_OTHER = R.layout.cs_question_list_other;
    public static final int EMOTICON_MINE = R.layout.emoticon_mine;
    public static final int EMOTICON_OTHER = R.layout.emoticon_other;
    public static final int EMOTION_MINE = R.layout.emotion_mine;
    public static final int EMOTION_OTHER = R.layout.emotion_other;
    public static final int FALLBACK_MINE = R.layout.fallback_mine;
    public static final int FALLBACK_OTHER = R.layout.fallback_other;
    public static final int FILE_MINE = R.layout.file_mine;
    public static final int FILE_OTHER = R.layout.file_other;
    public static final int FRAGMENT_CONVERSATION_LIST = R.layout.fragment_conversation_list;
    public static final int IMAGE_MINE = R.layout.image_mine;
    public static final int IMAGE_OTHER = R.layout.image_other;
    /**
     * LEFT_CONTAINER and RIGHT_CONTAINER are a pair of layouts, like the MINE and OTHER ones.
     */
    public static final int LEFT_CONTAINER = R.layout.left_container;
    public static final int MERCHANT_COMPONENT = R.layout.merchant_component;
    public static final int MESSAGE_EMPTY_VIEW = R.layout.message_empty_view;
    /**
     * MSG_TYPE_1009 is split into MINE and OTHER, while MSG_TYPE_1010 has a single layout.
     */
    public static final int MSG_TYPE_1009_MINE = R.layout.msg_type_1009_mine;
    public static final int MSG_TYPE_1009_OTHER = R.layout.msg_type_1009_other;
    public static final int MSG_TYPE_1010 = R.layout.msg_type_1010;
    public static final int ORDER = R.layout.order;
    public static final int OWNER_CONVERSATION_FOLDER = R.layout.owner_conversation_folder;
    /**
     * PLACEHOLDER is a layout of its own, apart from the placeholder drawables.
     */
    public static final int PLACEHOLDER = R.layout.placeholder;
    public static final int PRE_QUESTION_MINE = R.layout.pre_question_mine;
    public static final int PRE_QUESTION_OTHER = R.layout.pre_question_other;
    public static final int QUICK_REPLY_PANEL = R.layout.quick_reply_panel;
    public static final int RECOMMEND_WORDS_PANEL = R.layout.recommend_words_panel;
    public static final int REFERENCE_MINE = R.layout.reference_mine;
    public static final int REFERENCE_OTHER = R.layout.reference_other;
    public static final int RIGHT_CONTAINER = R.layout.right_container;
    public static final int SINGLE_IMAGE_PREVIEW = R.layout.single_image_preview;
    public static final int SYSTEM_MSG = R.layout.system_msg;
    /**
     * The reference menu has one layout for the menu and another for its items.
     */
    public static final int UI_MESSAGE_ITEM_REFERENCE_MENU = R.layout.ui_message_item_reference_menu;
    public static final int UI_MESSAGE_ITEM_REFERENCE_MENU_ITEM = R.layout.ui_message_item_reference_menu_item;
    public static final int VIDEO_MINE = R.layout.video_mine;
    public static final int VIDEO_OTHER = R.layout.video_other;
    public static final int VOICE_RECORD_ANIMATION_VIEW = R.layout.voice_record_animation_view;
    /**
     * From here names are camelCase; the layout name is the same words in snake case, so
     * activityDevMockLongConnection is activity_dev_mock_long_connection.
     */
    public static final int activityDevMockLongConnection = R.layout.activity_dev_mock_long_connection;
    public static final int activityPictureSendPreview = R.layout.activity_picture_send_preview;
    public static final int activityPreviewSingleImage = R.layout.activity_preview_single_image;
    public static final int albumFragment = R.layout.album_fragment;
    /**
     * Some lower-case names such as auto_assist_bubble already match their layout names exactly.
     */
    public static final int auto_assist_bubble = R.layout.auto_assist_bubble;
    public static final int buyerTagBubble = R.layout.buyer_tag_bubble;
    public static final int chat_quick_tab_item = R.layout.chat_quick_tab_item;
    public static final int choice_count_view = R.layout.choice_count_view;
    public static final int cm_word_item = R.layout.cm_word_item;
    public static final int commodityView = R.layout.commodity_view;
    /**
     * conversationItem and slideConversationItem are separate layouts, as are conversationList and
     * FRAGMENT_CONVERSATION_LIST.
     */
    public static final int conversationItem = R.layout.conversation_item;
    public static final int conversationList = R.layout.conversation_list;
    public static final int csConversation = R.layout.cs_conversation;
    public static final int debugConversation = R.layout.debug_conversation;
    public static final int fileMsgDetail = R.layout.file_msg_detail;
    public static final int folder_list_item = R.layout.folder_list_item;
    public static final int fragment_group_folder = R.layout.fragment_group_folder;
    public static final int imageMsgDetail = R.layout.image_msg_detail;
    public static final int mediaMsgDetailFragment = R.layout.media_msg_detail_fragment;
    /**
     * merchant_inapp_csim_layout keeps its resource name unchanged.
     */
    public static final int merchant_inapp_csim_layout = R.layout.merchant_inapp_csim_layout;
    public static final int messagePicturePreview = R.layout.message_picture_preview;
    public static final int messageReference = R.layout.message_reference;
    public static final int message_info_card_option = R.layout.message_info_card_option;
    public static final int message_info_card_tag = R.layout.message_info_card_tag;
    public static final int more_function_item = R.layout.more_function_item;
    /**
     * preQuestionItem is distinct from the PRE_QUESTION_MINE and PRE_QUESTION_OTHER layouts.
     */
    public static final int preQuestionItem = R.layout.pre_question_item;
    public static final int quickReplyAssociateItem = R.layout.quick_reply_associate_item;
    public static final int quickReplyAssociatePanel = R.layout.quick_reply_associate_panel;
    public static final int quickReplyBottomTabItem = R.layout.quick_reply_bottom_tab_item;
    public static final int quickReplyItem = R.layout.quick_reply_item;
    public static final int recommend_operation_item = R.layout.recommend_operation_item;
    /**
     * The search screens use four layouts besides searchFragment: a result fragment and result,
     * title and user items.
     */
    public static final int searchFragment = R.layout.search_fragment;
    public static final int searchResultFragment = R.layout.search_result_fragment;
    public static final int searchResultItem = R.layout.search_result_item;
    public static final int searchTitleItem = R.layout.search_title_item;
    public static final int searchUserItem = R.layout.search_user_item;
    public static final int slideConversationItem = R.layout.slide_conversation_item;
    /**
     * staff_status_dialog and staff_status_item form a pair.
     */
    public static final int staff_status_dialog = R.layout.staff_status_dialog;
    public static final int staff_status_item = R.layout.staff_status_item;
    public static final int videoMsgDetail = R.layout.video_msg_detail;
    /**
     * Last entry; a new constant goes in its place in the sort order.
     */
    public static final int waiterTag = R.layout.waiter_tag;
}
