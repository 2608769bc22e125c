package com.kwai.page.component.state;

/** Marks a store that may register actions on a page state it did not create. */
public interface ActionStore {
}
