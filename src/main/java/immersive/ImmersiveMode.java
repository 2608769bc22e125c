package immersive;

/** An activity that lays out its content under the status bar itself. */
public interface ImmersiveMode {

    /** True when the activity handles the immersive layout itself instead of the base activity. */
    boolean isCustomImmersiveMode();
}
