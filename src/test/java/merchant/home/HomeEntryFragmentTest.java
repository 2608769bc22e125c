package merchant.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.model.BaseResponseAdapter;
import com.kuaishou.merchant.core.model.UserInfoDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Map;

import api.config.NetworkUtils2;
import app.chunk.ResultWrapper;
import app.init.MerchantShopInit;
import com.velbeno.image.ImageInitParams;
import com.velbeno.image.ImageManager;
import com.kuaishou.biz_account.passport.MerchantPassportManager;
import app.service2.ServiceRegistry;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import network.MerchantNetworkClient.MerchantApiService;
import plugin.WorkbenchPlugin;

/** Job 22: the workbench home tab loads the seller's info and shows the home page it names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeEntryFragmentTest {

    @Test
    public void homeTabShowsTheHomePageNamedByTheUserInfo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        // the start sets up the preference providers the pages' prefs read through
        MerchantShopInit.initServices(app);
        // the launch check sets up the passport before a page shows
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        // the start's image module starts the image pipeline the pages' image views need
        ImageManager.init(app, new ImageInitParams("{}"));
        // the back end is a stand-in that fails every call: here it answers the user-info
        // request as the server does (later, on the main thread), with the home page version to render
        UserInfoDataBean.Data data = new UserInfoDataBean.Data();
        data.mRenderWay = "HOME_PAGE_V2";
        BaseResponseAdapter<UserInfoDataBean.Data> body = new BaseResponseAdapter<>();
        body.mData = data;
        MerchantApiService failing = NetworkUtils2.create(MerchantApiService.class);
        Object server = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{MerchantApiService.class},
            (proxy, method, args) -> method.getName().equals("getUserInfo")
                ? Observable.just(new ResultWrapper<>(body, 200, "", "", 0, 0)).observeOn(AndroidSchedulers.mainThread())
                : method.invoke(failing, args));
        Field field = NetworkUtils2.class.getDeclaredField("SHARED");
        field.setAccessible(true);
        Map<Class<?>, Object> services = (Map<Class<?>, Object>) field.get(null);
        services.put(MerchantApiService.class, server);
        try {
            // the main page's home tab, as MainActivity asks for it
            Fragment home = ((WorkbenchPlugin) ServiceRegistry.get(-1296014602)).createHomeFragment();
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home, "main").commitNow();
            ShadowLooper.idleMainLooper();

            Fragment page = home.getChildFragmentManager().findFragmentByTag(HomeEntryFragment.HOLDER_TAG);
            assertTrue(String.valueOf(page), page instanceof ToBHomeFragment);
            // the page's presenters are bound: its card list is in place
            RecyclerView cards = page.getView().findViewById(com.kuaishou.merchantshop.R.id.home_recyclerView);
            assertNotNull(cards.getAdapter());
        } finally {
            services.remove(MerchantApiService.class);
        }
    }
}
