package app.holder;

/**
 * The object a {@link TargetHolder} keeps. No caller reads a member of it, so it declares none.
 */
public class Target {
}
