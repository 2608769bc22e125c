package components;

import androidx.lifecycle.MutableLiveData;

import com.kuaishou.biz_misc.newcontainer.NewRedDotEntity;

/** Source of the order tab badge: the latest count and the page the order tab opens. */
public class RedDotProvider {

    private final MutableLiveData<NewRedDotEntity> redDotLiveData = new MutableLiveData<>();

    public MutableLiveData<NewRedDotEntity> getRedDotLiveData() {
        return redDotLiveData;
    }
}
