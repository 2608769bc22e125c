package popup

/** An item of an action sheet: the dialog list item. */
typealias SheetItem = popup.dialog.ChatParams
