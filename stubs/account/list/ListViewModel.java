// List view model of the account pages (outside code): the items a recycler layout of the account screens shows.
package account.list;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

/** Holds the items of an account list screen. */
public class ListViewModel extends ViewModel {
    public final MutableLiveData<List<Object>> items = new MutableLiveData<List<Object>>(new ArrayList<Object>());
}
