/*
 * Declares an enum with no constants, so it can never have instances.
 */
package com.kuaishou.biz_misc.newcontainer.model;

public enum NewHomeModel {
    ;
}
