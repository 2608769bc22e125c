// Stand-in for the message search module's user row presenter: shows one matched user of the search result list and opens the chat with them on a tap.
package usersearch;

import android.view.View;
import android.widget.TextView;

import com.kuaishou.merchant.message.chat.base.MessageActivity;
import com.kuaishou.merchant.message.search.MsgSearchLogger;
import com.kuaishou.merchant.message.search.entity.TargetUser;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.gifshow.message.db.entity.UserSimpleInfo;
import com.velbeno.utility.TextUtils;

import app.config3.ColorRes2;
import app.config3.ViewIds;
import app.resource2.ResourceUtils;
import app.util.ViewBinder;
import avatar.AvatarStyle;

/** Binds a TargetUser row: avatar, the nickname with the search word highlighted, and the badge hidden. */
public class SearchUserItemPresenter extends PresenterV2 {

    public TargetUser user;
    public String keyword;
    public KwaiImageView avatarView;
    public TextView nameView;
    public View badgeView;

    @Override
    public void doBindView(View rootView) {
        super.doBindView(rootView);
        avatarView = (KwaiImageView) ViewBinder.findView(rootView, ViewIds.avatar);
        nameView = (TextView) ViewBinder.findView(rootView, ViewIds.nickName);
        badgeView = ViewBinder.findView(rootView, ViewIds.badge);
        rootView.setOnClickListener(this::openChat);
    }

    @Override
    public void doInject() {
        super.doInject();
        user = inject(TargetUser.class);
        keyword = inject("MESSAGE_SEARCH_WORD");
    }

    @Override
    public void onBind() {
        super.onBind();
        if (user == null) {
            return;
        }
        AvatarStyle.apply(avatarView);
        avatarView.bindUrl(user.mAvatar);
        badgeView.setVisibility(View.GONE);
        String name = user.mNickName;
        if (!TextUtils.isEmpty(name)) {
            int color = ResourceUtils.getColor(ColorRes2.keywordHighlight);
            nameView.setText(ResourceUtils.highlight(name, keyword, color));
        } else {
            nameView.setText("");
        }
    }

    private void openChat(View view) {
        if (user == null) {
            return;
        }
        MessageActivity.startActivity("MERCHANT", new UserSimpleInfo(user.mUserId, user.mNickName, user.mAvatar), false, false, 0);
        MsgSearchLogger.logSearchFunction(keyword, 3);
    }
}
