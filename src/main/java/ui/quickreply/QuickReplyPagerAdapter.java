/*
 * ViewPager adapter with one page per quick reply group in groupSource. instantiateItem builds a
 * QuickReplyPageHolder for each present group, binds it with pageData and records it in
 * pageHolders keyed by the page view; destroyItem and clearHolders remove and destroy those
 * holders. After a data change, getItemPosition keeps a page only if the group id at its position
 * is unchanged, rebinding it, and updateSelection forwards selection changes to the holders.
 */
package ui.quickreply;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.kuaishou.merchant.message.chat.quickreply.panel.model.QuickReplyGroup;
import com.kuaishou.merchant.message.chat.quickreply.panel.model.QuickReplyPageModel;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import quickreply.page.QuickReplyPageHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuickReplyPagerAdapter extends PagerAdapter {
    public QuickReplyPageModel groupSource;
    public Map<View, QuickReplyPageHolder> pageHolders = new HashMap<>();
    @Nullable
    public List<Object> pageData;
    /**
     * True until page 0 is first created, which marks that page selected once; later selections
     * come through updateSelection.
     */
    public boolean initialLoad = true;

    /**
     * 构造函数
     *
     * @param source 数据源，分页数据
     */
    public QuickReplyPagerAdapter(QuickReplyPageModel source) {
        this.groupSource = source;
    }

    @Override
    public int getCount() {
        Object obj = PatchProxy.apply(null, this, QuickReplyPagerAdapter.class, "4");
        if (obj != PatchProxyResult.class) {
            return ((Number) obj).intValue();
        }

        return groupSource.getGroupCount();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so an identity comparison matches a page
        // to its key.
        return view == object;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (PatchProxy.isSupport(QuickReplyPagerAdapter.class)) {
            Object obj = PatchProxy.applyTwoRefs(container, position, this, QuickReplyPagerAdapter.class, "2");
            if (obj != PatchProxyResult.class) {
                return obj;
            }
        }

        QuickReplyGroup groupData = groupSource.getGroup(position);
        View view;
        if (groupData != null) {
            QuickReplyPageHolder bindedHolder = new QuickReplyPageHolder();
            view = bindedHolder.createView(container);
            bindedHolder.bind(groupData, position, pageData);
            pageHolders.put(view, bindedHolder);
            // 初始第一次加载时，选中第一页
            if (initialLoad && position == 0) {
                bindedHolder.onSelected(true);
                initialLoad = false;
            }
        } else {
            // A null group gets an empty placeholder view that is never put in pageHolders, so
            // getItemPosition reports it as POSITION_NONE and destroyItem only removes it.
            view = new View(container.getContext());
        }
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (PatchProxy.isSupport(QuickReplyPagerAdapter.class) && PatchProxy.applyVoidThreeRefs(container, position, object, this, QuickReplyPagerAdapter.class, "3")) {
            return;
        }

        if (object instanceof View) {
            View view = (View) object;
            container.removeView(view);

            // Placeholder views have no holder. A real holder is destroyed after its view has left
            // the container.
            if (pageHolders.containsKey(view)) {
                pageHolders.remove(view).destroy();
            }
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        Object obj = PatchProxy.applyOneRefs(object, this, QuickReplyPagerAdapter.class, "1");
        if (obj != PatchProxyResult.class) {
            return ((Number) obj).intValue();
        }

        // The cast holds because every object this adapter creates is a View.
        View view = (View) object;
        if (pageHolders.containsKey(view)) {
            QuickReplyPageHolder holder = pageHolders.get(view);
            int position = holder.getPosition();
            QuickReplyGroup oldGroup = holder.getGroup();
            QuickReplyGroup newGroup = groupSource.getGroup(position);

            // Matching ids rebind the holder with the new group and the current pageData and keep
            // the page. Anything else, including a placeholder or a missing group, returns
            // POSITION_NONE, so the pager destroys and recreates that page.
            if (oldGroup != null && newGroup != null &&
                    TextUtils.equals(oldGroup.mGroupId, newGroup.mGroupId)) {
                holder.bind(newGroup, position, pageData);
                return PagerAdapter.POSITION_UNCHANGED;
            }
        }

        return PagerAdapter.POSITION_NONE;
    }

    public void updateSelection(int oldSelection, int newSelection) {
        if (PatchProxy.isSupport(QuickReplyPagerAdapter.class) && PatchProxy.applyVoidTwoRefs(oldSelection, newSelection, this, QuickReplyPagerAdapter.class, "5")) {
            return;
        }

        if (pageHolders == null || pageHolders.size() == 0) {
            return;
        }

        // Only holders at the two given positions are touched; if both positions are equal, that
        // holder is only selected.
        for (QuickReplyPageHolder holder : pageHolders.values()) {
            if (holder == null) {
                continue;
            }

            int pos = holder.getPosition();
            if (pos == newSelection) {
                holder.onSelected(false);
            } else if (pos == oldSelection) {
                holder.onUnselected();
            }
        }
    }

    public void setPageData(@Nullable List<Object> data) {
        // New data reaches existing pages only when they are rebound, in instantiateItem or
        // getItemPosition.
        this.pageData = data;
    }

    public void clearHolders() {
        if (PatchProxy.applyVoid(null, this, QuickReplyPagerAdapter.class, "6")) {
            return;
        }

        if (pageHolders.size() > 0) {
            for (QuickReplyPageHolder holder : pageHolders.values()) {
                holder.destroy();
            }
        }
        // The views stay in the container; only their holders are destroyed and forgotten.
        pageHolders.clear();
    }
}
