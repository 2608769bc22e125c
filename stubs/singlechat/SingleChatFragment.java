// Single chat page of the IM chat screens (outside the first commit): a chat page with one user.
package singlechat;

import chatpage.ChatBasePage;

public class SingleChatFragment extends ChatBasePage {

    @Override
    public String getPageName() {
        return "MERCHANT_SINGLE_CHAT";
    }
}
