// Account service interface of the host app (outside code): the registered account plugin implements it.
package app.plugin3;

/** Signs the user out and marks that a new sign-in is needed. */
public interface AccountHost {
    void logout();

    void setLoginRequired(boolean required);
}
