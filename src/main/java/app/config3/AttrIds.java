/*
 * Supplies int constants: four literal values, and four taken from R.anim, where opening and
 * closing both use the same fade_in and fade_out pair.
 */
package app.config3;

public final class AttrIds {
  public static final int attrIdA = 2130772067;

  public static final int attrIdB = 2130772068;

  public static final int attrIdC = 2130772069;

  public static final int attrIdD = 2130772074;

  /** Preview pages open and close with a fade. */
  public static final int openEnter = com.kuaishou.merchantshop.R.anim.fade_in;

  public static final int openExit = com.kuaishou.merchantshop.R.anim.fade_out;

  public static final int closeEnter = com.kuaishou.merchantshop.R.anim.fade_in;

  public static final int closeExit = com.kuaishou.merchantshop.R.anim.fade_out;
}
