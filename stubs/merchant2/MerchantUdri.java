// Stand-in for the customer-service settings store: the no-reply reminder voice switch, read from the same preferences file.
package merchant2;

import android.content.Context;

import app.resource2.ResourceUtils;

public final class MerchantUdri {
    private MerchantUdri() {
    }

    /** Whether the no-reply reminder plays its voice prompt; on until turned off. */
    public static boolean isMerchantCsNoReplyReminderVoiceSwitch() {
        return ResourceUtils.getContext().getSharedPreferences("merchant_cs_preferences", Context.MODE_PRIVATE)
                .getBoolean("merchant_cs_no_reply_reminder_voice_switch", true);
    }
}
