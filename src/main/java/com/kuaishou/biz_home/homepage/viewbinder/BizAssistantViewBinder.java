/*
 * Business-assistant card binder that also listens to the fragment's lifecycle. bindData publishes
 * the bean to the model repo. observeData, called from onAttach, observes bizAssistantData on the
 * view lifecycle and draws each value with bindData2. bindData2 uses only the first data entry:
 * the title, a tips line built by buildTipsText with highlighted values, and at most three
 * BizAssistantItemView rows. A tips click logs an event, opens the action URL and sets
 * pendingRefresh, so the next ON_RESUME calls refreshData once. The lifecycle observer is added in
 * the constructor and removed at ON_DESTROY.
 */
package com.kuaishou.biz_home.homepage.viewbinder;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.resource2.ResourceUtils;
import app.util.SpanUtils;
import app.util.StatLogger2;
import app.util.UrlRouter;
import common.ArrayUtil;
import app.uiutil.CollectionUtils2;

import com.kuaishou.biz_home.homepage.model.bean.BizAssistantDataBean;
import com.kuaishou.biz_home.homepage.view.BizAssistantItemView;
import com.kuaishou.biz_home.homepage.vm.BizAssistantViewModel;
import com.kuaishou.biz_home.homepage.vm.HomeViewModel;
import com.kuaishou.merchant.core.model.BaseDataBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import university.BaseCardView;

import res.ColorIds;
import res.LayoutIds;
import res.ViewIds;

/**
 * 业务助手样式 binder
 *
 */
