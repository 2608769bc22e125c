package com.kuaishou.merchant.message.util;

/**
 * The message module's unread-count helper, kept as one shared instance by the service registry.
 */
public class MessageUnreadHelper {
}
