package merchant.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.kwai.sdk.switchconfig.ConfigPriority;
import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.biz_home.homepage.model.bean.BannerDataBean;
import com.kuaishou.biz_home.homepage.model.bean.HomeAppListBean;
import com.kuaishou.biz_home.homepage.model.bean.HomeBeanV2;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.model.BaseDataBean;
import com.kuaishou.merchant.core.model.BaseResponseAdapter;
import com.kuaishou.merchant.core.model.UserInfoDataBean;
import com.kuaishou.merchantshop.ShopStart;
import com.kwai.library.widget.refresh.RefreshLayout;
import com.velbeno.image.ImageInitParams;
import com.velbeno.image.ImageManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import api.config.NetworkUtils2;
import app.config2.SwitchConfigManagerImpl;
import app.chunk.ResultWrapper;
import app.home.adapter.ComponentAdapter;
import app.init.MerchantShopInit;
import app.service2.ServiceRegistry;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import merchantapi.MerchantNetworkClient.HomePageApi;
import network.MerchantNetworkClient.MerchantApiService;
import plugin.WorkbenchPlugin;

/** Job 22: the workbench home tab loads the seller's info and shows the home page it names, with its cards. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeEntryFragmentTest {

    private Map<Class<?>, Object> services;
    private BaseResponseAdapter<UserInfoDataBean.Data> userInfo;

    @Before
    public void startAndAnswerTheUserInfo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        // the start sets up the preference providers the pages' prefs read through
        MerchantShopInit.initServices(app);
        // the launch check sets up the passport before a page shows
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        // the start's image module starts the image pipeline the pages' image views need
        ImageManager.init(app, new ImageInitParams("{}"));
        Field field = NetworkUtils2.class.getDeclaredField("SHARED");
        field.setAccessible(true);
        services = (Map<Class<?>, Object>) field.get(null);
        // the back end is a stand-in that fails every call: here it answers the user-info request
        // as the server does (later, on the main thread), with the home page version to render
        UserInfoDataBean.Data data = new UserInfoDataBean.Data();
        data.mRenderWay = "HOME_PAGE_V2";
        BaseResponseAdapter<UserInfoDataBean.Data> body = new BaseResponseAdapter<>();
        body.mData = data;
        answer(MerchantApiService.class, "getUserInfo", userInfo = body);
    }

    @After
    public void closeTheServer() {
        services.remove(MerchantApiService.class);
        services.remove(HomePageApi.class);
        services.remove(app.network.MerchantNetworkClient.HomeApi.class);
    }

    /** Answers the call with body, or fails it when body is a Throwable; other calls go on as before. */
    private <T> void answer(Class<T> api, String call, Object body) {
        Object before = services.containsKey(api) ? services.get(api) : NetworkUtils2.create(api);
        services.put(api, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{api},
            (proxy, method, args) -> method.getName().equals(call)
                ? (body instanceof Throwable ? Observable.error((Throwable) body)
                    : Observable.just(new ResultWrapper<>(body, 200, "", "", 0, 0))).observeOn(AndroidSchedulers.mainThread())
                : method.invoke(before, args)));
    }

    private Fragment openHomeTab() {
        // the main page's home tab, as MainActivity asks for it
        Fragment home = ((WorkbenchPlugin) ServiceRegistry.get(-1296014602)).createHomeFragment();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home, "main").commitNow();
        ShadowLooper.idleMainLooper();
        return home.getChildFragmentManager().findFragmentByTag(HomeEntryFragment.HOLDER_TAG);
    }

    @Test
    public void homeTabShowsTheHomePageNamedByTheUserInfo() {
        Fragment page = openHomeTab();

        assertTrue(String.valueOf(page), page instanceof ToBHomeFragment);
        // the page's presenters are bound: its card list is in place
        RecyclerView cards = page.getView().findViewById(com.kuaishou.merchantshop.R.id.home_recyclerView);
        assertNotNull(cards.getAdapter());
    }

    @Test
    public void homeTabLoadedAgainKeepsOneHomePage() {
        Fragment page = openHomeTab();
        Fragment home = page.getParentFragment();

        // the home tab loads again, as after its error page's retry: the user info answers again
        ((HomeEntryFragment) home).onPageReady();
        ShadowLooper.idleMainLooper();

        List<Fragment> pages = new ArrayList<>();
        for (Fragment child : home.getChildFragmentManager().getFragments()) {
            if (HomeEntryFragment.HOLDER_TAG.equals(child.getTag())) {
                pages.add(child);
            }
        }
        assertEquals(Arrays.asList(page), pages);
    }

    @Test
    public void homeTabWithItsLoadingAndErrorStatesOnShowsTheHomePage() {
        // the config server turns on the loading and error states of the home holder (with the
        // widget's close button, shown only where the page can go back to a page under it)
        JsonObject switches = new JsonObject();
        switches.addProperty("MerchantAddLoadingSwitch", true);
        SwitchConfigManagerImpl.getInstance().loadFromJson(switches, ConfigPriority.HIGH);
        try {
            Fragment page = openHomeTab();

            assertTrue(String.valueOf(page), page instanceof ToBHomeFragment);
        } finally {
            SwitchConfigManagerImpl.getInstance().removeKeys(Arrays.asList("MerchantAddLoadingSwitch"), ConfigPriority.HIGH);
        }
    }

    @Test
    public void homePageShowsACardPerComponentOfTheHomeData() throws InterruptedException {
        // a home page is complete with its application list; this one also has a banner
        HomeAppListBean apps = new HomeAppListBean();
        apps.mComponentResult = 1;
        BannerDataBean banner = new BannerDataBean();
        banner.mComponentResult = 1;
        HomeBeanV2 home = new HomeBeanV2();
        home.mComponents = new ArrayList<>(Arrays.asList(apps, banner));
        answer(HomePageApi.class, "getHomePage", home);
        answer(app.network.MerchantNetworkClient.HomeApi.class, "getMainInfo", home);

        Fragment page = openHomeTab();
        RecyclerView cards = page.getView().findViewById(com.kuaishou.merchantshop.R.id.home_recyclerView);
        // the home data is taken on a background thread and published on the main one
        ComponentAdapter adapter = (ComponentAdapter) cards.getAdapter();
        for (int i = 0; i < 100 && adapter.getItemCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        // the cards are built and bound as the list lays them out
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 4000);
        // the search bar and the account card the page puts first, then the banner
        List<Integer> shown = new ArrayList<>();
        for (BaseDataBean item : adapter.getItems()) {
            shown.add(item.getComponentType());
        }
        assertTrue(String.valueOf(shown), shown.containsAll(Arrays.asList(12, 1, 6)));
    }

    @Test
    public void pullToRefreshWhoseUserInfoFailsStopsTheSpinner() throws InterruptedException {
        // a complete home page: the user's info and the application list
        HomeAppListBean apps = new HomeAppListBean();
        apps.mComponentResult = 1;
        HomeBeanV2 home = new HomeBeanV2();
        home.mComponents = new ArrayList<>(Arrays.asList(apps));
        answer(HomePageApi.class, "getHomePage", home);
        answer(HomePageApi.class, "getUserInfo", userInfo);
        Fragment page = openHomeTab();
        RecyclerView cards = page.getView().findViewById(com.kuaishou.merchantshop.R.id.home_recyclerView);
        for (int i = 0; i < 100 && !cards.isShown(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        // the user pulls the page down while the user info cannot be had (no network)
        answer(MerchantApiService.class, "getUserInfo", new IOException("no network"));
        RefreshLayout refresh = page.getView().findViewById(com.kuaishou.merchantshop.R.id.home_refresh_viewGroup);
        ShopStart.pullDown(refresh);
        ShadowLooper.idleMainLooper();

        assertFalse(refresh.isRefreshing());
    }
}
