/*
 * Declares string constants used as lookup keys, loosely grouped by feature: media messages and
 * preview, voice playback, multi-select, reporting, reminders, unread counts, drafts and shared
 * helpers. Each value equals its constant's name, except SUBBIZ_CONTEXT and FOLDER_ID, so code
 * that matches keys by value must use these exact strings.
 */
package chat.common;

/**
 * Interface fields are implicitly public static final, so each key is a compile-time constant that
 * is inlined into callers. After a value changes, those callers must be recompiled to pick it up.
 */
public interface ChatKeys {
    String PAGE_FROM_CONVERSATION = "PAGE_FROM_CONVERSATION";

    /**
     * Lower camel case value, unlike the upper snake case of most keys here, so a lookup must use
     * this exact spelling.
     */
    String SUBBIZ_CONTEXT = "subbizContext";

    //--- common ---
    String MESSAGE_VIDEO_MSG = "MESSAGE_VIDEO_MSG";
    String MESSAGE_IMAGE_MSG = "MESSAGE_IMAGE_MSG";
    String MESSAGE_MEDIA_PLAYER = "MESSAGE_MEDIA_PLAYER";
    String MESSAGE_VOICE_AUTO_PLAY = "MESSAGE_VOICE_AUTO_PLAY";
    String MESSAGE_VOICE_STOP_PLAY = "MESSAGE_VOICE_STOP_PLAY";
    String MESSAGE_VOICE_PLAY_STATE = "MESSAGE_VOICE_PLAY_STATE";
    String MESSAGE_VOICE_PLAY_ERROR_CONSUMER = "MESSAGE_VOICE_PLAY_ERROR_CONSUMER";

    //--- preview ---
    String MESSAGE_MEDIA_PREVIEW_PAGELIST = "MESSAGE_MEDIA_PREVIEW_PAGELIST";
    String MESSAGE_MEDIA_PREVIEW_ADAPTER = "MESSAGE_MEDIA_PREVIEW_ADAPTER";
    String MESSAGE_MEDIA_PREVIEW_INITMSG = "MESSAGE_MEDIA_PREVIEW_INITMSG";
    String MESSAGE_MEDIA_PREVIEW_POSITION = "MESSAGE_MEDIA_PREVIEW_POSITION";
    String MESSAGE_MEDIA_PREVIEW_DRAG_STATE = "MESSAGE_MEDIA_PREVIEW_DRAG_STATE";
    String MESSAGE_MEDIA_PREVIEW_CONTAINERECT = "MESSAGE_MEDIA_PREVIEW_CONTAINERECT";
    String MESSAGE_MEDIA_PREVIEW_ORIGIN_RECT = "MESSAGE_MEDIA_PREVIEW_ORIGIN_RECT";
    String MESSAGE_MEDIA_PREVIEW_EXIT = "MESSAGE_MEDIA_PREVIEW_EXIT";

    String CHAT_KEYBOARD_ACTION = "CHAT_KEYBOARD_ACTION";
    String IS_FIRST_PAGE = "IS_FIRST_PAGE";
    String PROGRESS_SUBJECT = "PROGRESS_SUBJECT";

    String SKIP_MESSAGE_SEQ = "SKIP_MESSAGE_SEQ";

    String FIRST_UNREAD_MESSAGE_SEQ = "FIRST_UNREAD_MESSAGE_SEQ";

    //消息提示
    String NEW_MESSAGE_PROMPT_ID = "NEW_MESSAGE_PROMPT_ID";
    String SWITCH_PANEL_UTIL = "SWITCH_PANEL_UTIL";
    String TARGET_READ_SEQ = "TARGET_READ_SEQ";
    String REFERENCE_MESSAGE = "REFERENCE_MESSAGE";
    /**
     * RecommendPanelAccessors registers the same string as a literal, so this value must stay
     * equal to it for the two to name the same entry.
     */
    String SHOW_RECOMMEND_CARD_ON_NO_UNREAD_SIGNAL = "SHOW_RECOMMEND_CARD_ON_NO_UNREAD_SIGNAL";
    String MESSAGE_SHOWING_USER_STATUS = "MESSAGE_SHOWING_USER_STATUS";

