/*
 * Defines one action, BUILDER_SYNC, that acts on a LoadState.
 */
package com.kwai.page.component.actions;

import com.kwai.page.component.load.LoadState;

import state.Action2;

public enum LoadAction implements Action2<LoadState> {
    BUILDER_SYNC,
}
