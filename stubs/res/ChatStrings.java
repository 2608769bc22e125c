// Resource ids of the chat screens' strings (outside code's id holder).
package res;

import com.kuaishou.merchantshop.R;

/** String ids used by the chat and search screens. */
public final class ChatStrings {
    public static final int search_result_title_format = R.string.search_result_title_format;

    private ChatStrings() {}
}