public class BizAssistantViewBinder extends BaseCardView<BizAssistantViewModel, BizAssistantDataBean>
        implements LifecycleObserver {
    /**
     * Set by a tips click and cleared at the next resume, so returning from the opened page causes
     * exactly one refresh.
     */
    public boolean pendingRefresh=false;

    public BizAssistantViewBinder(Fragment fragment, HomeViewModel viewModel, Class<BizAssistantViewModel> modelClass) {
        super(fragment, viewModel, modelClass);

        // This registration is what delivers the ON_RESUME and ON_DESTROY callbacks below. Without
        // a fragment, neither callback runs.
        if (this.fragment != null) {
            this.fragment.getLifecycle().addObserver(this);
        }

    }

    @Override
    public int getLayoutId() {
        return LayoutIds.biz_assistant_card;
    }

    @Override
    public void bindData(BizAssistantDataBean bizAssistantDataBean) {
        if (PatchProxy.applyVoidOneRefs(bizAssistantDataBean, this, BizAssistantViewBinder.class, "6")) {
            return;
        }
        getModel().getBizAssistantRepo().publish(bizAssistantDataBean);
    }

    /**
     * Replaces each %s in the text with the next value, appended in the highlight colour. For
     * example, "Done %s of %s" with values 2 and 5 splits into "Done " and " of ", then builds
     * "Done 2 of 5". Extra values are dropped once the text pieces run out. Missing values leave
     * the later pieces plain.
     */
    public final SpannableStringBuilder buildTipsText(BizAssistantDataBean.Tips tips) {
        Object applyOneRefs = PatchProxy.applyOneRefs(tips, this, BizAssistantViewBinder.class, "5");
        if (applyOneRefs != PatchProxyResult.class) {
            return (SpannableStringBuilder) applyOneRefs;
        }
        // Returns null for missing tips or empty text, which makes the caller hide the tips line.
        if (tips == null || TextUtils.isEmpty(tips.mText)) {
            return null;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // With no values, the raw text is shown as is, including any %s.
        if (tips.mValues == null || ArrayUtil.isEmpty(tips.mValues)) {
            // 没有值的时候, 直接显示描述
            ssb.append(tips.mText);
            return ssb;
        }
        String[] texts = tips.mText.split("%s");
        // split drops trailing empty pieces, so a text of just "%s" gives an empty array and
        // returns null even if values exist.
        if (texts.length <= 0) {
            return null;
        }
        int index = 0;
        // A leading %s produces an empty first piece. The first value is placed here, and the
        // empty piece is then skipped in the loop. So "%s left" with value 3 builds "3 left".
        if (tips.mText.startsWith("%s")) {
            // 不需要前缀
            SpanUtils.appendColored(ssb, tips.mValues[index], ResourceUtils.getColor(ColorIds.tips_highlight_color));
            index++;
        }
        for (String text : texts) {
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            ssb.append(text);
            if (index < tips.mValues.length) {
                SpanUtils.appendColored(ssb, tips.mValues[index], ResourceUtils.getColor(ColorIds.tips_highlight_color));
                index++;
            }
        }
        return ssb;
    }

    private void bindData2(BizAssistantDataBean data) {
        if(this.getView()==null){
            return;
        }
        // Without data, the card keeps its previous content, including its rows.
        if(data==null||data.mProps==null||CollectionUtils2.isEmpty(data.mProps.mData)){
            return;
        }
        List<BizAssistantDataBean.Data> list = data.mProps.mData;
        final BizAssistantDataBean.Data first = list.get(0);
        if(first == null){
            return;
        }
        View root = this.getView();
        // 标题
        TextView title = root.findViewById(ViewIds.title_text);
        // An empty title leaves the one already in the layout.
        if(!TextUtils.isEmpty(data.mProps.mTitle)){
            title.setText(data.mProps.mTitle);
        }
        TextView tips = root.findViewById(ViewIds.tips_text);
        // The tips line is hidden whenever no text can be built.
        if (buildTipsText(first.mTips) == null) {
            tips.setVisibility(View.GONE);
        } else {
            tips.setText(buildTipsText(first.mTips));
            tips.setVisibility(View.VISIBLE);
        }
        // The listener is cleared when there is no action URL, so an earlier click target does not
        // stay active.
        if (first.mTips != null && !TextUtils.isEmpty(first.mTips.mActionUrl)) {
            tips.setOnClickListener( o -> {
                onCardClick(first,o);
            });
        } else {
            tips.setOnClickListener(null);
        }
        // 装item的容器
        final LinearLayout layout = root.findViewById(ViewIds.item_container);
        // Old rows are removed before new ones are added, so binding again does not pile up rows.
        // A null item list leaves the container empty.
        layout.removeAllViews();
        if (first.mItem == null) {
            return;
        }
        // Only non-null items are counted, and the loop stops after the third row has been added.
        int currentIndex = 0;
        for (BizAssistantDataBean.Item item : first.mItem) {
            if(item==null){
                continue;
            }
            final BizAssistantItemView itemView=new BizAssistantItemView(context);
            itemView.bindItem(item);
            layout.addView(itemView);
            currentIndex ++;
            if(currentIndex>=3){
                // 最多显示3个
                break;
            }
        }

    }

    public final void observeData() {
        if (PatchProxy.applyVoid(null, this, BizAssistantViewBinder.class, "4")) {
            return;
        }
        // Same guard as the banner binder: repeated attaches must not add a second observer on the
        // same LiveData.
        if (getModel().bizAssistantData.hasObservers()) {
            return;
        }
        getModel().bizAssistantData.observe((fragment.getViewLifecycleOwner()), data -> {
            bindData2(data);
        });
    }

    @Override
    public void onAttach() {
        if (PatchProxy.applyVoid(null, this, BizAssistantViewBinder.class, "8")) {
            return;
        }
        // 监听数据返回
        observeData();
    }

    @Override
    public void onDetach() {
        if (PatchProxy.applyVoid(null, this, BizAssistantViewBinder.class, "7")) {
            return;
        }
        super.onDetach();

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void OnDestroy() {
        if (PatchProxy.applyVoid(null, this, BizAssistantViewBinder.class, "3")) {
            return;
        }
        if (fragment != null) {
            fragment.getLifecycle().removeObserver(this);
        }
    }

    /**
     * 刷新配置
     */
    public final void refreshData() {
        if (PatchProxy.applyVoid(null, this, BizAssistantViewBinder.class, "2")) {
            return;
        }
        if (fragment == null || getModel() == null || getModel().bizAssistantData == null) {
            return;
        }
        // Requires bizAssistantData to already hold a value; otherwise Objects.requireNonNull
        // throws NullPointerException. The current value is passed to the view model to refresh
        // just this component.
        getViewModel().refreshSingleComponent(Objects.requireNonNull((BaseDataBean) getModel().bizAssistantData.getValue()));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume(){
        if (PatchProxy.applyVoid(null, this, BizAssistantViewBinder.class, "1")) {
            return;
        }
        // The flag is cleared before refreshing, so each click triggers one refresh, not one on
        // every resume.
        if(pendingRefresh){
            pendingRefresh =false;
            refreshData();

        }
    }

    private  void onCardClick(BizAssistantDataBean.Data first, View view) {
        Map<String,Object> map =new HashMap<>();
        // is_task is true when the first entry has items, and function_name is always 1. The event
        // is logged before the URL opens.
        map.put("is_task",!CollectionUtils2.isEmpty(first.mItem));
        map.put("function_name",1);
        StatLogger2.logEventWithMap("SELLER_HOME_PAGE", "BUSINESS_ASSISTANT_CARD",map);
        // first.mTips is non-null here, because this handler is attached only when mTips has an
        // action URL.
        UrlRouter.openUrl(first.mTips.mActionUrl);
        // 打开后执行刷新
        pendingRefresh =true;
    }
}
