/*
 * Collects the scheme, host, path, query parameter and value strings that the URI handlers compare
 * against. Paths begin with a slash because they are compared exactly against Uri.getPath, which
 * keeps the leading slash.
 */
package app.uri2;

public class UriConstants {

    public static final String SCHEME_KWAI = "kwai";
    public static final String SCHEME_KWAI_NATIVE = "kwainative";
    public static final String SCHEME_KSSHOP = "ksshop";
    public static final String HOST_USER = "user";
    public static final String HOST_MESSAGE = "message";
    public static final String HOST_CHAT = "chat";
    public static final String HOST_SEND_MESSAGE = "sendmessage";
    /**
     * HOST_REQUEST, HOST_CUSTOMER_SERVICE and PATH_TRANSACTION are not final, so they are read at
     * runtime rather than inlined, and changing the last two alters what resolveCustomerServiceUrl
     * matches.
     */
    public static String HOST_REQUEST = "request";
    public static final String HOST_REPORT = "report";
    public static final String HOST_MERCHANT = "merchant";
    public static final String HOST_WEBVIEW = "webview";
    public static String HOST_CUSTOMER_SERVICE = "customerservice";
    public static String PATH_TRANSACTION = "/transaction";
    public static final String PATH_CLIPBOARD = "/clipboard";
    public static final String PATH_SCROLL_TO_MESSAGE = "/scrollToMessage";
    public static final String PATH_FEEDBACK = "/feedback";
    public static final String PATH_REEDIT = "/reedit";
    public static final String PATH_SEND_ORDER_CARD = "/sendOrderCard";
    public static final String PATH_SEND_COMMODITY_CARD = "/sendCommodityCard";
    public static final String PATH_REAL_NAME_AUTH = "/realNameAuthentication";
    public static final String PATH_SELECT_SEND_MSG = "/select/sendmsg";
    public static final String PATH_SEND_MESSAGE = "/sendmessage";
    public static final String PATH_SMALL_TICKET_HISTORY = "/seller/smallticket/history";
    public static final String PATH_SP_DETAIL = "/h5/spDetail";

    public static final String PARAM_EXTRA = "extra";
    public static final String PARAM_SEQ = "seq";
    public static final String PARAM_SUBBIZ = "subbiz";
    public static final String PARAM_DATA = "data";
    public static final String PARAM_TEXT = "text";
    public static final String PARAM_IDS = "ids";
    public static final String PARAM_URL = "url";
    public static final String PARAM_ROLE = "role";
    public static final String PARAM_ID = "id";
    public static final String PARAM_WITHDRAW_MESSAGE_ID = "withdraw_message_id";

    /**
     * Compared against the role query parameter in ShopUriHandler.rewriteSpDetailRole; a role
     * equal to this string leaves the URL untouched.
     */
    public static final String VALUE_ONE = "1";
}
