/*
 * Component bean with no parsed fields of its own. It reports type 15, and its constructor presets
 * the inherited mComponentResult to 1.
 */
package com.kuaishou.biz_home.homepage.model.bean;

import com.kuaishou.merchant.core.model.BaseDataBean;

public class ToCTailBean extends BaseDataBean {

    public ToCTailBean() {
        mComponentResult = 1;
    }

    @Override
    public int getComponentType() {
        return 15;
    }
}
