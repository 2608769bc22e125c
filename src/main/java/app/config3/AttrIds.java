package app.config3;

/**
 * Compile-time constants: callers inline these values, so changes need every user recompiled.
 */
public final class AttrIds {
  public static final int attrIdA = 2130772067;

  public static final int attrIdB = 2130772068;

  public static final int attrIdC = 2130772069;

  public static final int attrIdD = 2130772074;
}
