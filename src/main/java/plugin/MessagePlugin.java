package plugin;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.account.MerchantHostPlugin;

/**
 * The message (IM) module as the rest of the app uses it: the host plugin (service 317494678) and
 * the conversation tab of the bottom navigation, which is the same fragment as createFragment.
 */
public interface MessagePlugin extends MerchantHostPlugin, message.IMessagePlugin {

    @NonNull
    @Override
    default Fragment createConversationFragment(@Nullable Intent intent) {
        return createFragment(intent);
    }
}
