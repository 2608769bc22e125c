// Stand-in for React Native permission-aware activity: requests permissions for a page.
package rnhost;

import com.facebook.react.modules.core.PermissionListener;

/**
 * A host (activity) that can ask for runtime permissions on behalf of a React Native page and
 * hands the result to the listener.
 */
public interface PermissionRequester {
  void requestPermissions(String[] permissions, int requestCode, PermissionListener listener);
}
