/*
 * Exercises WXEntryActivity, the page that receives WeChat's answers, in three ways. A response
 * handed to onResp must reach the callback that WxApi registered for its transaction. A response
 * sent through WeChat's SDK message channel must arrive as an intent to the package's wxapi entry.
 * A shown-message request must open the path in its JSON ext info. In each case the page is
 * finishing once it has handled the message.
 */
package com.kuaishou.merchant.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import wechat.WxApi;
import wechat.WxResponse;

/** Job 79: WeChat's answer to a share reaches the request's callback, and a shown message opens its path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WXEntryActivityTest {

    @Test
    public void aShareResponseReachesItsCallbackAndThePageCloses() {
        List<WxResponse> answers = new ArrayList<>();
        // The callback is registered under transaction "share-1", the same transaction the
        // response below carries.
        WxApi.registerRequest("share-1", 2, "req-1", (type, id, resp) -> answers.add(resp));
        WXEntryActivity page = Robolectric.buildActivity(WXEntryActivity.class).setup().get();

        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.transaction = "share-1";
        // An error code of 0 is WeChat's success code, and the answer's success flag must reflect
        // it.
        resp.errCode = 0;
        page.onResp(resp);

        assertEquals(1, answers.size());
        assertTrue(answers.get(0).success);
        assertTrue(page.isFinishing());
    }

    @Test
    public void weChatsAnswerReachesTheEntryWhereWeChatSendsIt() {
        Application app = RuntimeEnvironment.getApplication();
        List<WxResponse> answers = new ArrayList<>();
        WxApi.registerRequest("share-2", 2, "req-2", (type, id, resp) -> answers.add(resp));
        // WeChat sends its answer through its message channel to <package>.wxapi.WXEntryActivity
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.transaction = "share-2";
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = app.getPackageName();
        answer.content = "weixin://sendresp";
        answer.bundle = new Bundle();
        // The response is written into the bundle in the SDK's own format.
        resp.toBundle(answer.bundle);
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(app, answer);

        // The SDK starts an activity from the application context, and the shadow application
        // records it.
        Intent delivered = shadowOf(app).getNextStartedActivity();
        // The intent names <package>.wxapi.WXEntryActivity, while resolution maps it to
        // WXEntryActivity through targetActivity. That means the manifest entry is an activity
        // alias.
        assertEquals(app.getPackageName() + ".wxapi.WXEntryActivity", delivered.getComponent().getClassName());
        assertEquals(WXEntryActivity.class.getName(), app.getPackageManager().resolveActivity(delivered, 0).activityInfo.targetActivity);
        // The page is built with the delivered intent, so the answer has reached the callback by
        // the next line.
        WXEntryActivity page = Robolectric.buildActivity(WXEntryActivity.class, delivered).setup().get();
        assertEquals(1, answers.size());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aShownMessageOpensThePathOfItsExtInfo() {
        WXEntryActivity page = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage();
        // The ext info is JSON with a path field, and the page opens that path as it stands.
        req.message.messageExt = "{\"path\":\"kwaishop://order/detail?id=9\"}";

        page.onReq(req);

        Intent opened = shadowOf(page).getNextStartedActivity();
        // A view intent with the path as its data.
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("kwaishop://order/detail?id=9", opened.getDataString());
        assertTrue(page.isFinishing());
    }
}
