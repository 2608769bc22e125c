package soltatra;

import com.kwai.video.player.mid.manifest.v2.filter.RepresentationFilter;

/**
 * Both methods return constants without reading the filter: getErrCode always returns CODE_NO_ERR,
 * and getFilterName returns a fixed string.
 */
public final class RepresentationFilterUtils {
    public static RepresentationFilter.ErrCode getErrCode(RepresentationFilter filter){
        return RepresentationFilter.ErrCode.CODE_NO_ERR;
    }

    public static String getFilterName(RepresentationFilter filter){
        return "";
    }
}
