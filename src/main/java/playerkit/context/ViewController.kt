package playerkit.context

/**
 * Binds a UI module's view to its [PictureController]; created once per module.
 */
interface ViewController
