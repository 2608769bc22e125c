package weeklyreport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.kuaishou.biz_home.weeklyreport.bean.ReportDataBean;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.model.BaseResponseAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import api.config.NetworkUtils2;
import app.chunk.ResultWrapper;
import app.krn2.KrnInitializer;
import io.reactivex.Observable;
import krn.floating.CenterKrnFloatingFragment;
import network.MerchantNetworkClient.MerchantApiService;

/** Job 26: after the home page loads, the weekly report shows as an RN dialog; pop-ups wait their turn. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeeklyReportManagerTest {

    private Map<Class<?>, Object> services;

    @After
    public void closeTheServer() {
        services.remove(MerchantApiService.class);
    }

    @Test
    public void aReportWaitsForTheShownOneToCloseThenShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        KrnInitializer.initKrn(app);
        answerTheWeeklyReport("{\"showPopup\":1,\"popup\":{\"title\":\"周报\",\"values\":"
            + "[{\"title\":\"成交额\",\"valueText\":\"1200\",\"tips\":{\"text\":\"较上周\",\"value\":[]}}]}}");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> dialogs = new ArrayList<>();
        home.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f instanceof CenterKrnFloatingFragment) {
                    dialogs.add(f.toString());
                }
            }
        }, false);

        // the home page asks for the report as it loads, twice here (loaded, then refreshed)
        WeeklyReportManager.getInstance().subscribeData();
        WeeklyReportManager.getInstance().subscribeData();
        // the first report's RN dialog opens; the page can't load here, so the dialog closes itself,
        // its page's end reaches the pop-up manager and the waiting report shows in turn
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(dialogs.toString(), 2, dialogs.size());
    }

    /** The back end is a stand-in that fails every call: here it answers the report as the server does. */
    private void answerTheWeeklyReport(String json) throws ReflectiveOperationException {
        Field field = NetworkUtils2.class.getDeclaredField("SHARED");
        field.setAccessible(true);
        services = (Map<Class<?>, Object>) field.get(null);
        BaseResponseAdapter<ReportDataBean> body = new BaseResponseAdapter<>();
        body.mData = new Gson().fromJson(json, ReportDataBean.class);
        MerchantApiService failing = NetworkUtils2.create(MerchantApiService.class);
        services.put(MerchantApiService.class, Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{MerchantApiService.class},
            (proxy, method, args) -> method.getName().equals("getWeeklyReport")
                ? Observable.just(new ResultWrapper<>(body, 200, "", "", 0, 0))
                : method.invoke(failing, args)));
    }
}
