/*
 * Collects layout resource ids for the screens. Each field holds the R.layout id of the same name,
 * and the gb_home ones are spelled in upper case.
 */
package app.res;

import com.kuaishou.merchantshop.R;

/** Resource ids (layouts) used by the screens of this package. */
public final class LayoutIds {
    public static final int GB_HOME_MY_APP_ELEMENT = R.layout.gb_home_my_app_element;
    public static final int GB_HOME_MY_ORDER_ELEMENT = R.layout.gb_home_my_order_element;
    public static final int GB_HOME_TODO_LIST_ELEMENT = R.layout.gb_home_todo_list_element;
    public static final int GB_HOME_UNIVERSITY_CARD_ELEMENT = R.layout.gb_home_university_card_element;
    public static final int component_error_view = R.layout.component_error_view;
    public static final int fragment_seller_home = R.layout.fragment_seller_home;
    public static final int tab_item = R.layout.tab_item;

    /**
     * The constructor is private, so the class serves only as a holder of ids.
     */
    private LayoutIds() {
    }
}
