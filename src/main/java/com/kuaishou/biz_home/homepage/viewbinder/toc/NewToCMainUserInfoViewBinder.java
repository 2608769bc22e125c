/*
 * Adjusts the user-info card after the base binder attaches it. The name text gets the same click
 * handler as the avatar and its width is capped at 180dp. The arrow icon is hidden and the avatar
 * is resized to a 34dp square. It makes the same changes as ToCMainUserInfoViewBinder does when
 * the new workbench is off. It returns early when PatchProxy handles the call or when there is no
 * card view.
 */
package com.kuaishou.biz_home.homepage.viewbinder.toc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kuaishou.biz_home.homepage.viewbinder.MainUserInfoViewBinder;
import com.kuaishou.biz_home.homepage.vm.HomeViewModel;
import com.kuaishou.biz_home.homepage.vm.UserInfoViewModel;
import com.kwai.robust.PatchProxy;
import com.velbeno.gifshow.image.KwaiImageView;

import screen.ScreenUtils;

import res.ViewIds;

public class NewToCMainUserInfoViewBinder extends MainUserInfoViewBinder {

    public NewToCMainUserInfoViewBinder(Fragment fragment, HomeViewModel homeViewModel,
                                        Class<UserInfoViewModel> clazz) {
        super(fragment, homeViewModel, clazz);
    }

    @Override
    public void onAttach() {
        // When PatchProxy reports that it handled onAttach, the base attach and every view change
        // below are skipped.
        if (PatchProxy.applyVoid(null, this, NewToCMainUserInfoViewBinder.class, "1")) {
            return;
        }
        super.onAttach();

        View view = getCardView();
        if (view == null) {
            return;
        }

        ImageView arrow = view.findViewById(ViewIds.user_arrow);
        KwaiImageView fIcon = view.findViewById(ViewIds.user_avatar);

        TextView name = view.findViewById(ViewIds.user_name);
        name.setOnClickListener(createAvatarClickListener());
        name.setMaxWidth(ScreenUtils.dip2px(this.context, 180.0F));

        arrow.setVisibility(View.GONE);
        // The existing LayoutParams are changed in place and set back, so the avatar requests a
        // new layout at the new size, which dip2px converts to pixels for this context.
        ViewGroup.LayoutParams params = fIcon.getLayoutParams();
        params.width = ScreenUtils.dip2px(this.context, 34.0F);
        params.height = ScreenUtils.dip2px(this.context, 34.0F);
        fIcon.setLayoutParams(params);
    }
}
