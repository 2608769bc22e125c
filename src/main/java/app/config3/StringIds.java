/*
 * Holds three consecutive literal ints, 2131755067 to 2131755069, plus one constant copied from
 * R.string.
 */
package app.config3;

public final class StringIds {
  public static final int stringIdA = 2131755067;

  public static final int stringIdB = 2131755068;

  public static final int stringIdC = 2131755069;

  public static final int voice_convert_failed = com.kuaishou.merchantshop.R.string.voice_convert_failed;
}
