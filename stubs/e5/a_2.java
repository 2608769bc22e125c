// Stand-in for the image library's executor holder: a() gives the executor that runs data-source callbacks on the calling thread.
package e5;

import com.facebook.common.executors.CallerThreadExecutor;

import java.util.concurrent.Executor;

public final class a_2 {
    private a_2() {
    }

    public static Executor a() {
        return CallerThreadExecutor.getInstance();
    }
}
