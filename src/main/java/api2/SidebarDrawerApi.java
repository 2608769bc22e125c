/*
 * Declares a Retrofit GET for sidebar drawer data as Java sees a Kotlin suspend function: a
 * Continuation parameter and a nullable Object return.
 */
package api2;

import com.kuaishou.biz_profile.sidebar.entry.model.SidebarResponse;
import com.kuaishou.merchant.core.network.model.BaseDataBean;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;

public interface SidebarDrawerApi {
    /**
     * 请求侧边栏数据
     */
    @GET("/gateway/app/workbench/service/index/drawer/get")
    @Nullable
    Object getSidebarDrawer(@NotNull Continuation<? super BaseDataBean<SidebarResponse>> continuation);
}
