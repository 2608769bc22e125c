/*
 * Defines fifteen string keys, each equal to its own constant name, so every value is distinct and
 * reads the same as the constant in logs or maps. They cover page, fragment, adapter, position,
 * extras, payload, load-more and refresh-event entries.
 */
package app.constants;

/**
 * 常用的Key
 */
public interface StringKeys {

    String PAGE_LIST = "PAGE_LIST";

    String PAGE_NAME = "PAGE_NAME";

    String DETAIL_PAGE_LIST = "DETAIL_PAGE_LIST";

    String FRAGMENT = "FRAGMENT";

    String ADAPTER = "ADAPTER";

    String ADAPTER_POSITION = "ADAPTER_POSITION";

    String ADAPTER_POSITION_GETTER = "ADAPTER_POSITION_GETTER";

    String DATA_POSITION = "DATA_POSITION";

    String EXTRAS = "EXTRAS";

    String PAYLOADS = "PAYLOADS";

    String LOAD_MORE_HELPER = "LOAD_MORE_HELPER";

    String TUBE_ITEM_VIEW_DATA = "TUBE_ITEM_VIEW_DATA";

    String LOAD_MORE_OFFSET = "LOAD_MORE_OFFSET";

    String RECYCLER_REFRESH_EVENT_PRODUCER = "RECYCLER_REFRESH_EVENT_PRODUCER";

    String RECYCLER_REFRESH_EVENT_CONSUMER = "RECYCLER_REFRESH_EVENT_CONSUMER";
}
