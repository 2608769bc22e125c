package viewmodel;

/** View model of the shop list on the login screens; see {@link app.login.vm.ListViewModel}. */
public class ListViewModel extends app.login.vm.ListViewModel {
}
