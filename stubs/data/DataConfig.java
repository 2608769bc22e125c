// Evmero JS bridge (outside code): a free-form JSON object passed in from a web page.
package data;

import java.util.LinkedHashMap;

/**
 * Key-value data as the page sent it; Gson fills it like any map.
 */
public class DataConfig extends LinkedHashMap<String, Object> {
}
