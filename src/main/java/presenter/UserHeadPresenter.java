package presenter;

import android.view.View;
import android.widget.TextView;

import com.kuaishou.merchantshop.R;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.image.KwaiBindableImageView;

/**
 * Head row of the feedback history list: the user's avatar and nickname, bound from the values
 * tagged "HEAD_URL" and "NICK_NAME".
 */
public class UserHeadPresenter extends PresenterV2 {

    @Override
    public void onBind() {
        View root = getRootView();
        if (root == null) {
            return;
        }
        Object headUrl = inject("HEAD_URL");
        Object nickName = inject("NICK_NAME");
        View avatar = root.findViewById(R.id.feedback_history_avatar);
        if (avatar instanceof KwaiBindableImageView) {
            ((KwaiBindableImageView) avatar).bindUrl(headUrl == null ? null : headUrl.toString());
        }
        View name = root.findViewById(R.id.feedback_history_nickname);
        if (name instanceof TextView) {
            ((TextView) name).setText(nickName == null ? "" : nickName.toString());
        }
    }
}
