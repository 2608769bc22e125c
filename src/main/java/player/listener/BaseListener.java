/*
 * Abstract StateListener base that declares no members of its own.
 */
package player.listener;

public abstract class BaseListener implements StateListener {
}
