package callback;

/** Result of a sign-in call; the same contract as {@link login2.LoginCallback}. */
public interface LoginCallback<T> extends login2.LoginCallback<T> {
}
