// Stand-in for the customer-service settings store: the chat notification switches in SharedPreferences.
package merchant2;

import android.content.Context;
import android.content.SharedPreferences;

import app.resource2.ResourceUtils;

/**
 * The customer-service chat settings (push, ring, voice and vibration switches, alert times,
 * emotion version, web config), kept in one preferences file. Switches are on until turned off.
 */
public final class MerchantCsPreferences {
    private static final String FILE = "merchant_cs_preferences";

    private MerchantCsPreferences() {
    }

    private static SharedPreferences prefs() {
        return ResourceUtils.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static int getEmotionLatestVersion() {
        return prefs().getInt("emotion_latest_version", 0);
    }

    public static long getLastMessageSettingAlertShowTime() {
        return prefs().getLong("last_message_setting_alert_show_time", 0L);
    }

    public static long getLastNotificationAlertShowTime() {
        return prefs().getLong("last_notification_alert_show_time", 0L);
    }

    public static String getWebConfig() {
        return prefs().getString("web_config", "");
    }

    public static boolean isEnableInAppPush() {
        return prefs().getBoolean("enable_in_app_push", true);
    }

    public static boolean isImEnableNative() {
        return prefs().getBoolean("im_enable_native", true);
    }

    public static boolean isInAppNoticeEnabled() {
        return prefs().getBoolean("in_app_notice_enabled", true);
    }

    public static boolean isMerchantCsMessageSwitch() {
        return prefs().getBoolean("merchant_cs_message_switch", true);
    }

    public static boolean isMerchantCsMessageVoiceSwitch() {
        return prefs().getBoolean("merchant_cs_message_voice_switch", true);
    }

    public static boolean isMerchantCsNewSessionSwitch() {
        return prefs().getBoolean("merchant_cs_new_session_switch", true);
    }

    public static boolean isMerchantCsNewSessionVoiceSwitch() {
        return prefs().getBoolean("merchant_cs_new_session_voice_switch", true);
    }

    public static boolean isMerchantCsNoReplyReminderRingSwitch() {
        return prefs().getBoolean("merchant_cs_no_reply_reminder_ring_switch", true);
    }

    public static boolean isMerchantCsNoReplyReminderSwitch() {
        return prefs().getBoolean("merchant_cs_no_reply_reminder_switch", true);
    }

    public static boolean isMerchantCsVibrationSwitch() {
        return prefs().getBoolean("merchant_cs_vibration_switch", true);
    }

    public static void setEmotionLatestVersion(int value) {
        prefs().edit().putInt("emotion_latest_version", value).apply();
    }

    public static void setEnableInAppPush(Boolean value) {
        prefs().edit().putBoolean("enable_in_app_push", value != null && value).apply();
    }

    public static void setImEnableNative(Boolean value) {
        prefs().edit().putBoolean("im_enable_native", value != null && value).apply();
    }

    public static void setLastMessageSettingAlertShowTime(long value) {
        prefs().edit().putLong("last_message_setting_alert_show_time", value).apply();
    }

    public static void setLastNotificationAlertShowTime(long value) {
        prefs().edit().putLong("last_notification_alert_show_time", value).apply();
    }

    public static void setMerchantCsMessageRingSwitch(Boolean value) {
        prefs().edit().putBoolean("merchant_cs_message_ring_switch", value != null && value).apply();
    }

    public static void setMerchantCsMessageSwitch(Boolean value) {
        prefs().edit().putBoolean("merchant_cs_message_switch", value != null && value).apply();
    }

    public static void setMerchantCsMessageVoiceSwitch(Boolean value) {
        prefs().edit().putBoolean("merchant_cs_message_voice_switch", value != null && value).apply();
    }

    public static void setMerchantCsNewSessionRingSwitch(Boolean value) {
        prefs().edit().putBoolean("merchant_cs_new_session_ring_switch", value != null && value).apply();
    }

    public static void setMerchantCsNewSessionSwitch(Boolean value) {
        prefs().edit().putBoolean("merchant_cs_new_session_switch", value != null && value).apply();
    }

    public static void setMerchantCsNewSessionVoiceSwitch(Boolean value) {
        prefs().edit().putBoolean("merchant_cs_new_session_voice_switch", value != null && value).apply();
    }

    public static void setMerchantCsNoReplyReminderRingSwitch(Boolean value) {
        prefs().edit().putBoolean("merchant_cs_no_reply_reminder_ring_switch", value != null && value).apply();
    }

    public static void setMerchantCsNoReplyReminderSwitch(Boolean value) {
        prefs().edit().putBoolean("merchant_cs_no_reply_reminder_switch", value != null && value).apply();
    }

    public static void setMerchantCsNoReplyReminderVoiceSwitch(Boolean value) {
        prefs().edit().putBoolean("merchant_cs_no_reply_reminder_voice_switch", value != null && value).apply();
    }

    public static void setMerchantCsOfficialConversationSwitch(Boolean value) {
        prefs().edit().putBoolean("merchant_cs_official_conversation_switch", value != null && value).apply();
    }

    public static void setMerchantCsOrderRingSwitch(Boolean value) {
        prefs().edit().putBoolean("merchant_cs_order_ring_switch", value != null && value).apply();
    }

    public static void setMerchantCsOrderVoiceSwitch(Boolean value) {
        prefs().edit().putBoolean("merchant_cs_order_voice_switch", value != null && value).apply();
    }

    public static void setMerchantCsOtherSwitch(Boolean value) {
        prefs().edit().putBoolean("merchant_cs_other_switch", value != null && value).apply();
    }

    public static void setMerchantCsVibrationSwitch(Boolean value) {
        prefs().edit().putBoolean("merchant_cs_vibration_switch", value != null && value).apply();
    }

    public static void setWebConfig(String value) {
        prefs().edit().putString("web_config", value).apply();
    }
}
