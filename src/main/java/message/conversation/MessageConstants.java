/*
 * Holds shared key strings and two lookup sets, one of integer codes and one of conversation page
 * names, filled once by the static block when the class loads.
 */
package message.conversation;

import java.util.HashSet;
import java.util.Set;

public class MessageConstants {
  public static final String MSG_KEY = "kwai_msg";
  public static final String MSG_LIST_KEY = "kwai_msg_list";
  public static final String PAGE_CODE_KEY = "page_code";
  public static final String TIMESTAMP_KEY = "timestamp";

  public static final String CONVERSATION_DETAIL_PAGE = "CONVERSATION_DETAIL";
  public static final Set<Integer> KNOWN_CODES = new HashSet<>();
  public static final Set<String> CONVERSATION_PAGES = new HashSet<>();

  static {
    KNOWN_CODES.add(0);
    KNOWN_CODES.add(1);
    KNOWN_CODES.add(3);
    KNOWN_CODES.add(4);
    KNOWN_CODES.add(1008);
    KNOWN_CODES.add(1014);
    KNOWN_CODES.add(2002);
    KNOWN_CODES.add(2000);

    // The detail page name is taken from CONVERSATION_DETAIL_PAGE, so the set and the constant
    // stay equal.
    CONVERSATION_PAGES.add(CONVERSATION_DETAIL_PAGE);
    CONVERSATION_PAGES.add("CONVERSATION_LIST");
    CONVERSATION_PAGES.add("CONVERSATION_LIST_CONTAINER");
  }
}
