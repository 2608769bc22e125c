/*
 * bindPageList takes a load listener and a raw list; its body is empty, so calls do nothing.
 */
package app.pagelist;

import com.kuaishou.merchant.core.mvp.page.KwaiRetrofitPageList;

import java.util.List;

public final class PageListUtils {

    public static void bindPageList(KwaiRetrofitPageList.PageLoadListener listener, List list) {
    }

}
