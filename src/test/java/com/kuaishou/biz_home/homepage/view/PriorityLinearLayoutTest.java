package com.kuaishou.biz_home.homepage.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kuaishou.merchant.core.FreshApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * Job 22 (home navigation bar entries): the entry row gets a new adapter when its entries change,
 * such as when the message entry leaves the row.
 */
@RunWith(RobolectricTestRunner.class)
public class PriorityLinearLayoutTest {

    /** Entries whose text starts with "msg" use the message type, the others the normal one. */
    static class Entries extends PriorityLinearLayout.Adapter<String> {
        final List<String> entries;

        Entries(String... entries) {
            this.entries = Arrays.asList(entries);
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }

        @Override
        public String getItem(int position) {
            return entries.get(position);
        }

        @Override
        public int getItemViewType(int position) {
            return entries.get(position).startsWith("msg") ? 2 : 1;
        }

        @Override
        public PriorityLinearLayout.ViewHolder<String> createViewHolder(ViewGroup parent, int viewType) {
            View view = new TextView(parent.getContext());
            view.setTag(viewType);
            return new PriorityLinearLayout.ViewHolder<String>(view) { };
        }

        @Override
        public void bindViewHolder(PriorityLinearLayout.ViewHolder<String> holder, int position) {
            ((TextView) holder.itemView).setText(entries.get(position));
        }
    }

    @Test
    public void newEntriesReuseRowsOfTheirOwnType() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        PriorityLinearLayout row = new PriorityLinearLayout(app);
        row.setAdapter(new Entries("search", "msg", "scan"));

        // the message entry leaves the row, and then comes back first
        row.setAdapter(new Entries("search", "scan"));
        row.setAdapter(new Entries("msg", "search", "scan"));

        assertEquals(3, row.getChildCount());
        assertEquals(2, row.getChildAt(0).getTag());
        assertEquals(1, row.getChildAt(1).getTag());
        assertEquals(1, row.getChildAt(2).getTag());
    }
}