    //Constants
    String TARGET_ID = "TARGET_ID";
    String MESSAGE_SEARCH_WORD = "MESSAGE_SEARCH_WORD";
    String TARGET_TYPE = "TARGET_TYPE";
    String MESSAGE_SHOW_REAL_TIME = "MESSAGE_SHOW_REAL_TIME";
    /**
     * Snake case in lower case, unlike the neighbouring keys, so a lookup by value must use
     * "folder_id" exactly.
     */
    String FOLDER_ID = "folder_id";
    String MESSAGE_MEDIA_ADAPTER = "MESSAGE_MEDIA_ADAPTER";
    String CATEGORY = "CATEGORY";
    String MESSAGE_MEDIA_ANIM = "MESSAGE_MEDIA_ANIM";
    String SUBBIZ = "SUBBIZ";
    String MESSAGE_MEDIA_VIEW_PAGER = "MESSAGE_MEDIA_VIEW_PAGER";
    String LOG_PARAMS = "LOG_PARAMS";
    String MESSAGE_VIDEO_PLAY_RECORD = "MESSAGE_VIDEO_PLAY_RECORD";
    //common
    String MSG_SENDER = "MSG_SENDER";

    /**
     * 是否开启消息多选模式
     */
    String MSG_MULTI_CHOICE_STATE = "MSG_MULTI_CHOICE_STATE";

    String PRESENTER_BRIDGE = "PRESENTER_BRIDGE";

    /**
     * 消息多选的上限
     */
    String MSG_MULTI_CHOICE_LIMIT = "MSG_MULTI_CHOICE_LIMIT";

    String HANDLER_BRIDGE = "HANDLER_BRIDGE";
    //列表选中的消息
    String MSG_MULTI_CHOSE_MSG_LIST = "MSG_MULTI_CHOSE_MSG_LIST";
    String TIPS_HELPER = "TIPS_HELPER";
    //消息多选可选定的消息类型
    String MSG_MULTI_CHOICE_MSG_TYPES = "MSG_MULTI_CHOICE_MSG_TYPES";

    String DRAFT = "DRAFT";
    //消息多选中禁用的消息ID
    String MSG_MULTI_DISABLE_MSG_IDS = "MSG_MULTI_DISABLE_MSG_IDS";

    String PRE_DRAFT = "PRE_DRAFT";

    //--------------举报--------------
    String IS_FROM_REPORT_CENTER = "IS_FROM_REPORT_CENTER";

    String AT_HANDLER = "AT_HANDLER";

    String REPORT_V3_PAST_PERIOD = "REPORT_V3_PAST_PERIOD";

    /**
     * 通用消息变更器
     */
    String MSG_CHANGER = "MSG_CHANGER";

    String REPORT_V3_START_END_DURATION = "REPORT_V3_START_END_DURATION";

    /**
     * 通用消息更新器
     */
    String MSG_UPDATER = "MSG_UPDATER";

    String REPORT_V3_MSG_SELECT_DURATION = "REPORT_V3_MSG_SELECT_DURATION";

    /**
     * 会话变更器
     */
    String CONVERSATION_UPDATER = "CONVERSATION_UPDATER";

    String REPORT_V3_MSG_SELECT_MIN_COUNT = "REPORT_V3_MSG_SELECT_MIN_COUNT";

    String REMIND_UPDATER = "REMIND_UPDATER";

    //消息选中想要举报的原因
    String MSG_REPORT_REASON = "MSG_REPORT_REASON";

    /**
     * 用户信息
     */
    String SINGLE_USERSIMPLEINFO = "SINGLE_USERSIMPLEINFO";

    String MSG_DETAIL_LOGGER = "MSG_DETAIL_LOGGER";
    String IS_REMINDER = "IS_REMINDER";

    String CHAT_QUICK_TAB_CLICK_LISTENER = "CHAT_QUICK_TAB_CLICK_LISTENER";
    String IS_SCROLL = "IS_SCROLL";
    String UNREAD_MSG_COUNT = "UNREAD_MSG_COUNT";
    String REMINDER_HOLDER = "REMINDER_HOLDER";
    String REFERENCE_SHOW_CONFIG = "REFERENCE_SHOW_CONFIG";
    String RECEIVE_STATUS = "RECEIVE_STATUS";
    String MSG_PANEL_SWITCH_STATUS = "MSG_PANEL_SWITCH_STATUS";
    String MSG_FLOAT_POP_SHOW = "MSG_FLOAT_POP_SHOW";
    String ACTIONBAR_SHOW_UNREAD_COUNT = "ACTIONBAR_SHOW_UNREAD_COUNT";

}
