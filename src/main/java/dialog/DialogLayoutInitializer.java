package dialog;

import style.DefaultPopupStyle;

/** The dialog layout under the name the album's prompts use: title and message centred. */
public class DialogLayoutInitializer extends DefaultPopupStyle {
}
