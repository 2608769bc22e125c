package com.kuaishou.merchant.core;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.kuaishou.merchantshop.R;

import com.velbeno.upgrade.UpgradeViewProvider;
import com.velbeno.upgrade.model.UpgradeResultInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Job 109: the upgrade dialog shows the new version, downloads it on a tap and then installs it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpgradeDialogViewTest {

    @Test
    public void theDialogDownloadsThenInstallsTheNewVersion() {
        FreshApp.init(RuntimeEnvironment.getApplication());
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> asked = new ArrayList<>();
        UpgradeViewProvider.Callback sdk = new UpgradeViewProvider.Callback() {
            @Override public void startDownload() { asked.add("download"); }
            @Override public void install(Activity activity) { asked.add("install"); }
            @Override public void dismiss() { asked.add("dismiss"); }
            @Override public void addDownloadListener(UpgradeViewProvider.DownloadListener listener) { }
            @Override public void removeDownloadListener(UpgradeViewProvider.DownloadListener listener) { }
        };
        UpgradeResultInfo info = new UpgradeResultInfo();
        info.title = "Version 9.1";
        info.description = "Faster orders";
        UpgradeDialogView dialog = new UpgradeDialogView();

        View view = dialog.createView(page, LayoutInflater.from(page), sdk);
        dialog.bindData(info, 0);
        assertEquals("Version 9.1", ((TextView) view.findViewById(R.id.core_upgrade_title)).getText().toString());
        assertEquals("Faster orders", ((TextView) view.findViewById(R.id.core_upgrade_content)).getText().toString());
        TextView action = view.findViewById(R.id.core_upgrade_action);
        assertEquals(page.getString(R.string.upgrade_now), action.getText().toString());

        action.performClick();
        dialog.onDownloadFinished(true);
        assertEquals(page.getString(R.string.install_now), action.getText().toString());
        action.performClick();

        assertEquals("[download, install]", asked.toString());
    }
}
