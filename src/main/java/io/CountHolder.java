package io;

import androidx.lifecycle.MutableLiveData;

/** A count that screens observe, e.g. unread feedback replies shown as a badge. */
public class CountHolder {

    public final MutableLiveData<Integer> count = new MutableLiveData<>(0);
}
