/*
 * Shows one matched user in the search results: the avatar, the nickname with the search keyword
 * highlighted, and a badge view that is hidden on the last item. onCreate injects the SearchItem,
 * doBindView finds the views and routes row clicks to openChat, and onBind fills them in. The
 * lifecycle methods first consult PatchProxy and skip their body when it returns true.
 */
package search;

import android.view.View;
import android.widget.TextView;

import com.kuaishou.merchant.message.chat.base.MessageActivity;
import com.kuaishou.merchant.message.search.MsgSearchLogger;
import com.kuaishou.merchant.message.search.entity.SearchItem;
import com.kuaishou.merchant.message.search.entity.TargetUser;
import com.kwai.robust.PatchProxy;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.gifshow.message.db.entity.UserSimpleInfo;
import com.velbeno.utility.TextUtils;

import app.util.ViewBinder;

import avatar.AvatarStyle;

import app.config3.ColorRes2;
import app.config3.ViewIds;

import app.resource2.ResourceUtils;

public class SearchUserPresenter extends PresenterV2 {

    public SearchItem item;
    public KwaiImageView avatarView;
    public TextView nameView;
    public View badgeView;

    @Override
    public void onCreate() {
        if (PatchProxy.applyVoid(null, this, SearchUserPresenter.class, "1")) {
            return;
        }
        item = inject(SearchItem.class);
    }

    @Override
    public void doBindView(View rootView) {
        if (PatchProxy.applyVoidOneRefs(rootView, this, SearchUserPresenter.class, "2")) {
            return;
        }
        super.doBindView(rootView);
        avatarView = (KwaiImageView) ViewBinder.findView(rootView, ViewIds.avatar);
        nameView = (TextView) ViewBinder.findView(rootView, ViewIds.nickName);
        badgeView = ViewBinder.findView(rootView, ViewIds.badge);
        rootView.setOnClickListener(this::openChat);
    }

    @Override
    public void onBind() {
        if (PatchProxy.applyVoid(null, this, SearchUserPresenter.class, "3")) {
            return;
        }
        super.onBind();
        TargetUser user = item.targetUser;
        // Without a target user the views are left untouched.
        if (user == null) {
            return;
        }
        AvatarStyle.apply(avatarView);
        avatarView.bindUrl(user.mAvatar);
        // When isLast is true the badge is hidden, and any other item shows it.
        badgeView.setVisibility(item.isLast ? View.GONE : View.VISIBLE);
        String name = user.mNickName;
        if (!TextUtils.isEmpty(name)) {
            int color = ResourceUtils.getColor(ColorRes2.keywordHighlight);
            nameView.setText(ResourceUtils.highlight(name, item.keyword, color));
        }else{
            // Clears the name so that an empty or null nickname shows nothing.
            nameView.setText("");
        }
    }

    private void openChat(View view) {
        // Guards against a click that arrives before injection or for an item without a user.
        if (item == null || item.targetUser == null) {
            return;
        }
        // Opens the chat with a UserSimpleInfo built from the user's id, nickname and avatar, then
        // logs the search action with code 3.
        MessageActivity.startActivity("MERCHANT", new UserSimpleInfo(item.targetUser.mUserId, item.targetUser.mNickName, item.targetUser.mAvatar), false, false, 0);
        MsgSearchLogger.logSearchFunction(item.keyword, 3);
    }
}
