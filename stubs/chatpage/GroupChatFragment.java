// Group chat page of the IM chat screens (outside the first commit): a chat page for a group target.
package chatpage;

public class GroupChatFragment extends ChatBasePage {

    @Override
    public String getPageName() {
        return "MERCHANT_GROUP_CHAT";
    }
}
