/*
 * Contract between a card and its host: the card inflates its view into a container, resolves a
 * presenter of type T from a ViewModelProvider and binds data of type F.
 */
package university;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.lifecycle.ViewModelProvider;

import com.kuaishou.merchant.core.model.IDataBean;

import presenter.BasePresenter;

public interface Card<T extends BasePresenter, F extends IDataBean> {

    View getView2();

    void attachView(ViewGroup container);

    void bindViewModel(ViewModelProvider provider);

    T getModel();

    @LayoutRes
    int getLayoutId();

    void onAttach();

    void bindData(F data);

    void onDetach();

}
