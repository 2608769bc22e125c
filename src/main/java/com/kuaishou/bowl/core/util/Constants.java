/*
 * Gathers shared string keys and values for page names, logic operators, scene types and event
 * names, plus one numeric sentinel.
 */
package com.kuaishou.bowl.core.util;

public class Constants {

    /**
     * The annotation serves only as a holder: its String members are implicitly public static
     * final, read as PageName.LIVE and so on.
     */
    public @interface PageName {
        String LIVE = "LIVE_WATCH";
        String DETAIL = "DETAIL";
        String MERCHANT_HOME = "BUYER_HOME_PAGE";
    }

    public static String LOGIC_AND = "AND";
    public static String LOGIC_OR = "OR";
    public static String PREM_TYPE = "PREM";
    public static String MERCHANT_LIVE_WATCH_TYPE = "MERCHANT_LIVE_WATCH_CUSTOM";
    public static String DETAIL_TYPE = "DETAIL";
    public static String MERCHANT_BUYER_MALL_TYPE = "MERCHANT_BUYER_MALL";

    public static String MARKETING_FAKE_NAME = "marketing_fake_name";

    public static String ENTER_LIVE_EVENT = "kwai_enter_live_event";
    public static String DELAY = "delay";

    /**
     * A long sentinel for a missing value, distinct from the -1 and 0 values that mean "no time"
     * elsewhere.
     */
    public static long INVALID_VALUE = -1001;
    public static String LIVE_WATCH_CODE_KEY = "LIVE_WATCH_CODE";
    public static String FRAGMENT_TOKEN_KEY = "fragmentToken";

}
