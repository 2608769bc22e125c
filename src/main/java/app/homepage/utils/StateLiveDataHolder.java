/*
 * Holds two Boolean MutableLiveData objects for sharing state with observers. secondaryState is
 * final, while primaryState can be replaced, and observers of the old object stay attached to it.
 */
package app.homepage.utils;

import androidx.lifecycle.MutableLiveData;

// 保存Live Data的辅助类
public class StateLiveDataHolder {
    public MutableLiveData<Boolean> primaryState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> secondaryState = new MutableLiveData<>();

    public MutableLiveData<Boolean> getPrimaryState() {
        return secondaryState;
    }

    public MutableLiveData<Boolean> getSecondaryState() {
        return primaryState;
    }
}
