/*
 * Holds a card class and a presenter class and builds a card by reflection. It passes the
 * fragment, the view model and the presenter class as constructor arguments, the same shape as
 * BaseCardView's constructor.
 */
package university;

import androidx.fragment.app.Fragment;

import com.kuaishou.biz_home.homepage.vm.HomeViewModel;

import presenter.BasePresenter;

import app.reflect.ReflectUtils;

/**
 * 传Presenter和Model的类
 */
public class CardFactory {
    public Class<? extends Card> presenterClass;
    public Class<? extends BasePresenter> modelClass;

    public CardFactory(Class<? extends Card> presenterClass, Class<? extends BasePresenter> modelClass) {
        this.presenterClass = presenterClass;
        this.modelClass = modelClass;
    }

    public Card create(Fragment fragment, HomeViewModel viewModel) {
        return (Card) ReflectUtils.newInstance2(presenterClass, new ReflectUtils.TypedArg<>(Fragment.class, fragment), viewModel, modelClass);
    }
}
