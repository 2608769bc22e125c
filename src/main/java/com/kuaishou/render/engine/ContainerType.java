/*
 * String constants for container kinds; each value equals its constant's name.
 */
package com.kuaishou.render.engine;

public @interface ContainerType {
    String NATIVE = "NATIVE";
    String H5 = "H5";
    String RTX = "RTX";
    String KRN = "KRN";
    String TN = "TN";
    String TK = "TK";
}
