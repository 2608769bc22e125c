/*
 * Holds one LiveData text value for a text input, initially unset.
 */
package feedback;

import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

public class TextInputViewModel extends BaseViewModel {
    public MutableLiveData<String> text = new MutableLiveData<>();

}
