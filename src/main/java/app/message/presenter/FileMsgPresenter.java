/*
 * Fills a file message row with the file's name and formatted size, and opens
 * FileMsgDetailActivity when the row's container is tapped. D reads the list item and the
 * real-time flag, N finds the two text views and wires the click, and Y casts the item to
 * KFileMsg, fills the views and calls resolveFileInfo. The tap passes on fileType, fileUrl, the
 * name and sizeText from that binding, so it relies on Y having bound a file message first.
 */
package app.message.presenter;

import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.MainThread;

import app.cache5.IMUtils;
import app.config3.ViewIds;
import app.util.ViewBinder;

import collection.CollectionUtils2;

import com.kuaishou.merchant.core.base.BaseFragmentActivity;
import com.kuaishou.merchant.message.chat.mediadetail.file.FileMsgDetailActivity;
import com.kuaishou.merchant.message.sdk.message.KFileMsg;
import com.kwai.imsdk.msg.KwaiMsg;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.utility.TextUtils;

import java.util.ArrayList;
import java.util.List;

import tabs2.BaseTab;
import tabs2.ConfigurableTab;
import tabs2.DiscoverTab;
import tabs2.ShoppingTab;

public class FileMsgPresenter extends PresenterV2 implements MessageCardHost {
    public static final String TAG = "VoiceMsgPresenter";

    public TextView fileNameView;
    public TextView fileSizeView;

    public KFileMsg fileMsg;
    public KwaiMsg message;
    public String fileType;
    public String fileUrl;
    public String sizeText;
    public boolean showRealTime;

    @Override
    public void D() {
        message = (KwaiMsg) K("LIST_ITEM");
        showRealTime = (Boolean) K("MESSAGE_SHOW_REAL_TIME");
    }

    @Override
    public void N(View itemView) {
        super.N(itemView);
        fileNameView = (TextView) ViewBinder.findView(itemView, ViewIds.file_name);
        fileSizeView = (TextView) ViewBinder.findView(itemView, ViewIds.file_size);
        ViewBinder.bindClickListener(itemView, this::onFileClick, ViewIds.msg_container);
    }

    private void onFileClick(View view) {
        openFileDetail();
    }

    @Override
    public void Y() {
        super.Y();
        // Items that are not file messages leave every view and field as an earlier binding left
        // them.
        if (!(message instanceof KFileMsg)) {
            return;
        }
        fileMsg = (KFileMsg) message;
        fileNameView.setText(fileMsg.getName());
        long fileSize = fileMsg.getFileSize();
        // A zero size clears fileSizeView and sizeText, so sizeText can be null when the
        // detail screen opens.
        if (fileSize != 0) {
            sizeText = IMUtils.formatFileSize(fileSize);
            fileSizeView.setText(sizeText);
        } else {
            sizeText = null;
            fileSizeView.setText("");
        }
        resolveFileInfo();
    }

    @Override
    public void Z() {
        super.Z();
    }

    /**
     * Fills fileUrl and fileType from fileMsg, which must already be set. If TextUtils.k(fileType)
     * holds, the type falls back to the extension of the file name, so "report.pdf" gives "pdf".
     */
    public final void resolveFileInfo() {
        fileUrl = this.getFirstOriginUrl(this.fileMsg);
        this.fileType = this.fileMsg.getFileType();
        if (TextUtils.k(this.fileType)) {
            this.fileType = this.extractExtension(this.fileMsg.getName());
        }
    }

    /**
     * Returns the text after the last dot, or an empty string when the name has no dot or
     * TextUtils.k(fileName) holds. For example, "a.tar.gz" gives "gz", and "notes." gives an empty
     * string because nothing follows the final dot.
     */
    public final String extractExtension(String fileName) {
        if (!TextUtils.k(fileName) && fileName.contains(".")) {
            return fileName.substring(fileName.lastIndexOf(".") + 1);
        }
        return "";
    }

    @Override
    public int getLayoutId() {
        return ViewIds.msg_container;
    }

    /**
     * Takes the first entry of getOriginUrl(). A null message, or a list that
     * CollectionUtils2.isEmpty reports as empty, yields null, and fileUrl then holds that null.
     */
    public final String getFirstOriginUrl(KFileMsg fileMsg) {
        if (fileMsg != null) {
            List<String> originUrls = fileMsg.getOriginUrl();
            if (!CollectionUtils2.isEmpty(originUrls)) {
                return originUrls.get(0);
            }
        }

        return null;
    }

    @Override
    public void c0() {
        super.c0();
    }

    @Override
    public List<BaseTab> getOptions() {
        // Builds two or three entries: ShoppingTab first only for merchant sub-biz messages, then
        // DiscoverTab, then ConfigurableTab carrying the real-time flag read in D.
        List<BaseTab> mOptions = new ArrayList<>();
        if (IMUtils.isMerchantKimBiz(message.getSubBiz())) {
            mOptions.add(new ShoppingTab());
        }
        mOptions.add(new DiscoverTab());
        mOptions.add(new ConfigurableTab(showRealTime));
        return mOptions;
    }

    @Override
    public void onPairChanged(Pair<Long, Integer> pair) {
    }

    @Override
    public int getItemWidth() {
        return MessageCardHostDefaults.getItemWidth(this);
    }

    @MainThread
    public final void openFileDetail() {
        // The host activity must be a BaseFragmentActivity for this cast to succeed.
        FileMsgDetailActivity.openActivity(
                (BaseFragmentActivity) getActivity(),
                fileType,
                fileUrl,
                fileMsg.getName(),
                sizeText
        );
    }
}
