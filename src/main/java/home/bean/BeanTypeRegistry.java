/*
 * Chooses the data bean class for a home-page model. An engine name of RN or TK decides the class
 * on its own; otherwise the model name is looked up case-insensitively in a static table filled
 * once at class load. A name that is not found yields UnsupportDataBean rather than null.
 */
package home.bean;

import android.text.TextUtils;

import com.kuaishou.biz_home.homepage.model.bean.BannerDataBean;
import com.kuaishou.biz_home.homepage.model.bean.BizAssistantDataBean;
import com.kuaishou.biz_home.homepage.model.bean.CPSDataBean;
import com.kuaishou.biz_home.homepage.model.bean.CommonRNDataBean;
import com.kuaishou.biz_home.homepage.model.bean.CommonTKDataBean;
import com.kuaishou.biz_home.homepage.model.bean.DashboardDataBean;
import com.kuaishou.biz_home.homepage.model.bean.HomeAppListBean;
import com.kuaishou.biz_home.homepage.model.bean.MessageDataBean;
import com.kuaishou.biz_home.homepage.model.bean.TodoListDataBean;
import com.kuaishou.biz_home.homepage.model.bean.UniversityDataBean;
import com.kuaishou.biz_home.homepage.model.bean.UnsupportDataBean;
import com.kuaishou.biz_home.homepage.model.bean.task.TaskDataBean;
import com.kuaishou.merchant.core.model.BaseDataBean;
import com.kuaishou.merchant.core.model.UserInfoDataBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;

/**
 * 注册bean
 */
public class BeanTypeRegistry {

    /**
     * Keys are stored lower-cased; since the map is public, any entry added elsewhere must also be
     * lower-case to be found by resolveBeanClass.
     */
    public static HashMap<String, Class<? extends BaseDataBean>> beanTypes = new HashMap<>();

    static {
        beanTypes.put("info".toLowerCase(), UserInfoDataBean.class);
        beanTypes.put("todoList".toLowerCase(), TodoListDataBean.class);
        beanTypes.put("appList".toLowerCase(), HomeAppListBean.class);
        beanTypes.put("task".toLowerCase(), TaskDataBean.class);
        beanTypes.put("dashboard".toLowerCase(), DashboardDataBean.class);
        beanTypes.put("banner".toLowerCase(), BannerDataBean.class);
        beanTypes.put("cps".toLowerCase(), CPSDataBean.class);
        beanTypes.put("university".toLowerCase(), UniversityDataBean.class);
        beanTypes.put("message".toLowerCase(), MessageDataBean.class);
        beanTypes.put("bizAssistant".toLowerCase(), BizAssistantDataBean.class);
    }

    /**
     * Example: engine "RN" returns CommonRNDataBean whatever the model. Engine "rn" is not
     * matched, since the engine test is case-sensitive, so model "DashBoard" then resolves via
     * "dashboard" to DashboardDataBean.
     */
    public static Class<? extends BaseDataBean> resolveBeanClass(String modelName, String engineName) {
        Object argsVarArray = PatchProxy.applyTwoRefs(modelName, engineName, (Object) null, BeanTypeRegistry.class, "1");
        if (argsVarArray != PatchProxyResult.class) {
            return (Class) argsVarArray;
        }
        if ("RN".equals(engineName)) {
            return CommonRNDataBean.class;
        }
        if ("TK".equals(engineName)) {
            return CommonTKDataBean.class;
        }
        // Null or empty names and names absent from the table all resolve to UnsupportDataBean.
        return (TextUtils.isEmpty(modelName) || !beanTypes.containsKey(modelName.toLowerCase())) ? UnsupportDataBean.class : beanTypes.get(modelName.toLowerCase());
    }

}
