/*
 * Sends activity results to the right receivers and starts activities on behalf of a single
 * FragmentActivity. A start call records one pending request code and callback, then launches
 * through the activity. When a result arrives, a matching request code goes to that pending
 * callback and clears it. Any other code goes to every fragment of the activity. In both cases
 * every registered callback also receives the result, so callbacks must be registered before the
 * result arrives.
 */
package app.activity.result;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import result.ActivityResultCallback;

public class ActivityResultDelegate implements ActivityResultHost{
    /**
     * Holds only one request at a time: a second start call replaces the first code and callback.
     * The first result then takes the fragment path instead. Zero means nothing is pending.
     */
    public int pendingRequestCode; //挂起的startActivityFroResult的requestCode
    public ActivityResultCallback pendingCallback;
    /**
     * HashSet, so a callback added twice is stored once, and calls follow no fixed order.
     */
    public Set<ActivityResultCallback> callbacks = new HashSet<>();
    public FragmentActivity activity;

    public ActivityResultDelegate(@NonNull FragmentActivity activity){
        this.activity = activity;
    }

    @Override
    public void reset(){
        // Zero doubles as the empty marker, so a later result with request code 0 still takes the
        // pending branch. With no callback it is dropped there and is not given to fragments.
        pendingRequestCode = 0;
        pendingCallback = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        //首先回调等待回调的信息
        if (requestCode == pendingRequestCode){
            // Pending state is cleared before the callback runs, so a callback that starts a new
            // request keeps the new state instead of having it wiped.
            ActivityResultCallback callback = pendingCallback;
            pendingCallback = null;
            pendingRequestCode = 0;
            if (callback != null){
                callback.onActivityResult(requestCode, resultCode, data);
            }
        }else if (activity.getSupportFragmentManager() != null){
            // 分发给所有fragment
            List<Fragment> fragmentList = activity.getSupportFragmentManager().getFragments();
            if (fragmentList != null){
                int count = fragmentList.size();
                // The fragments are copied into an array first, so a fragment that adds or removes
                // fragments while handling the result cannot disturb this loop.
                Fragment[] fragments = new Fragment[count];
                fragmentList.toArray(fragments);
                for (int i=0; i<count; i++){
                    Fragment fragment = fragments[i];
                    if (fragment != null){
                        // One fragment that throws is logged and skipped, so the other fragments
                        // still get the result.
                        try{
                            fragment.onActivityResult(requestCode, resultCode, data);
                        }catch (Throwable t){
                            t.printStackTrace();
                        }
                    }
                }
            }
        }

        // 分发给已注册的callback
        int count = callbacks.size();
        ActivityResultCallback[] callbackArray = new ActivityResultCallback[count];
        callbacks.toArray(callbackArray);
        boolean hasNull = false;
        for (int i=0; i<count; i++){
            ActivityResultCallback callback = callbackArray[i];
            if (callback != null){
                callback.onActivityResult(requestCode, resultCode, data);
            }else {
                hasNull = true;
            }
        }
        // 存在null回调时仅遍历，不修改callbacks
        if (hasNull){
            for (int i = 0; i < count; i++) {
                ActivityResultCallback callback = callbackArray[i];
            }
            for (ActivityResultCallback callback : callbacks) {
            }
        }
    }

    @Override
    public void registerResultCallback(ActivityResultCallback callback) {
        this.callbacks.add(callback);
    }

    @Override
    public void startActivityForCallback(Intent intent, int requestCode, ActivityResultCallback callback) {
        // Pending state is stored before the launch, so it is already in place when the result
        // comes back.
        pendingRequestCode = requestCode;
        pendingCallback = callback;
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void unregisterResultCallback(ActivityResultCallback callback) {
        this.callbacks.remove(callback);
    }

    @Override
    public void startActivityForCallback(Intent intent, int requestCode, ActivityResultCallback callback, @Nullable Bundle options) {
        pendingRequestCode = requestCode;
        pendingCallback = callback;
        activity.startActivityForResult(intent, requestCode, options);
    }
}
