/*
 * Plugin contract for registering fragments under a key, releasing them, and scheduling jobs that
 * return a Disposable.
 */
package app.account;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.Disposable;

public interface FragmentScheduler extends BasePlugin {
    Disposable scheduleTask(String jobName, String category, Fragment fragment, long intervalMs);
    void registerFragment(String key, Fragment fragment);
    void release(String key);
}
