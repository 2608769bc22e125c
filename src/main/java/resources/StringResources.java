/*
 * Maps the string ids of the face verification dialogs, plus one web page text, to names that drop
 * the face_ prefix.
 */
package resources;

import com.kuaishou.merchantshop.R;

/** Strings of the web page and face verification screens. */
public final class StringResources {
    private StringResources() {
    }

    /**
     * cancel, confirm and exit are the plain dialog button texts. The wish_exit set further down
     * has its own cancel and confirm.
     */
    public static final int cancel = R.string.face_dialog_cancel;
    public static final int confirm = R.string.face_dialog_confirm;
    public static final int exit = R.string.face_dialog_exit;
    public static final int exit_message = R.string.face_exit_message;
    /**
     * Titles and messages mostly come in pairs: exit, network, permission, support and system each
     * have both. failed_title has no message, and memory_failed_message has no title.
     */
    public static final int exit_title = R.string.face_exit_title;
    public static final int failed_title = R.string.face_failed_title;
    /**
     * A URL kept as a string resource and read like any other text.
     */
    public static final int local_guide_url = R.string.face_local_guide_url;
    public static final int memory_failed_message = R.string.face_memory_failed_message;
    public static final int network_failed_message = R.string.face_network_failed_message;
    public static final int network_failed_title = R.string.face_network_failed_title;
    /**
     * This is the only field here pointing at a web_ resource; all the others are face_ resources.
     */
    public static final int permission_denied = R.string.web_permission_denied;
    public static final int permission_failed_message = R.string.face_permission_failed_message;
    public static final int permission_failed_title = R.string.face_permission_failed_title;
    public static final int support_failed_message = R.string.face_support_failed_message;
    public static final int support_failed_title = R.string.face_support_failed_title;
    public static final int system_failed_message = R.string.face_system_failed_message;
    public static final int system_failed_title = R.string.face_system_failed_title;
    public static final int system_version_not_support = R.string.face_system_version_not_support;
    /**
     * The four wish_exit texts form one set: title, message and two buttons.
     */
    public static final int wish_exit_cancel = R.string.face_wish_exit_cancel;
    public static final int wish_exit_confirm = R.string.face_wish_exit_confirm;
    public static final int wish_exit_message = R.string.face_wish_exit_message;
    public static final int wish_exit_title = R.string.face_wish_exit_title;
}
