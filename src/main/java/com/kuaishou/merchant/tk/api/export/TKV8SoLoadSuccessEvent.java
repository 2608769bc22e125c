/*
 * Empty type with no fields or methods; an instance carries no data beyond its type.
 */
package com.kuaishou.merchant.tk.api.export;

public class TKV8SoLoadSuccessEvent {
}
