/*
 * Callback contract that delivers an event payload as a string-keyed map.
 */
package com.kuaishou.merchant.core.pluginInterface;

import java.util.Map;

public interface EventListener {

    void onReceive(Map<String, Object> map);
}
