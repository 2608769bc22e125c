package com.kuaishou.merchant.message.home;

/**
 * The tab-control presenter of the customer-service container, under the name the title bar adds
 * it by; the work is done by {@link CsContainerTabPresenter}.
 */
public class CsContainerTabControlPresenter extends CsContainerTabPresenter {
}
