/*
 * Plugin contract with three token-keyed notifications: unread, read and update.
 */
package app.account;

public interface NotificationPlugin extends BasePlugin {
    void notifyUnread(String token);
    void notifyRead(String token);
    void notifyUpdate(String token);
}
