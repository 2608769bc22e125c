package res;

/** Ids of the data-binding variables (the app's BR), under the name the profile screens use. */
public class BindingIds extends app.resource.ids.BR {
}
