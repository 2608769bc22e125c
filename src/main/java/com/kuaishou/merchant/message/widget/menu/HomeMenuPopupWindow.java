package com.kuaishou.merchant.message.widget.menu;

import android.content.Context;

import androidx.annotation.NonNull;

import com.kuaishou.merchant.message.home.HomeMenu;

import java.util.List;

/** The home page's drop-down menu, shown by HomeMenu: a HomeMenuWindow under the name callers use. */
public class HomeMenuPopupWindow extends HomeMenuWindow {
    public HomeMenuPopupWindow(Context context, @NonNull List<MenuItem> items,
                               HomeMenu.MenuItemClickListener listener) {
        super(context, items, listener);
    }
}
