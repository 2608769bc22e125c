package app.resource.ids;

/** Ids of the data-binding variables; the same name has the same id in every BR of the app. */
public class BR {
    public static final int _all = 0;
    public static final int accountInfo = 1;
    public static final int entryModel = 2;
    public static final int item = 3;
    /** The profile binding's name for its view model; the sidebar sets it as viewModel. */
    public static final int j = 12;
    public static final int labelModel = 5;
    public static final int messageSettingVm = 7;
    public static final int rightArrowItem = 9;
    public static final int settingItemVm = 10;
    public static final int switchModel = 11;
    public static final int viewModel = 12;
}
