package viewmodel;

/** View model of the signed-in user's info; see {@link app.login.vm.UserInfoViewModel}. */
public class UserInfoViewModel extends userinfo.UserInfoViewModel {
}
