/*
 * Runs the feedback flow against the back end through its view models rather than through screens.
 * After sign-in, FeedBackViewModel loads its question-type labels on its own. The test fills in
 * the chosen label, the detail and the contact, submits, and waits for the host page to finish. A
 * new FeedbackHistoryViewModel must then list exactly that one entry. ShopStart.runUntil is used
 * at each step where a load or a close happens later.
 */
package com.kuaishou.biz_profile.feedback.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.kuaishou.biz_profile.feedback.model.entity.FeedBackListBean;
import com.kuaishou.merchantshop.ShopStart;

import java.util.List;

import feedback.FeedBackViewModel;
import feedback.FeedbackHistoryViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 46 and 47: a signed-in seller picks a question type, submits feedback, and finds it in the history. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackThroughBackEndTest {

    @Test
    public void submittedFeedbackComesBackInTheHistory() throws Exception {
        ShopStart.signIn("13600136001");
        FeedBackViewModel form = new FeedBackViewModel();
        // The labels come back later, so the test waits for the list before reading item 1, which
        // must be "产品建议".
        ShopStart.runUntil(() -> form.labelList.getValue() != null);
        assertEquals("产品建议", form.labelList.getValue().get(1).questionTypeDesc);

        form.selectedLabel.setValue(form.labelList.getValue().get(1));
        form.questionDetail.setValue("订单列表希望能按金额排序");
        form.contactInfo.setValue("13600136001");
        // The view handed to submit is made in this activity; the test expects submit to finish
        // the activity its view belongs to, so page.isFinishing is the sign that the submit went
        // through.
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        form.submit(new View(page));
        ShopStart.runUntil(page::isFinishing);
        assertTrue(page.isFinishing());

        FeedbackHistoryViewModel history = new FeedbackHistoryViewModel();
        ShopStart.runUntil(() -> history.historyList.getValue() != null);
        List<FeedBackListBean> mine = history.historyList.getValue();
        // The freshly signed-in account has exactly one entry, the one just sent, with its text
        // and question type kept.
        assertEquals(1, mine.size());
        assertEquals("订单列表希望能按金额排序", mine.get(0).questionDetail);
        assertEquals("产品建议", mine.get(0).questionTypeDesc);
    }
}
