package com.velbeno.gifshow.widget;

/** The repeat-safe click listener under its short name; see {@link SafeClickListener}. */
public abstract class a_2 extends SafeClickListener {
}
