/*
 * Declares two string keys, NICK_NAME and HEAD_URL, as implicitly public static final constants.
 */
package app.user;

public interface UserProfileKeys {
    String nickNameKey = "NICK_NAME";
    String headUrlKey = "HEAD_URL";
}
