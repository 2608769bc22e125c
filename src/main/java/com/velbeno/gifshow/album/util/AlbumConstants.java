/*
 * Defines the album code's shared constants: string key names, integer codes for media types, view
 * types, modes, tabs and sliders, numeric limits and defaults, and preset arrays of media-type
 * codes. The only behaviour is mapTypeToName, which turns a media-type code back into a readable
 * label. The media-type codes are tied together in two places: the tab arrays list them in order,
 * and the switch in mapTypeToName names each one. Adding or renumbering a type therefore means
 * checking both. For the string keys, callers compare the literal values, not the field names.
 */
package com.velbeno.gifshow.album.util;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Final, so it cannot be subclassed. It declares no constructor, so the default one exists, but
 * every member is static and no instance is ever needed.
 */
public final class AlbumConstants {
    /**
     * Most String fields below are key names whose literal value is what gets compared. Several
     * values differ in spelling or case from their field names, so search for the value when
     * tracing raw literal uses.
     */
    public static final String CAMERA_EXTRAS = "camera_extras";
    /**
     * Paired with DEFAULT_FAST_THRESHOLD below: the slow value (800) is the smaller of the two,
     * fast being 1200. Nothing here fixes their unit.
     */
    public static final int DEFAULT_SLOW_THRESHOLD = 800;
    public static final String MULTI_SELECTED_BOTTOM_ALWAYS_SHOW = "MULTI_SELECTED_BOTTOM_ALWAYS_SHOW";
    public static final int DEFAULT_FAST_THRESHOLD = 1200;
    /**
     * LIVE_PHOTO_TYPE and PUZZLE_TYPE extend the media-type codes declared further down
     * (VIDEO_TYPE 0 through CUSTOM_TYPE 3), making six distinct codes 0 to 5. mapTypeToName uses
     * all six as case labels, so giving two of them the same value would fail to compile as a
     * duplicate case label.
     */
    public static final int LIVE_PHOTO_TYPE = 4;
    public static final int PUZZLE_TYPE = 5;
    public static final String ENABLE_LIVEP_CONVERT_TO_STATIC = "ENABLE_LIVEP_CONVERT_TO_STATIC";
    /**
     * View-type codes are a separate number space from media types and skip the value 2.
     * VIEW_TYPE_FOOTER shares the value 4 with LIVE_PHOTO_TYPE, so passing a view type to
     * mapTypeToName yields a misleading label such as "LivePhoto".
     */
    public static final int VIEW_TYPE_UNKNOWN = 0;
    public static final int VIEW_TYPE_ASSET = 1;
    public static final int VIEW_TYPE_TAKE_CAMERA = 3;
    public static final int VIEW_TYPE_FOOTER = 4;
    public static final int VIEW_TYPE_HEADER = 5;
    public static final int VIEW_TYPE_DIVIDER = 6;
    public static final String KEEP_PICK_LAYOUT_WHEN_NOT_SELECTED = "KEEP_PICK_LAYOUT_WHEN_NOT_SELECTED";
    public static final String KEY_ALBUM = "album";
    public static final String COMMENT_SECTION_MULTI_PICTURE_TIPS = "COMMENT_SECTION_MULTI_PICTURE_TIPS";
    /**
     * SOURCE retention means the compiler discards this annotation. It documents the allowed ints
     * in source but cannot be found by reflection at runtime. Fields declared inside an annotation
     * type are implicitly public static final, so these act like ordinary int constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ERROR_TIP_STYLE {
        /**
         * Values matching the ALBUM_ERROR_TIP_STYLE key declared further down. The link between
         * them rests only on the shared name.
         */
        int ERROR_TIP_TOAST = 0;
        int ERROR_TIP_SINGLE_BUTTON_DIALOG = 1;
    }

    /**
     * CLOSE is 0, which is also Java's default for an unset int field, so a value never assigned
     * reads as CLOSE. The name pairs these values with the ALBUM_MULTI_MODE key.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MULTI_MODE {
        int CLOSE = 0;
        int CONTAINER = 1;
        int TOP = 2;
    }

    /**
     * Plain ordered values 0, 1, 2. Nothing in this class says whether a lower number ranks
     * higher.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Priority {
        int P0 = 0;
        int P1 = 1;
        int P2 = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SliderType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AlbumMediaType {
    }

    /**
     * The key values here mix lower and upper case ("album_create_cost" versus
     * "ALBUM_PREVIEW_DECODE_COST"). String comparison is case-sensitive, so both sides must use
     * the exact literal.
     */
    public static final String KEY_ALBUM_CREATE_COST = "album_create_cost";
    public static final String KEY_ALBUM_PREVIEW_DECODE_COST = "ALBUM_PREVIEW_DECODE_COST";
    public static final String KEY_MEDIA_COUNT = "COUNT";
    public static final String KEY_MODE = "MODE";
    public static final String KEY_SHOW_SHOOT = "SHOW_SHOOT";
    /**
     * The stored value is "imageReverse", unrelated in spelling to the field name.
     */
    public static final String KEY_CROP_REVERSE = "imageReverse";
    public static final String KEY_SOURCE_TAG = "album_source_tag";
    public static final String KEY_OUTPUT_X = "outputX";
    public static final String KEY_OUTPUT_Y = "outputY";
    public static final String KEY_TITLE = "TITLE";
    public static final String KEY_DARK_THEME = "darkTheme";
    public static final String KEY_TAG = "tag";
    /**
     * A tag for log output, not a key. It is the only value in this group written in camel case.
     */
    public static final String LOG_TAG = "AlbumLog";
    public static final String KEY_TASK_ID = "photo_task_id";
    public static final String KEY_ACTIVITY = "activity";
    public static final String KEY_ENABLE_LONG_VIDEO = "LONG_VIDEO";
    public static final String KEY_POST_ALBUM_TABLE_DATA = "POST_ALBUM_TABLE_DATA";
    public static final String KEY_EXT_PATTERN = "EXT_PATTERN";
    public static final String KEY_MARGIN_SIDE = "margin_side";

    /**
     * Mode codes overlap the media-type codes numerically but not in meaning. MODE_PHOTO and
     * IMAGE_TYPE are both 1, yet MODE_VIDEO is 2, which mapTypeToName would label "All". Keep the
     * two families apart.
     */
    public static final int MODE_MIX = 0;
    public static final int MODE_PHOTO = 1;
    public static final int MODE_VIDEO = 2;

    public static final String ALBUM_ALLOW_PATTERN = "album_allow_pattern";

    public static final String ALBUM_BIZ_CODE = "ALBUM_BIZ_CODE";

    /**
     * Default values rather than keys. The two biz codes are different strings
     * ("post_asset_picker" versus "post_album"), so substituting one for the other changes what is
     * compared.
     */
    public static final String DEFAULT_ALBUM_BIZ_CODE = "post_asset_picker";
    public static final String DEFAULT_ALBUM_API_BIZ_CODE = "post_album";
    public static final String DEFAULT_CAMERA_TYPE_SHARE = "CAMERA_TYPE_SHARE";
    public static final String DEFAULT_CAMERA_TYPE_SHOOT_IMAGE = "CAMERA_TYPE_SHOOT_IMAGE";

    /**
     * 自定义任务 ID 唯一性标识
     */
    public static final String ALBUM_TASK_ID = "taskId";
    /**
     * 用来表示需要查询的 MediaType
     */
    public static final String ALBUM_MEDIA_TYPE_ID = "mediaTypeId";
    public static final String ALBUM_SCENE_CLASSIFY_ID = "sceneClassifyId";
    /**
     * 本地图集页面 title 文案
     */
    public static final String ALBUM_TITLE_TEXT = "album_title_text";
    public static final String ALBUM_KEY_PAGE_NAME = "album_page_name";

    public static final String ALBUM_KEY_PAGE_CATEGORY = "album_page_category";

    public static final String ALBUM_KEY_PAGE_URL = "album_page_url";

    public static final String ALBUM_KEY_PAGE_PARAMS = "album_page_params";
    public static final String ALBUM_EXTRA_PARAM = "album_extra_param";
    public static final String ALBUM_MULTI_MODE = "ALBUM_MULTI_MODE";
    /**
     * 是否使用默认标题配置
     */
    public static final String ALBUM_USE_DEFAULT_TITLE = "album_use_default_title";
    public static final String ALBUM_DATA_LIST = "album_data_list";
    /**
     * The value "album_select_as_result" does not follow the field name, so raw-string searches
     * must use the value.
     */
    public static final String ALBUM_DATA_AS_RESULT = "album_select_as_result";
    public static final String ALBUM_STICKY_SELECT_BAR = "ALBUM_STICKY_SELECT_BAR";

    /**
     * 是否展示转场动画
     */
    public static final String ALBUM_ENTER_ANIM = "album_enter_anim";
    /**
     * 是否展示转场动画
     */
    public static final String ALBUM_EXIT_ANIM = "album_exit_anim";
    public static final String ALBUM_SCENE = "album_scene";
    /**
     * 图集过滤黑名单
     */
    public static final String ALBUM_BLACK_FILE_PATH = "album_black_file_path";
    /**
     * 图集请求多图模式
     */
    public static final String ALBUM_ENABLE_MULTI_SELECT = "album_enable_multi_select";
    public static final String DEFAULT_MAIN_SELECT_TAB = "default_main_select_tab";
    public static final String ALBUM_SELECTED_DATA = "album_selected_data";
    /**
     * Index key, distinct from ALBUM_SELECTED_DATA above; the two store different things under
     * different strings.
     */
    public static final String ALBUM_TARGET_SELECT_INDEX = "album_target_select_index"; //指定选中位置
    /**
     * 接受回传的选择器多选结果
     */
    public static final String ALBUM_MULTI_SELECTED_DATA_LIST = "album_multi_selected_data_list";
    public static final String ALBUM_SELECTED_DATA_SCROLL_TO_CENTER = "album_selected_data_scroll_to_center";
    /**
     * The value is just "max_count", with no album_ prefix. It is a different key from
     * ALBUM_MAX_SIZE ("album_max_size"), so a value stored under one is not found under the other.
     */
    public static final String ALBUM_SELECTED_MAX_COUNT = "max_count";
    /**
     * Route strings with a custom scheme, kept verbatim. Any edit changes the exact text every
     * user of the constant compares against.
     */
    public static final String ALBUM_URL_NORMAL = "ks://camera/normal/album_or_photo_record";
    public static final String ALBUM_URL_PICK_PHOTO = "ks://message/pick_image";

    public static final String ALBUM_URL_MEDIA_SELECTOR = "ks://mediaselector";

    /**
     * DEFAULT_SELECT_TAB ("default_select_tab") and DEFAULT_MAIN_SELECT_TAB above
     * ("default_main_select_tab") are separate keys despite similar names.
     */
    public static final String DEFAULT_SELECT_TAB = "default_select_tab";
    public static final String SINGLE_SELECT = "single_select";
    /**
     * 必须多于最小数目才能选择
     */
    public static final String ALBUM_MINIMUM_SIZE = "album_minimum_size";
    /**
     * 大于最大数目，无法继续选择
     */
    public static final String ALBUM_MAX_SIZE = "album_max_size";

    public static final String ALBUM_MAX_DURATION = "album_max_duration";

    /**
     * Separate from ALBUM_MAX_DURATION; the two values differ only by the _sdk_way suffix.
     */
    public static final String ALBUM_MAX_DURATION_SDK_WAY = "album_max_duration_sdk_way";

    public static final String ALBUM_DES_STR = "album_des_str";
    /**
     * 下一步的文案
     */
    public static final String ALBUM_NEXT_DES_STR = "album_next_des_str";
    /**
     * Upper-case key values: the literal must match exactly, including case.
     */
    public static final String ALBUM_SHOW_DEFAULT_DES_STR = "ALBUM_SHOW_DEFAULT_DES_STR";
    public static final String ALBUM_SHOW_NO_SELECT_MEDIA_STR = "ALBUM_SHOW_NO_SELECT_MEDIA_STR";
    public static final String ALBUM_RECOMMEND_DURATION_STR = "ALBUM_RECOMMEND_DURATION_STR";
    public static final String ALBUM_NEST_FRAGMENT = "album_nest_fragment";

    public static final String ALBUM_ENTRANCE_TYPE = "album_entrance_type";
    public static final String ALBUM_DISALLOW_PATTERN = "album_disallow_pattern";
    /**
     * 图片最大宽高比
     */
    public static final String ALBUM_MAX_IMAGE_RATIO = "album_max_image_ratio";
    /**
     * 图片缩放模式
     */
    public static final String ALBUM_SHOW_SCALE_TYPE = "album_scale_type";
    public static final String ALBUM_SELECTED_VIDEO_DURATION = "ALBUM_SELECTED_VIDEO_DURATION";

    /***
     * 相册选择图片选择器下一步按钮样式
     */
    public static final String ALBUM_NEXT_STEP_DRAWABLE = "album_next_step_drawable";
    /**
     * 相册下一步文字是否带数字
     */
    public static final String ALBUM_NEXT_TEXT_WITH_NUMBER = "album_next_text_with_number";
    /**
     * 相册下一步文字是否添加总时长
     */
    public static final String ALBUM_NEXT_STEP_WITH_TOTAL = "album_next_step_with_total";
    public static final String ALBUM_MULTI_SELECT_INTERCEPT = "ALBUM_MULTI_SELECT_INTERCEPT";
    public static final String ALBUM_SINGLE_MULTI_SELECT = "ALBUM_SINGLE_MULTI_SELECT";
    public static final String ALBUM_INTERCEPT_PREVIEW = "ALBUM_INTERCEPT_PREVIEW";
    public static final String ALBUM_SHOW_REQUEST_PERMISSION_FLOAT_TIP = "album_show_request_permission_float_tip";
    public static final String ALBUM_REQUEST_PERMISSION = "ALBUM_REQUEST_PERMISSION";
    /**
     * 相册左侧按钮图标
     */
    public static final String ALBUM_LEFT_BTN_DRAWABLE = "album_left_btn_drawable";
    /**
     * ALBUM_ENTER_TOAST_STR and ALBUM_ENTER_TOAST_STRING are distinct keys, not aliases. Their
     * values differ ("..._str" versus "..._string").
     */
    public static final String ALBUM_ENTER_TOAST_STR = "album_enter_toast_str";
    public static final String ALBUM_ENTER_TOAST_STRING = "album_enter_toast_string";
    /**
     * 小于最小数目的 Toast 提示文案
     */
    public static final String ALBUM_REACH_MIN_SIZE_STR = "album_reach_min_size_str";
    /**
     * 大于最大数目的 Toast 提示文案
     */
    public static final String ALBUM_REACH_MAX_SIZE_STR = "album_reach_max_size_str";
    /**
     * 超过最大时长的提示文案
     */
    public static final String ALBUM_REACH_MAX_DURATION_STR = "album_reach_max_duration_str";

    /**
     * Per-video text key, separate from the total-duration text key ALBUM_REACH_MAX_DURATION_STR
     * above.
     */
    public static final String ALBUM_REACH_MAX_DURATION_PER_VIDEO_STR = "ALBUM_REACH_MAX_DURATION_PER_VIDEO_STR";

    /**
     * Count-limit text key, distinct from ALBUM_REACH_MAX_SIZE_STR, whose value is
     * "album_reach_max_size_str".
     */
    public static final String ALBUM_REACH_MAX_COUNT_STR = "album_reach_max_count_str";
    public static final String ALBUM_ENTER_TOAST_BUTTON_STR = "album_enter_toast_button_str";
    public static final String ALBUM_MASK_FADEINOUT = "album_mask_fadeinout";
    /**
     * 当前素材不可选择时展示压蒙版
     */
    public static final String ALBUM_MASK_UNABLE_ITEM = "ALBUM_MASK_UNABLE_ITEM";
    public static final String ALBUM_BUBBLE_LOCATION_OPTI = "ALBUM_BUBBLE_LOCATION_OPTI";

    /**
     * 超过最大宽高比时的提示
     */
    public static final String ALBUM_MAX_IMAGE_RATIO_TIPS_ALERT = "album_max_image_ratio_tips_alert";
    /**
     * 传入参数 最小宽度
     */
    public static final String ALBUM_MIN_WIDTH = "ALBUM_MIN_WIDTH";
    /**
     * 传入参数 最小高度
     */
    public static final String ALBUM_MIN_HEIGHT = "ALBUM_MIN_HEIGHT";
    /**
     * 上传多媒体时候最小的宽高提示 Dialog
     */
    public static final String ALBUM_MIN_HEIGHT_WIDTH_ALERT = "ALBUM_MIN_HEIGHT_WIDTH_ALERT";

    /**
     * 上传多媒体时候最小的选择数量限制参数
     */
    public static final String ALBUM_MIN_SELECTED_COUNT = "ALBUM_MIN_SELECTED_COUNT";

    /**
     * 上传多媒体时候最小的选择数量提示 Dialog
     */
    public static final String ALBUM_MIN_SELECTED_COUNT_ALERT = "ALBUM_MIN_SELECTED_COUNT_ALERT";

    /**
     * Lower-case and upper-case key values sit side by side here. Copy each literal exactly.
     */
    public static final String ALBUM_SHOW_SELECTED_COUNT = "album_show_selected_count";
    public static final String ALBUM_SHOW_SELECTED_TOTAL_DURATION_WITH_ICON = "ALBUM_SHOW_SELECTED_TOTAL_DURATION_WITH_ICON";
    public static final String ALBUM_NO_FILE_SUB_DESC = "album_no_file_sub_desc";
    public static final String ALBUM_NO_FILE_DESC = "album_no_file_desc";
    public static final String ALBUM_NO_FILE_ICON_SHOW = "album_no_file_icon_show";
    public static final String ALBUM_NO_FILE_SUB_DESC_SHOW = "album_no_file_sub_desc_show";
    public static final String ALBUM_SUB_TITLE_TEXT = "album_sub_title_text";
    public static final String ALBUM_SUB_TITLE_SHOW = "album_sub_title_show";
    public static final String ALBUM_HIDE_SINGLE_TAB = "album_hide_single_tab";
    /**
     * 进入预览界面前用户未选择时，默认选择文件
     */
    public static final String ALBUM_AUTO_SELECT_AND_PREVIEW = "ALBUM_AUTO_SELECT_AND_PREVIEW";
    /**
     * 上传多媒体时候最大的时长
     */
    public static final String ALBUM_MAX_DURATION_PER_VIDEO = "ALBUM_MAX_DURATION_PER_VIDEO";
    /**
     * 未达到单个视频最小时长的文案
     */
    public static final String ALBUM_NOT_REACH_MIN_DURATION_PER_VIDEO_STR = "ALBUM_NOT_REACH_MIN_DURATION_PER_VIDEO_STR";
    /**
     * 最小时长
     */
    public static final String ALBUM_MIN_DURATION_PER_VIDEO = "ALBUM_MIN_DURATION_PER_VIDEO";
    /**
     * Two further min-duration keys beside ALBUM_MIN_DURATION_PER_VIDEO. Each has its own string
     * value, so they are read independently.
     */
    public static final String ALBUM_MIN_DURATION_AFFECT_PIC = "ALBUM_MIN_DURATION_AFFECT_PIC";
    public static final String ALBUM_MIN_DURATION_PER_VIDEO_FOR_SHOW = "ALBUM_MIN_DURATION_PER_VIDEO_FOR_SHOW";

    public static final String ALBUM_SHOW_PICTURE_DURATION = "ALBUM_SHOW_PICTURE_DURATION";
    public static final String ALBUM_FILTER_LIMIT_RATIO = "ALBUM_FILTER_LIMIT_RATIO";
    /**
     * 上传多媒体时候最大的时长限制
     */
    public static final String ALBUM_RECOMMEND_MAX_DURATION = "ALBUM_RECOMMEND_MAX_DURATION";
    public static final String ALBUM_SCENE_TYPE_LIST = "album_scene_type_list";
    public static final String ALBUM_SCENE_TYPE_MEDIA_TYPE = "ALBUM_SCENE_TYPE_MEDIA_TYPE";
    /**
     * 相机默认展示类型*/
    public static final String ALBUM_CAMERA_TYPE = "ALBUM_CAMERA_TYPE";
    /**
     * Tab identifiers stored as strings ("tab_screenshot", "tab_all"). They are a different kind
     * of value from the int tab arrays further down.
     */
    public static final String SCENE_TYPE_SCREENSHOT = "tab_screenshot";
    public static final String SCENE_TYPE_ALL = "tab_all";
    public static final String TMP_FILE = "file_path_name";
    public static final String FORBID_ANI_WHEN_SELECT_CONTAINER_OPT = "FORBID_ANI_WHEN_SELECT_CONTAINER_OPT";
    public static final String ALBUM_BAD_MEDIA_CHECKER = "ALBUM_BAD_MEDIA_CHECKER";
    public static final String ALBUM_SELECT_CONTAINER_BUTTON = "ALBUM_SELECT_CONTAINER_BUTTON";
    public static final String ALBUM_SELECT_CONTAINER_OPT = "ALBUM_SELECT_CONTAINER_OPT";
    public static final String ALBUM_SELECT_CONTAINER_SHOW = "ALBUM_SELECT_CONTAINER_SHOW";
    public static final String ALBUM_SELECT_CONTAINER_REMAIN_SIZE = "ALBUM_SELECT_CONTAINER_REMAIN_SIZE";
    public static final String ALBUM_NOTIFY_WHEN_SINGLE_SELECT = "ALBUM_NOTIFY_WHEN_SINGLE_SELECT";
    public static final String ALBUM_NOTIFY_TAKEPHOTO_IN_MULTI_SELECT = "ALBUM_NOTIFY_TAKEPHOTO_IN_MULTI_SELECT";
    public static final String KUAISHAN_SELECTED_AREA_NEW_STYLE = "kuaishan_selected_area_new_style";
    public static final String ALBUM_IMAGE_TAB_NAME = "ALBUM_IMAGE_TAB_NAME";
    public static final String ALBUM_VIDEO_TAB_NAME = "ALBUM_VIDEO_TAB_NAME";
    public static final String ALBUM_LIVE_PHOTO_TAB_NAME = "ALBUM_LIVE_PHOTO_TAB_NAME";
    public static final String ALBUM_SCREENSHOT_TAB_NAME = "ALBUM_SCREENSHOT_TAB_NAME";
    public static final String ALBUM_ALL_TAB_NAME = "ALBUM_ALL_TAB_NAME";
    public static final String ALBUM_ENABLE_SELECT_DIRECTORY = "album_enable_select_directory";
    /**
     * The value "media_aspect_ratio" lacks the album_ prefix that most neighbouring keys carry.
     */
    public static final String ALBUM_LIST_ITEM_MEDIA_ASPECT_RATIO = "media_aspect_ratio";
    public static final String ALBUM_CUSTOM_PARAM_PAGE_NAME = "album_custom_param_page_name";
    public static final String ALBUM_ENABLE_LIVE_PHOTO = "ALBUM_ENABLE_LIVE_PHOTO";
    public static final String ALBUM_ENABLE_TAKE_PHOTO = "album_enable_take_photo";
    /**
     * 用来配置展示列数 */
    public static final String ALBUM_LIST_COLUMN_COUNT = "album_list_column_count";
    public static final String ALBUM_BANNER_SCALE_ENABLE = "ALBUM_BANNER_SCALE_ENABLE";
    /**
     * 预览标题圆角模式 */
    public static final String ALBUM_TITLE_BAR_ROUND_CORNER = "album_title_bar_round_corner";
    public static final String ALBUM_TITLE_BAR_CORNER_RADIUS = "album_title_bar_corner_radius";
    public static final String ALBUM_TITLE_BAR_REMOVE_CLOSE_ICON = "album_title_bar_remove_close_icon";
    public static final String ALBUM_SLIDE_UP_STYLE = "ALBUM_SLIDE_UP_STYLE";
    public static final String ALBUM_IS_FROM_SLIDE_UP = "ALBUM_IS_FROM_SLIDE_UP";
    public static final String ALBUM_IS_FROM_ALBUM = "ALBUM_IS_FROM_ALBUM";
    public static final String ALBUM_ENABLE_VIDEO_TO_LIVE_PHOTO = "ALBUM_ENABLE_VIDEO_TO_LIVE_PHOTO";
    public static final String ALBUM_PERMISSION_DIALOG_CONTENT = "album_permission_dialog_content";

    public static final String ALBUM_PERMISSION_ALERT_SCENE = "album_permission_alert_scene";

    public static final String ALBUM_LOAD_DATA_FROM_OUTSIDE = "album_load_data_from_outside";

    /**
     * A numeric default, not a key. Its name matches the ALBUM_LIST_COLUMN_COUNT key, but nothing
     * in this class links the two.
     */
    public static final int DEFAULT_LIST_COLUMN_COUNT = 4;
    public static final String ALBUM_ASSET_DIVIDE_BY_MONTH = "ALBUM_ASSET_DIVIDE_BY_MONTH";
    /**
     * 是否逐步分页*/
    public static final String ALBUM_PAGINATED_LOAD = "album_paginated_load";

    /**
     * 是否扩增下位距*/
    public static final String ALBUM_CONTENT_PADDING_BOTTOM = "ALBUM_CONTENT_PADDING_BOTTOM";
    public static final String ALBUM_LIST_MARGIN_BOTTOM = "ALBUM_LIST_MARGIN_BOTTOM";
    public static final String ALBUM_ASSET_HEADER_CONTAINER = "ALBUM_ASSET_HEADER_CONTAINER";
    public static final String ALBUM_ASSET_EXPORT_INFO = "ALBUM_ASSET_EXPORT_INFO";
    public static final String ALBUM_ASSET_INTERCEPT_CLICK_WHEN_NOT_CLICKABLE = "ALBUM_ASSET_INTERCEPT_CLICK_WHEN_NOT_CLICKABLE";
    public static final String ALBUM_FETCH_ASSETS_START_TIME = "ALBUM_FETCH_ASSETS_START_TIME";

    public static final String ALBUM_SUPPORT_DIVIDER = "ALBUM_SUPPORT_DIVIDER";
    public static final String ALBUM_SHOW_ASSET_HEADER = "ALBUM_SHOW_ASSET_HEADER";
    public static final String ALBUM_SHOW_ASSET_FOOTER = "ALBUM_SHOW_ASSET_FOOTER";


    public static final String ALBUM_PERFORMANCE_OPT = "ALBUM_PERFORMANCE_OPT";
    public static final String ALBUM_STAY_CUR_POSITION_AFTER_RELOAD = "ALBUM_STAY_CUR_POSITION_AFTER_RELOAD";
    public static final String ALBUM_PREVIEW_AREA_CLEAR_MODE_STAY_BUTTON = "ALBUM_PREVIEW_AREA_CLEAR_MODE_STAY_BUTTON";
    public static final String ALBUM_HIDE_DEF_SEC_WHEN_VIDEO_SHOW = "ALBUM_HIDE_DEF_SEC_WHEN_VIDEO_SHOW";
    public static final String ALBUM_ERROR_TIP_STYLE = "ALBUM_ERROR_TIP_STYLE";
    public static final String CONTENT_VIEW_BACKGROUND_COLOR = "content_view_background_color";
    public static final String ALBUM_MEDIA_OBSERVER_FONT = "ALBUM_MEDIA_OBSERVER_FONT";

    public static final String ALBUM_DOWN_GRADE_PREVIEW = "ALBUM_DOWN_GRADE_PREVIEW";
    public static final String ALBUM_ENABLE_SWAP = "ALBUM_ENABLE_SWAP";
    public static final String ALBUM_ENABLE_SCENE_CLASSIFY = "ALBUM_ENABLE_SCENE_CLASSIFY";
    public static final String ALBUM_EXTERNAL_LOGGER = "ALBUM_EXTERNAL_LOGGER";
    public static final String ALBUM_RATIO_CHANGE = "ALBUM_RATIO_CHANGE";
    /**
     * MAX_COUNT_FOR_PUZZLE (9) is a lower cap than MAX_SELECTED_COUNT (31).
     */
    public static final int MAX_SELECTED_COUNT = 31;
    public static final int MAX_COUNT_FOR_PUZZLE = 9;

    /**
     * Media-type codes switched on by mapTypeToName. NONE_TYPE (-1) has no case of its own, so it
     * falls to the default branch and is labelled "None".
     */
    public static final int VIDEO_TYPE = 0;
    public static final int IMAGE_TYPE = 1;
    public static final int ALL_TYPE = 2;
    public static final int CUSTOM_TYPE = 3;
    public static final int NONE_TYPE = -1;
    /**
     * 最小裁剪的时长 */
    public static final int MINIMUM_CLIP_TIME = 1000;

    /**
     * The two aspect bounds mirror each other: 1 / 0.45 = 2.2222…, which is the value of
     * PREVIEW_HORIZONTAL_MAX_ASPECT. If one is changed, the other needs recomputing to stay its
     * reciprocal.
     */
    public static final float PREVIEW_VERTICAL_MIN_ASPECT = 0.45f;

    /**
     * float rounding of 1 / 0.45; 0.45f × 2.2222223f comes to about 1.0.
     */
    public static final float PREVIEW_HORIZONTAL_MAX_ASPECT = 2.2222223f;

    public static final int PREVIEW_BUBBLE_MAX_CLOSE_LIMIT = 5;

    public static final int SAMPLE_COUNT = 8;
    public static final String DEFAULT_TEMP_ALBUM_STAT_KEY = "DEFAULT_TEMP_ALBUM_STAT_KEY";
    public static final String CUSTOM_OPTION_BOTTOM_BANNER_KEY = "custom_option_bottom_banner_key";

    public static final String ALBUM_STAT_KEY = "album_stat_key";

    public static final String ALBUM_PREVIEW_SELECT_DATA = "album_preview_select_data";

    public static final String DEBUG_TIME_TAG = "time_tag";

    public static final String DEBUG_TAG = "debug_tag";

    /**
     * Key constant; the literal value is what must match, not the field name.
     */
    public static final String ALBUM_MEDIA_SELECTABLE_FILTER = "ALBUM_MIN_SELECTABLE_FILTER";

    public static final String DELAY_SMART_ALBUM_KEY = "DELAY_SMART_ALBUM_KEY";

    /**
     * Three short key values for view binder options, each distinct, so they cannot collide with
     * one another.
     */
    public static final String VIEW_BINDER_PRELOAD_LAYOUT_KEY = "vb_pl_key";
    public static final String VIEW_BINDER_HAS_PRELOAD_KEY = "vb_has_pl_key";
    public static final String VIEW_BINDER_OPTION_KEY = "vb_op_key";

    public static final String ALBUM_SELECT_CIRCLE_DRAWABLE = "ALBUM_SELECT_CIRCLE_DRAWABLE";

    public static final String ALBUM_TAB_LIST = "album_tab_list";
    public static final String ALBUM_TAB_COLOR = "ALBUM_TAB_COLOR";
    /**
     * Int codes for tab kinds: 0 for the main type, 1 for a custom type. They are separate from
     * the media-type codes of the same values.
     */
    public static final int ALBUM_TAB_MAIN_TYPE = 0;
    public static final int ALBUM_TAB_CUSTOM_TYPE = 1;

    /**
     * Bubble type strings. ALBUM_PREVIEW_BUBBLE_TYPE_ALBUM has the same value "album" as
     * KEY_ALBUM, so the two are equal when compared as strings.
     */
    public static final String ALBUM_PREVIEW_BUBBLE_TYPE_TEMPLATE = "template";
    public static final String ALBUM_PREVIEW_BUBBLE_TYPE_IMAGE_TEMPLATE = "single_picture";
    public static final String ALBUM_PREVIEW_BUBBLE_TYPE_ALBUM = "album";

    public static final String ALBUM_NEXT_EMPTY_TOAST_STR = "album_next_empty_toast_str";
    /**
     * Request and result codes are adjacent (264 and 265) but distinct, so the same pair of values
     * can serve in separate checks.
     */
    public static final int ALBUM_REQUEST_CODE_SELECT_IMAGE = 264;
    public static final int ALBUM_RESULT_CODE_NEXT_STEP = 265;

    /**
     * Slider granularity codes, 0 for year and 1 for month. By name they pair with
     * ALBUM_SLIDER_TYPE_KEY; SliderType above declares no members.
     */
    public static final int ALBUM_SLIDER_TYPE_YEAR = 0;
    public static final int ALBUM_SLIDER_TYPE_MONTH = 1;
    public static final String ALBUM_SLIDER_TYPE_KEY = "ALBUM_SLIDER_TYPE_KEY";

    public static final String ALBUM_SHOW_PERMISSION_DIALOG = "album_show_permission_dialog";
    public static final String ALBUM_SCROLL_TO_SELECTED_MEDIA = "album_scroll_to_selected_media";

    public static final String ALBUM_SCROLL_TO_MEDIA_PATH = "album_scroll_to_path";

    /**
     * Preset lists of media-type codes in order. ALL_TABS is {2, 0, 1}, and
     * ALL_TABS_PLUS_LIVE_PHOTO is the same list with 4 appended. The elements are compile-time
     * constants, so renumbering a type updates every array.
     */
    public static final int[] ALL_TABS = {ALL_TYPE, VIDEO_TYPE, IMAGE_TYPE};
    public static final int[] ALL_TABS_PLUS_LIVE_PHOTO = {ALL_TYPE, VIDEO_TYPE, IMAGE_TYPE, LIVE_PHOTO_TYPE};
    /**
     * Narrower presets: IMAGE_AND_VIDEO_TABS puts video before image ({0, 1}), while ONLY_MIX_TAB
     * holds just ALL_TYPE ({2}).
     */
    public static final int[] IMAGE_AND_VIDEO_TABS = {VIDEO_TYPE, IMAGE_TYPE};
    public static final int[] ONLY_IMAGE_TAB = {IMAGE_TYPE};
    public static final int[] IMAGE_AND_LIVE_PHOTO_TABS = {IMAGE_TYPE, LIVE_PHOTO_TYPE};
    public static final int[] ONLY_VIDEO_TAB = {VIDEO_TYPE};
    public static final int[] ONLY_MIX_TAB = {ALL_TYPE};

    /**
     * 将媒体类型映射为名称
     */
    @NonNull
    public static String mapTypeToName(int type) {
        // Each case label is one of the int constants above, so they must stay compile-time
        // constants with distinct values. For example, mapTypeToName(4) returns "LivePhoto" and
        // mapTypeToName(5) returns "Puzzle". Every branch returns a literal, so the result is
        // never null, matching @NonNull.
        switch (type) {
            case VIDEO_TYPE:
                return "Video";
            case IMAGE_TYPE:
                return "Image";
            case ALL_TYPE:
                return "All";
            case CUSTOM_TYPE:
                return "Custom";
            case LIVE_PHOTO_TYPE:
                return "LivePhoto";
            case PUZZLE_TYPE:
                return "Puzzle";
            // Catches NONE_TYPE (-1) and any other unlisted value, such as 7 or a view-type code
            // like 6. All of them are labelled "None".
            default:
                return "None";
        }
    }

}
