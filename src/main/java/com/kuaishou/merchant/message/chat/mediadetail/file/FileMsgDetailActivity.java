/*
 * Opens a single-fragment page that shows one file message. openActivity packs the file type, URL,
 * name and size into intent extras and starts the activity with no window animation. onCreate
 * copies those extras into fields before the base onCreate runs, and createFragment passes them on
 * to FileMsgDetailFragment.
 */
package com.kuaishou.merchant.message.chat.mediadetail.file;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.kuaishou.merchant.core.base.BaseFragmentActivity;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.lanbemex.gifshow.activity.SingleFragmentActivity;

import util.ActivityHelper;

public class FileMsgDetailActivity extends SingleFragmentActivity {

    public static final String EXTRA_FILE_NAME = "extra_file_name";
    public static final String EXTRA_FILE_SIZE = "extra_file_size";
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_FILE_TYPE = "extra_file_type";

    public String extraUrl;
    public String extraFileType;
    public String extraFileName;
    public String extraFileSize;

    /**
     * All four values travel as strings, size included. Any of them may be null, and a missing
     * extra reads back as null in loadIntentExtras.
     */
    public static void openActivity(@NonNull BaseFragmentActivity context, String fileType, String downloadUrl, String fileName, String fileSize) {
        if (PatchProxy.isSupport(FileMsgDetailActivity.class) && PatchProxy.applyVoid(new Object[]{context, fileType, downloadUrl, fileName, fileSize}, null, FileMsgDetailActivity.class, "1")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_FILE_TYPE, fileType);
        bundle.putString(EXTRA_URL, downloadUrl);
        bundle.putString(EXTRA_FILE_NAME, fileName);
        bundle.putString(EXTRA_FILE_SIZE, fileSize);
        Intent starter = new Intent(context, FileMsgDetailActivity.class);
        starter.putExtras(bundle);
        context.startActivity(starter);
        // Passing zero for both resources turns off the enter and exit window animations.
        context.overridePendingTransition(0, 0);
    }

    @Override
    public Fragment createFragment() {
        Object res = PatchProxy.apply(null, this, FileMsgDetailActivity.class, "4");
        if (res != PatchProxyResult.class) {
            return (Fragment) res;
        }

        // The argument order here is URL, type, name, size, unlike openActivity's type, URL, name,
        // size.
        return FileMsgDetailFragment.newInstance(extraUrl, extraFileType, extraFileName, extraFileSize);
    }

    public final void loadIntentExtras() {
        if (PatchProxy.applyVoid(null, this, FileMsgDetailActivity.class, "3")) {
            return;
        }
        Intent extras = getIntent();
        extraUrl = extras.getStringExtra(EXTRA_URL);
        extraFileType = extras.getStringExtra(EXTRA_FILE_TYPE);
        extraFileName = extras.getStringExtra(EXTRA_FILE_NAME);
        extraFileSize = extras.getStringExtra(EXTRA_FILE_SIZE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, FileMsgDetailActivity.class, "2")) {
            return;
        }

        // Runs before super.onCreate so the fields are already set if the base class builds its
        // fragment during creation.
        this.loadIntentExtras();
        super.onCreate(savedInstanceState);
        ActivityHelper.setStatusBar(this, -1, true, false);
    }

    @Override
    public boolean isCustomImmersiveMode() {
        return true;
    }

    @Override
    public String getPageName() {
        return "FileMsgDetail";
    }
}
