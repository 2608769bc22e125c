package container;

/** A screen that hosts a React-Native page and decides what the back key does. */
public interface RnContainer extends bv.CloseHandler {

    /**
     * Handles the back key; fromSystem tells a hardware/system back from one the page asked for.
     * Returns true when consumed.
     */
    @Override
    boolean onBackPressed(boolean fromSystem);
}
