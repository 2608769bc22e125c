package com.kuaishou.biz_profile.feedback.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.kuaishou.biz_profile.feedback.model.entity.FeedBackListBeanV2;
import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.merchantshop.Start;
import com.kwai.library.widget.popup.toast.KSToast;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 46 (second form): a signed-in seller opens the feedback form for a module, chooses a question
 * type, is refused an empty text, submits a typed one and finds it in the history.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackV2ThroughBackEndTest {

    @Test
    public void typedFeedbackIsSubmittedAndListed() throws Exception {
        ShopStart.signIn("13950139505");
        FeedBackActivityV2 form = (FeedBackActivityV2) ShopStart.openLink("ksshop://feedbackv2?pageCode=goods");
        ShopStart.runUntil(() -> "商品".contentEquals(form.mBinding.summaryView.getText()));
        assertEquals("商品", form.mBinding.summaryView.getText().toString());
        ShopStart.tap(form, "产品建议");

        ShopStart.tap(form, "提交");
        ShopStart.runUntil(() -> "请输入反馈内容".equals(toast()));
        assertEquals("请输入反馈内容", toast());

        form.mBinding.inputEdit.setText("商品列表希望能按销量排序");
        ShopStart.runUntil(form.mBinding.submitButton::isEnabled);
        assertTrue(form.mBinding.submitButton.isEnabled());
        ShopStart.tap(form, "提交");
        ShopStart.runUntil(form::isFinishing);
        assertTrue(form.isFinishing());

        // the settings' feedback entry opens the form without a module; its question types come too
        FeedBackActivityV2 again = (FeedBackActivityV2) ShopStart.openLink("ksshop://feedbackv2");
        ShopStart.runUntil(() -> Start.find(Start.top(again), "功能异常") != null);
        assertNotNull(Start.find(Start.top(again), "功能异常"));
        ShopStart.tap(again, "我的反馈");
        FeedBackHistoryActivityV2 history = ShopStart.open(FeedBackHistoryActivityV2.class);
        FeedBackHistoryFragment list = (FeedBackHistoryFragment) history.getFragment();
        ShopStart.runUntil(() -> list.getPageList().getItems() != null && !list.getPageList().getItems().isEmpty());
        List<FeedBackListBeanV2> mine = list.getPageList().getItems();
        assertEquals(1, mine.size());
        assertEquals("商品列表希望能按销量排序", mine.get(0).content);
        assertEquals("产品建议", mine.get(0).questionTypeDesc);
        assertEquals("商品", mine.get(0).pageName);
    }

    /** The toast on the screen: in the page's window, or the system's when no page takes it. */
    private static String toast() {
        KSToast shown = KSToast.getCurrentToast();
        return shown != null ? shown.getBuilder().getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
