/*
 * Empty class with no fields or methods; an instance carries only its type.
 */
package com.kuaishou.base_rn.init.event;

public class KdsLanguageChangeEvent {
}
