/*
 * Groups the user's session, device and location context for a play in public fields, such as CPU,
 * battery, hour, place names and network scores, and prints them as one log line. Here
 * network_type is an int, unlike the String field of the same name in AwesomeDownloadInfo.
 */
package com.kwai.video.vallanor.evefeature;

import androidx.annotation.Keep;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

@Keep
public class UserContextInfo {

    public int session_id;
    public int rt_stat_cpu;
    public String city_name;
    public String country_name;
    public String county_name;
    public String enter_play_type;
    public int battery_level;
    public int p_hour;
    public double devicegeneralscore;
    public int network_type;
    public int signalstrength;
    public int netscore;
    public int seek_at_start;


    @Override
    public String toString() {
        // A patch hook result other than the marker replaces the text. The four string fields are
        // printed in single quotes, and a null one shows as null.
        Object result = PatchProxy.apply(null, this, UserContextInfo.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return "UserContextInfo{" +
                "session_id=" + session_id +
                ", rt_stat_cpu=" + rt_stat_cpu +
                ", city_name='" + city_name + '\'' +
                ", country_name='" + country_name + '\'' +
                ", county_name='" + county_name + '\'' +
                ", enter_play_type='" + enter_play_type + '\'' +
                ", battery_level=" + battery_level +
                ", p_hour=" + p_hour +
                ", devicegeneralscore=" + devicegeneralscore +
                ", network_type=" + network_type +
                ", signalstrength=" + signalstrength +
                ", netscore=" + netscore +
                ", seek_at_start=" + seek_at_start +
                '}';
    }
}
