// Official (KIM merchant) single chat page of the IM chat screens (outside the first commit).
package chatpage;

import singlechat.SingleChatFragment;

public class OfficialSingleChatFragment extends SingleChatFragment {

    @Override
    public String getPageName() {
        return "MERCHANT_OFFICIAL_SINGLE_CHAT";
    }
}
