/*
 * Fills three text views of the VOD strategy panel from the QoS snapshot on each render: a
 * combined start-config line, the start-play block status and the DCC algorithm status, with each
 * status coloured by its flags. initComponent must run before render or reset, since both write to
 * the fields it looks up, and the constructor calls it for that reason. reset puts the default
 * placeholder string back into the start-config and block-status views.
 */
package com.kwai.video.kwaiplayer_debug_tools.view_model.vod;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.kwai.player.debuginfo.model.AppVodQosDebugInfoNew;
import com.kwai.robust.PatchProxy;
import com.kwai.video.kwaiplayer_debug_tools.R;
import com.kwai.video.kwaiplayer_debug_tools.view_model.PlayerViewModel;

import playerdebug.MediaSourceManager;

import java.util.Locale;

public class PlayerVodSubStrategyInfoViewModel extends PlayerViewModel {
    public TextView mTvStartConfig;
    public TextView mTvStartPlayBlockStatus;
    public TextView mTvDccAlgStatus;

    public PlayerVodSubStrategyInfoViewModel(Context context, View view) {
        super(context, view.findViewById(R.id.kwai_player_debug_info_vod_strategy));

        initComponent(view);
    }

    public final void initComponent(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, PlayerVodSubStrategyInfoViewModel.class, "1")) {
            return;
        }

        mTvStartConfig = view.findViewById(R.id.tv_val_start_config);
        mTvStartPlayBlockStatus = view.findViewById(R.id.tv_val_start_play_block_status);
        mTvDccAlgStatus = view.findViewById(R.id.tv_val_dcc_alg_status);
    }

    @Override
    public void render(MediaSourceManager mediaSourceMgr) {
        if (PatchProxy.applyVoidOneRefs(mediaSourceMgr, this, PlayerVodSubStrategyInfoViewModel.class, "2")) {
            return;
        }
        AppVodQosDebugInfoNew vodQosInfo = mediaSourceMgr.vodQosInfo;
        // Without a snapshot nothing is touched, so the previous values stay on screen.
        if (vodQosInfo == null) {
            return;
        }

        // Maps the numeric strategy to a label: 1 gives PreDecode, 2 gives the PreLoad label, and
        // any other value, 0 included, falls through to startOnPrepread.
        final String play_config = vodQosInfo.startStrategy == 1 ? "PreDecode" :
                vodQosInfo.startStrategy == 2 ? "PreLoad-已废弃" :
                        "startOnPrepread";
        // Locale.US keeps the %d player count in ASCII digits whatever the device locale; for
        // example, a preloaded player without quickStart, strategy 1 and 2 alive players yields
        // YES, NO, PreDecode and 2 in the four brackets.
        mTvStartConfig.setText(String.format(Locale.US,"[预加载播放器:%s][quickStart:%s][启播参数:%s][Player内核个数:%d]",
                vodQosInfo.isPreloadPlayer ? "YES" : "NO",
                vodQosInfo.quickStart ? "YES" : "NO", play_config, vodQosInfo.alivePlayerCnt));

        // The colour shows whether the start-play block was used: the finish colour if so, the
        // disabled colour otherwise.
        mTvStartPlayBlockStatus.setTextColor(mContext.getResources()
                .getColor(vodQosInfo.startPlayBlockUsed ? R.color.debug_info_download_status_finish : R.color.status_disabled));
        mTvStartPlayBlockStatus.setText(vodQosInfo.startPlayBlockStatus);

        // When DCC is not enabled in config the text is white whatever dccAlgUsed says; only an
        // enabled config switches between the finished and fail colours.
        if (vodQosInfo.dccAlgConfigEnabled) {
            mTvDccAlgStatus.setTextColor(mContext.getResources()
                    .getColor(vodQosInfo.dccAlgUsed ? R.color.status_finished : R.color.status_fail));
        } else {
            mTvDccAlgStatus.setTextColor(mContext.getResources().getColor(R.color.kp_text_white));
        }
        mTvDccAlgStatus.setText(vodQosInfo.dccAlgStatus);
    }

    @Override
    public void reset() {
        if (PatchProxy.applyVoid(null, this, PlayerVodSubStrategyInfoViewModel.class, "3")) {
            return;
        }

        mTvStartPlayBlockStatus.setText(R.string.default_na_value);
        mTvStartConfig.setText(R.string.default_na_value);
    }

    @Override
    public int getPageType() {
        return 13;
    }
}
