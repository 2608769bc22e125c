package app.account2;

/** Ids of the data-binding variables of the account layouts (0 means "all variables"). */
public final class BindingVariables {
    public static final int _all = 0;
    public static final int all = _all;
    public static final int viewModel = 1;
    public static final int selectShop = 2;

    private BindingVariables() {}
}
