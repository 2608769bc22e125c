package merchant;

import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.model.KSMUserProfileInfo;

/** Account data of the signed-in seller, as the profile pages read it. */
public interface AccountService {

    /** The cached profile of the seller (or sub-account) with this id; null if none is stored. */
    @Nullable
    KSMUserProfileInfo getUserProfile(String sellerId);
}
