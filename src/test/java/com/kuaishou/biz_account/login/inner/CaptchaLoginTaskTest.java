package com.kuaishou.biz_account.login.inner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import app.task.BaseTask;

import com.kuaishou.biz_account.login.LoginManager;
import com.kwai.middleware.azeroth.network.AzerothResponseException;
import com.kwai.middleware.login.model.LoginInfo;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import response.ErrorBody;

/** Job 12: a login step that the server interrupts with a captcha runs the captcha step of its flow. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaptchaLoginTaskTest {

    @Test
    public void anInterruptedPasswordLoginRunsTheCaptchaStepOfItsFlow() throws Exception {
        // a flow is registered as LoginManager.startPasswordLogin registers it
        String flow = LoginManager.getInstance().generateTaskId("startPasswordLogin");
        LoginManager.getInstance().taskStates.put(flow, new LoginManager.TaskState());
        AtomicReference<BaseTask> published = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        LoginManager.getInstance().getPublishSubject(flow).subscribe(task -> {
            published.set(task);
            done.countDown();
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PasswordLoginTask step = PasswordLoginTask.create(activity, flow, "13800000000", "secret", 12);

        // the passport answers the password login with a captcha demand
        LoginInfo info = new LoginInfo();
        info.setCaptchaUrl("https://captcha.test/verify");
        step.onLoginFailed(new AzerothResponseException(new ErrorBody<>(info, 10001, "captcha needed")));

        CaptchaLoginTask captcha = (CaptchaLoginTask) step.getNext();
        assertSame(step.getInput(), captcha.getInput().oneKeyParams);
        assertEquals(flow, captcha.getChainKey());
        // the captcha step runs in the background and reports on the main thread; the verification
        // engine refuses here, so the flow ends with the captcha step and its error
        for (int i = 0; i < 250 && !done.await(20, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertSame(captcha, published.get());
        assertEquals("FaceRecognition fail, errorCode = -1", captcha.getOutput().error.getMessage());
        assertNull(captcha.getNext());
    }
}
