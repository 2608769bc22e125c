package com.kuaishou.biz_misc.newcontainer.presenter;

import androidx.annotation.Nullable;

import com.smile.gifmaker.mvps.presenter.PresenterV2;

/**
 * The page-configuration step of the workbench home page: the core presenter of the named page
 * (layout of its regions, guides and placeholders) runs as this presenter's child.
 */
public class PgyPageConfigPresenter extends PresenterV2 {

    @Nullable
    public final String pageName;

    public PgyPageConfigPresenter(@Nullable String pageName) {
        this.pageName = pageName;
        add(new BririRelCorePresenter(pageName));
    }
}
