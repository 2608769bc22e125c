package bririrel;

import androidx.lifecycle.MutableLiveData;

import com.kuaishou.biz_misc.newcontainer.NewRedDotEntity;

import components.RedDotProvider;

/**
 * Latest order badge state, shared by the producer that fetches it and the tabs that show it:
 * the same live data as {@link RedDotProvider#getRedDotLiveData()}.
 */
public class RedDotDataHolder extends RedDotProvider {

    public MutableLiveData<NewRedDotEntity> getRedDotData() {
        return getRedDotLiveData();
    }
}
