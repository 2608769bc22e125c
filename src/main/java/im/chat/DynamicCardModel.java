/*
 * Read-only view of a dynamic card: bundle link, render data, JSON data.
 */
package im.chat;

import java.util.Map;

public interface DynamicCardModel {
    String getBundleUrl();                //bundle 链接

    Map<String, Object> getRenderDataMap();

    String getDynJsonData();
}
