// Stand-in for Google Play services: hears the result of a task that succeeded.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
