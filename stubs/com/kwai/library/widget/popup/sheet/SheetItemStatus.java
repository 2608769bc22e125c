// Stand-in for the widget library's action-sheet item states.
package com.kwai.library.widget.popup.sheet;

/** Whether an action-sheet item can be chosen. */
public enum SheetItemStatus {
    Enable,
    Disable
}
