/*
 * Inflates the preview layout and wires it to a presenter tree through a FragmentPresenterBinder.
 * onViewCreated first reads the image rect and URL from the fragment arguments. It then creates
 * the binder, which gets its presenters from createPresenter, and binds the list from
 * buildPreviewItems. That list holds this fragment, the rect, two PublishSubjects and the URL,
 * each stored under a string key. Because the list copies viewRect and imageUrl when it is built,
 * parseArguments must run before buildPreviewItems, or both go in as null.
 */
package app.preview;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bind.TaggedValue;
import app.config3.LayoutIds;
import app.log7.FragmentPresenterBinder;
import app.view.ViewInflater;
import ui.page.MonitoredPage;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import preview.ImagePreviewDragPresenter;
import preview.SingleImagePresenter;

/**
 * 单张图片预览页面。
 */
public class SingleImagePreviewFragment extends MonitoredPage implements FragmentPresenterBinder.PresenterFactory {

    /**
     * These are the Bundle keys callers must use for parseArguments to find the rect and URL. They
     * differ from the PreviewKeys strings used inside the bound model.
     */
    public static final String ITEM_VIEW_RECT_KEY = "EXTRA_KEY_ITEM_VIEW_RECT"; // 图片区域矩形的 key
    public static final String ITEM_IMAGE_URL_KEY = "EXTRA_KEY_ITEM_IMAGE_URL"; // 图片 URL 的 key

    public Rect viewRect; // 图片区域矩形
    public String imageUrl; // 图片 URL
    // 拖拽状态广播器
    public PublishSubject<Integer> dragStateSubject = PublishSubject.create();
    // 退出广播器
    public PublishSubject<Integer> exitSubject = PublishSubject.create();
    // 预览控制器
    public FragmentPresenterBinder previewController;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // PatchProxy.applyThreeRefs may supply the view itself; the layout is inflated here only
        // when it returns the PatchProxyResult.class sentinel.
        Object result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, SingleImagePreviewFragment.class, "1");
        if (result != PatchProxyResult.class) {
            return (View) result;
        }
        return ViewInflater.inflate(inflater, LayoutIds.SINGLE_IMAGE_PREVIEW, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // If the proxy handles the call, nothing below runs, including super.onViewCreated and the
        // presenter binding.
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, SingleImagePreviewFragment.class, "2")) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Has to come before buildPreviewItems, which reads viewRect and imageUrl; in the reverse
        // order the model would carry nulls.
        parseArguments();
        // 初始化预览控制器
        previewController = new FragmentPresenterBinder(this, this);
        // 绑定数据
        previewController.bindModel(buildPreviewItems());
    }

    public final void parseArguments() {
        if (PatchProxy.applyVoid(null, this, SingleImagePreviewFragment.class, "3")) {
            return;
        }
        // Expects arguments to have been set: with none, getArguments returns null and the next
        // lines throw NullPointerException. A missing key just leaves its field null.
        Bundle args = getArguments();
        // 获取图片区域矩形
        viewRect = (Rect) args.getParcelable(ITEM_VIEW_RECT_KEY);
        // 获取图片 URL
        imageUrl = args.getString(ITEM_IMAGE_URL_KEY);
    }

    @Override
    @NonNull
    public PresenterV2 createPresenter() {
        // As in the other methods, a result other than the sentinel replaces the presenter built
        // below.
        Object result = PatchProxy.apply(null, this, SingleImagePreviewFragment.class, "4");
        if (result != PatchProxyResult.class) {
            return (PresenterV2) result;
        }
        // The drag presenter is added before the single-image presenter, and the returned tree
        // must not be null.
        PresenterV2 presenter = new PresenterV2();
        // 添加图片预览拖拽处理器
        presenter.add(new ImagePreviewDragPresenter());
        // 添加图片预览显示处理器
        presenter.add(new SingleImagePresenter());
        return presenter;
    }

    public final List<Object> buildPreviewItems() {
        Object result = PatchProxy.apply(null, this, SingleImagePreviewFragment.class, "5");
        if (result != PatchProxyResult.class) {
            return (List<Object>) result;
        }
        // The subjects placed here are the same instances held in the fields, so anything emitted
        // on dragStateSubject or exitSubject reaches whoever subscribed to them through the model.
        // The rect and URL are copied in as they are now, so later changes to those fields do not
        // show up in the list.
        List<Object> items = new ArrayList<>();
        // The fragment goes in under the literal tag FRAGMENT, not under a PreviewKeys constant.
        items.add(new TaggedValue("FRAGMENT", this));
        items.add(new TaggedValue(PreviewKeys.ORIGIN_RECT_KEY, viewRect));
        // 添加拖拽状态广播器
        items.add(new TaggedValue(PreviewKeys.DRAG_STATE_KEY, dragStateSubject));
        // 添加退出广播器
        items.add(new TaggedValue(PreviewKeys.EXIT_KEY, exitSubject));
        // 添加图片 URL
        items.add(new TaggedValue(PreviewKeys.URL_KEY, imageUrl));
        return items;
    }

    @Override
    public String getPageName2() {
        // Returns a fixed page name whatever state the page is in.
        return "PREVIEW_IMAGE_PAGE";
    }
}
