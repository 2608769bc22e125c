/*
 * Singleton that names the remote switch keys and reads boolean switches. Each constant pairs a
 * Java name with a key string, and the names differ from the strings in case and spelling; the
 * string is what any lookup uses. getBooleanSwitch first lets PatchProxy supply the answer and
 * otherwise asks SwitchConfigManagerImpl, passing the caller's default.
 */
package app;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.config2.SwitchConfigManagerImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SwitchConfigKeys {

    /**
     * WebVideoSwitch calls getBooleanSwitch through this shared instance.
     */
    @NotNull
    public static final SwitchConfigKeys instance = new SwitchConfigKeys();

    @NotNull
    public static final String FIX_PERMISSION = "pinganFixPermission";

    @NotNull
    public static final String WEB_USE_ERROR_LOG = "pinganWebUseErrorLog";

    @NotNull
    public static final String CS_STATUS_BAR_FIX_ROLLBACK = "csStatusBarFixRollback";

    @NotNull
    public static final String MSG_CHAT_ABUSE_INTERCEPT_NOTICE_ROLL_BACK = "MsgChatAbuseInterceptNoticeRollBack";

    @NotNull
    public static final String USE_NEW_UNIVERSITY_URL_PATH = "useNewUniversityUrlPath";

    @NotNull
    public static final String FALLBACK_FIRST_ENTER_RECOMMEND = "FALLBACK_FIRST_ENTER_RECOMMEND";

    @NotNull
    public static final String RELEASE_TRAFFIC_UPDATE_AUTH_PARAM = "releaseTrafficUpdateAuthParam";

    @NotNull
    public static final String ADD_SIDE_BAR_WECHAT_LINK = "addSideBarWechatLink";

    @NotNull
    public static final String FALLBACK_RECEIVE_VOIP_PUSH_ONLY_FOR_ANDROID = "fallbackReceiveVoipPushOnlyForAndroid";

    @NotNull
    public static final String CLOSE_AI_MESSAGE_LOGGER = "kwaishopBCloseAiMessageLogger";

    @NotNull
    public static final String CLOSE_REPORT_VOICE_TO_TEXT = "kwaiShopCloseReportVoiceToText";

    @NotNull
    public static final String ENABLE_MERCHANT_LIVE_CARD = "enableMerchantLiveCard";

    @NotNull
    public static final String ENABLE_MINE_TAB_TIPS_GET = "enableMineTabTipsGet";

    @NotNull
    public static final String MERCHANT_LOGIN_GUIDE_CONTENT_AB = "merchangLoginGuideContentAB";

    @NotNull
    public static final String MEDIA_PLAYER_HARDWARE_DECODER_CONFIG = "kwaiShopMediaPlayerHardwareDcoderConfig";

    @NotNull
    public static final String HARDWARE_DECODE_WHITELIST_ANDROID = "KwaiXiaoDianHardwareDecodeBoardPlatformWhitelistAndroid";

    /**
     * WebVideoSwitch looks this key up by its literal string rather than this constant, so
     * changing the value here does not change that lookup.
     */
    @NotNull
    public static final String ENABLE_USE_H265_PEER_RENDER = "enableUseH265PeerRender";

    @NotNull
    public static final String CRONET_CONFIG = "cronetConfig";

    @NotNull
    public static final String UPDATE_AEGON_INIT = "update_aegon_init";

    @NotNull
    public static final String ON_ACTIVITY_RESULT_WITH_REQUEST_CODE_SWITCH = "onActivityResultWithRequestCodeSwitch";

    @NotNull
    public static final String DISMISS_HALF_H5_SWITCH = "dismissHalfH5Switch";

    @NotNull
    public static final String NOTIFY_TAB_UNREAD_COUNT_ROLLBACK_BOOL = "notifyTabUnreadCountRollbackBool";

    @NotNull
    public static final String ENABLE_KRN_REQUEST_SERIAL_QUEUE = "enableKRNRequestSerialQueue";

    @NotNull
    public static final String KRN_NETWORK_OPTIMIZE2 = "krnNetworkOptimize2";

    @NotNull
    public static final String KRN_REMOVE_COOKIE_CONFIG = "krnRemoveCookieConfig";

    @NotNull
    public static final String KRN_NETWORK_REPORT_OPTIMIZE = "krnNetworkReportOptimize";

    @NotNull
    public static final String KRN_API_SUCCESS_LOG_RATIO = "KrnApiSuccessLogRatio";

    @NotNull
    public static final String KRN_ENABLE_ADD_HTTP_EVENT_LISTENER = "krnEnableAddHttpEventListener";

    @NotNull
    public static final String IM_COOP_TAB_ADDRESS = "kwaishopIMCoopTabAddress";

    @NotNull
    public static final String QUICK_REPLY_V2_ROLLBACK = "quickReplyV2Rollback";

    @NotNull
    public static final String HODOR_CDN_LOG_SAMPLE_RATE = "KwaiShopHodorCdnLogSampleRate";

    @NotNull
    public static final String PARAM_FALLBACK = "paramFallback";

    @NotNull
    public static final String ENABLE_DRAG_SECOND_FLOOR_BACKGROUND_FOLLOW = "enableDragSecondFloorBackgroundFollow";

    @NotNull
    public static final String ASSIST_MOUNT_FIX_ROLLBACK = "assistMountFixRollBack";

    /**
     * str may be null and is passed through unchanged; z is the default handed on to the manager.
     */
    public final boolean getBooleanSwitch(@Nullable String str, boolean z) {
        // PatchProxy is consulted only when isSupport covers this class; any result other than
        // PatchProxyResult.class is unboxed and returned as the answer.
        if (PatchProxy.isSupport(SwitchConfigKeys.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(str, Boolean.valueOf(z), this, SwitchConfigKeys.class, "1");
            if (applyTwoRefs != PatchProxyResult.class) {
                return ((Boolean) applyTwoRefs).booleanValue();
            }
        }
        // Reached when PatchProxy is unsupported or declines; the key and default go to the
        // manager's singleton.
        return SwitchConfigManagerImpl.getInstance().getBooleanValue(str, z);
    }

}
