// Stand-in for Google Play services: continues a task with another one.
package com.google.android.gms.tasks;

public interface b_2 {
    Task<Object> then(Object task) throws Exception;
}
