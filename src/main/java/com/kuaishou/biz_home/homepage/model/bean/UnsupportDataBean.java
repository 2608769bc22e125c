package com.kuaishou.biz_home.homepage.model.bean;

import com.kuaishou.merchant.core.model.BaseDataBean;
import com.kuaishou.merchant.core.model.IDataBean;

/**
 * Home component the app cannot show (unknown or unregistered model name). It carries no data of
 * its own and is drawn with a fixed placeholder card.
 */
public class UnsupportDataBean extends BaseDataBean {
    public static final long serialVersionUID = 1L;

    @Override
    public int getComponentType() {
        return IDataBean.ComponentType.UN_SUPPORT;
    }
}
