/*
 * Annotation that declares no elements and holds three string constants naming platforms.
 */
package com.kuaishou.render.engine.communication.data;

public @interface PlatformType {
  String KRN = "KRN";
  String TK = "TK";
  String NATIVE = "NATIVE";
}
