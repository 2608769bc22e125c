package about;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.kuaishou.biz_profile.setting.item.rightArrow.ItemRightArrowBean;

import java.util.ArrayList;

import app.util.UrlRouter;
import app.config9.MerchantAppConfig;

/**
 * Rows of the "about" screen: the app version, the user agreement and the privacy policy. The
 * version row gets an icon while a newer version is known.
 */
public class AboutViewModel extends ViewModel {

    public static final String USER_AGREEMENT_URL = "https://pages.example/agreement/user.html";
    public static final String PRIVACY_POLICY_URL = "https://pages.example/agreement/privacy.html";

    public final MutableLiveData<ArrayList<ItemRightArrowBean>> items = new MutableLiveData<>();
    /** True while a newer version of the app is known. */
    public final MutableLiveData<Boolean> versionIcon = new MutableLiveData<>(false);

    /** Builds the rows; call once the screen is created. */
    public void loadData() {
        ArrayList<ItemRightArrowBean> list = new ArrayList<>();
        list.add(new ItemRightArrowBean("版本号 " + getVersionName(), true, null, true, false));
        list.add(new ItemRightArrowBean("用户协议", () -> UrlRouter.openUrl(USER_AGREEMENT_URL)));
        list.add(new ItemRightArrowBean("隐私政策", false, () -> UrlRouter.openUrl(PRIVACY_POLICY_URL)));
        items.setValue(list);
    }

    private static String getVersionName() {
        return MerchantAppConfig.getAppVersion();
    }
}
