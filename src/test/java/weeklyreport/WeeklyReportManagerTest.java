package weeklyreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.kuaishou.biz_home.weeklyreport.bean.Popup;
import com.kuaishou.biz_home.weeklyreport.bean.ReportDataBean;
import com.kuaishou.biz_home.weeklyreport.bean.Tips;
import com.kuaishou.biz_home.weeklyreport.bean.Value;
import com.kuaishou.base_rn.init.page.KwaiRnFragment;
import com.kuaishou.krn.model.LaunchModel;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.model.BaseResponseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import api.config.NetworkUtils2;
import app.chunk.ResultWrapper;
import app.init.MerchantShopInit;
import app.startup4.CoreInitTask2;
import krn.floating.CenterKrnFloatingFragment;
import io.reactivex.Observable;
import network.MerchantNetworkClient.MerchantApiService;

/** Job 26: after the home page loads, a weekly report the server marks for a popup opens its KRN dialog WeeklyReportDialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeeklyReportManagerTest {

    @Test
    public void aReportToPopUpOpensTheWeeklyReportDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        // the start sets up the preference providers the pages' prefs read through, and the KRN container
        MerchantShopInit.initServices(app);
        CoreInitTask2.INSTANCE.run();
        Value first = new Value(1, "", "", "", new Tips("较上周", Collections.emptyList()), "支付金额", "¥1,280");
        BaseResponseAdapter<ReportDataBean> body = new BaseResponseAdapter<>();
        body.mData = new ReportDataBean(new Popup("查看", "", 0L, 0L, "经营周报", Collections.singletonList(first)), 1);
        // the back end is a stand-in that fails every call: here it answers the weekly report as the server does
        MerchantApiService failing = NetworkUtils2.create(MerchantApiService.class);
        Object server = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{MerchantApiService.class},
            (proxy, method, args) -> method.getName().equals("getWeeklyReport")
                ? Observable.just(new ResultWrapper<Object>(body, 200, "", "", 0, 0))
                : method.invoke(failing, args));
        Field field = NetworkUtils2.class.getDeclaredField("SHARED");
        field.setAccessible(true);
        Map<Class<?>, Object> services = (Map<Class<?>, Object>) field.get(null);
        services.put(MerchantApiService.class, server);
        try {
            FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            List<Fragment> shown = new ArrayList<>();
            home.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentStarted(FragmentManager manager, Fragment fragment) {
                    shown.add(fragment);
                }
            }, true);
            // the home page's data presenter asks for the report once it is bound
            WeeklyReportManager.getInstance().subscribeData();
            ShadowLooper.idleMainLooper();

            // the dialog, and inside it the React-Native page of the report
            assertTrue(shown.toString(), shown.stream().anyMatch(CenterKrnFloatingFragment.class::isInstance));
            KwaiRnFragment report = (KwaiRnFragment) shown.stream().filter(KwaiRnFragment.class::isInstance).findFirst().get();
            LaunchModel page = report.requireLaunchModel();
            assertEquals("KwaishopBSellerDialog/WeeklyReportDialog", page.getBundleId() + "/" + page.getComponentName());
            // no React-Native runtime runs here: the page fails to load and the dialog closes itself (merchantSellerDialogErrorAutoClose=1)
            assertTrue(home.getSupportFragmentManager().getFragments().isEmpty());
        } finally {
            services.remove(MerchantApiService.class);
        }
    }
}
