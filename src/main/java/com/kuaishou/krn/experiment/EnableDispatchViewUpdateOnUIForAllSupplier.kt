/*
 * Supplies a dispatch-view-update whitelist holding only the enable-all marker, so a lazy
 * initializer built from it yields the every-bundle setting.
 */
package com.kuaishou.krn.experiment

import kds.KdsEnableDispatchViewUpdateOnUIWhiteList

internal object EnableDispatchViewUpdateOnUIForAllSupplier : Function0<KdsEnableDispatchViewUpdateOnUIWhiteList> {
    override fun invoke(): KdsEnableDispatchViewUpdateOnUIWhiteList {
        return KdsEnableDispatchViewUpdateOnUIWhiteList(
            listOf("WhateverEnableAll")
        )
    }
}
