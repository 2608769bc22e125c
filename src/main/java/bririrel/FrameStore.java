package bririrel;

import androidx.lifecycle.MutableLiveData;

import com.kuaishou.biz_misc.newcontainer.NewRedDotEntity;

/**
 * Order badge state as the bottom navigation reads it: the same live data as
 * {@link RedDotDataHolder#getRedDotData()}. One instance of this class serves all three views of
 * the badge state.
 */
public class FrameStore extends RedDotDataHolder {

    public MutableLiveData<NewRedDotEntity> redDotData() {
        return getRedDotData();
    }
}
