package com.bigkoo.pickerview.listener;

/** Told when a picker view has been dismissed; the argument is the picker view itself. */
public interface OnDismissListener {

    void onDismiss(Object o);
}
