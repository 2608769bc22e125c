// Stand-in for React Native default back handler: the host's own back handling.
package rnhost;

/**
 * A host that runs its own back handling when the React Native page did not consume back.
 */
public interface DefaultBackPressHandler {
  void invokeDefaultOnBackPressed();
}
