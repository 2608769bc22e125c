// Stand-in for the user-info item's view model type: the login user-info view model with the item's two actions.
package userinfo;

import android.view.View;

/**
 * The view model the user-info item binds: the left action opens shop opening and closes the
 * page, the right action signs in again (debounced).
 */
public class UserInfoViewModel extends app.login.vm.UserInfoViewModel {

    private View.OnClickListener rightActionClickListener;

    public void onLeftActionClick() {
        loginAndRefresh();
    }

    public View.OnClickListener getRightActionClickListener() {
        if (rightActionClickListener == null) {
            rightActionClickListener = createClickListener();
        }
        return rightActionClickListener;
    }
}
