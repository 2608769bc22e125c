package loginstate;

/** Keeps the app's view of the sign-in state; told to reload it after a sign-in flow. */
public interface LoginStateService {
    void refreshState();
}
