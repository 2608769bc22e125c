/*
 * Empty class with no fields or methods; an instance carries only its type.
 */
package com.kuaishou.biz_home.homepage.model;

public class BigPromotionEvent {
}
