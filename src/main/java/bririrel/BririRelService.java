package bririrel;

/**
 * The red-dot service of the bottom tabs: one shared store of the red-dot data that the tab bar
 * observes and the order red-dot producer fills.
 */
public class BririRelService extends FrameStore {
}
