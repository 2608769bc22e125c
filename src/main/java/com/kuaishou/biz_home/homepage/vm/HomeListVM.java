package com.kuaishou.biz_home.homepage.vm;

import androidx.lifecycle.ViewModel;

/**
 * View model of the home entry page, scoped to that fragment. The entry page keeps it for its
 * children; it holds no state of its own.
 */
public class HomeListVM extends ViewModel {
}
