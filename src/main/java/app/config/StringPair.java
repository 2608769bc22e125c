/*
 * Nullable key and value strings exposed to Kotlin callers as plain fields.
 */
package app.config;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.Nullable;

public final class StringPair {
  @JvmField
  @Nullable
  public String key;
  @JvmField
  @Nullable
  public String value;
}
