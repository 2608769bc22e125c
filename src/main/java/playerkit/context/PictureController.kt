package playerkit.context

/**
 * The controller side of a player UI module: what the module's view is driven by. Player layouts
 * and the UI modules' controllers implement it.
 */
interface PictureController
