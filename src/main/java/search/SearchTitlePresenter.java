/*
 * Shows the search keyword inside a formatted title line, with the keyword highlighted and a
 * search icon beside it. onBind relies on doBindView having found nameView, because truncateText
 * measures with its paint. The keyword is shortened first so that the formatted title fits the
 * screen width less 40 dp.
 */
package search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.message.search.entity.SearchItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.utility.TextUtils;

import app.util.ViewBinder;

import screen.ScreenUtils;

import app.config3.ColorRes2;
import res.DrawableIds;
import app.config3.ResIds;
import app.config3.ViewIds;

import app.resource2.ResourceUtils;

public class SearchTitlePresenter extends PresenterV2 {

    public SearchItem item;
    public TextView nameView;
    public ImageView iconView;

    @Override
    public void onCreate() {
        if (PatchProxy.applyVoid(null, this, SearchTitlePresenter.class, "1")) {
            return;
        }
        item = inject(SearchItem.class);
    }

    @Override
    public void doBindView(View rootView) {
        if (PatchProxy.applyVoidOneRefs(rootView, this, SearchTitlePresenter.class, "2")) {
            return;
        }
        super.doBindView(rootView);
        nameView = (TextView) ViewBinder.findView(rootView, ViewIds.keywordTitle);
        iconView = (ImageView) ViewBinder.findView(rootView, ViewIds.searchIcon);
    }

    @Override
    public void onBind() {
        if (PatchProxy.applyVoid(null, this, SearchTitlePresenter.class, "3")) {
            return;
        }
        super.onBind();
        // The highlight is applied to the truncated keyword, which may end in "...".
        String keyword = truncateText(item.keyword);
        String title = ResourceUtils.getString(ResIds.searchKeywordFormat, keyword);
        int color = ResourceUtils.getColor(ColorRes2.keywordHighlight);
        nameView.setText(ResourceUtils.highlight(title, keyword, color));
        iconView.setImageResource(DrawableIds.searchIcon);
    }

    public final String truncateText(String text) {
        Object applyOneRefs = PatchProxy.applyOneRefs(text, this, SearchTitlePresenter.class, "4");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        // Empty input, or a call made before the views are bound, yields an empty string.
        if (TextUtils.isEmpty(text) || nameView == null) {
            return "";
        }
        String title = ResourceUtils.getString(ResIds.searchKeywordFormat, text);
        // Width is measured on the whole formatted title, not on the keyword alone.
        float measureText = nameView.getPaint().measureText(title);
        // 获取最大长度
        float maxEllipsizedWidth = ScreenUtils.getScreenWidth(App.Companion.requireInstance().getApplication())
                - ScreenUtils.dip2px(App.Companion.requireInstance().getApplication(), 40.0F);
        // 1. 文本没有超出最大长度
        if (measureText < maxEllipsizedWidth) {
            return text;
        }
        // 2. 文本超出最大长度，截断
        int lastCharIndex = text.length();
        String newText = null;
        // Drops one trailing character per pass, starting from the full text plus "..."; for
        // "abcdef" it tries "abcdef...", then "abcde...", and so on until the title fits.
        while (measureText >= maxEllipsizedWidth && lastCharIndex > 0) {
            newText = text.substring(0, lastCharIndex) + "...";
            String title1 = ResourceUtils.getString(ResIds.searchKeywordFormat, newText);
            measureText = nameView.getPaint().measureText(title1);
            lastCharIndex -= 1;
        }
        // If nothing fits, the loop ends after the one-character attempt, so the result is the
        // first character followed by "...".
        return newText;
    }
}
