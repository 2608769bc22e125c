package dialog;

import dialoglisteners.DialogThemeListener;

/** The dialog style under the name the album's prompts use: the light theme's card. */
public class DialogStyleInitializer extends DialogThemeListener {
}
