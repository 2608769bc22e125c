// Stand-in for the image library's executor holder: f() gives the executor that runs callbacks on the main thread.
package e5;

import com.facebook.common.executors.UiThreadImmediateExecutorService;

import java.util.concurrent.Executor;

public final class i_2 {
    private i_2() {
    }

    public static Executor f() {
        return UiThreadImmediateExecutorService.getInstance();
    }
}
