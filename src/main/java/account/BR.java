package account;

/** Ids of the data-binding variables of the account screens; the same name has the same id in every BR of the app. */
public class BR extends app.resource.ids.BR {
    public static final int loginViewModel = 13;
}
