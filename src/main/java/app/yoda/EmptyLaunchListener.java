/*
 * Empty class implementing the NoopTag marker interface; it adds no members.
 */
package app.yoda;

public class EmptyLaunchListener implements NoopTag {
}
