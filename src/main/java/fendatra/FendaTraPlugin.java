package fendatra;

import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.model.AccountInfo;

import app.account.StatusPlugin;
import app.status.Record;

/**
 * Status plugin: records the account's sign-in status (1 signed in, 0 signed out) with the time
 * it changed; null until the first change.
 */
public class FendaTraPlugin implements StatusPlugin {

    public static final int STATUS_SIGNED_OUT = 0;
    public static final int STATUS_SIGNED_IN = 1;

    @Nullable
    private volatile Record record;

    @Nullable
    @Override
    public Record getRecord() {
        return record;
    }

    @Override
    public void onLoginInfoChange(AccountInfo accountInfo) {
        record = new Record(accountInfo != null ? STATUS_SIGNED_IN : STATUS_SIGNED_OUT, System.currentTimeMillis());
    }

    @Override
    public void onLogout() {
        record = new Record(STATUS_SIGNED_OUT, System.currentTimeMillis());
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
