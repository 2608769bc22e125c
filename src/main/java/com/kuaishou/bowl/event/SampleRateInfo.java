package com.kuaishou.bowl.event;

/** Report sampling rates per dynamic type, each in [0, 1]. */
public class SampleRateInfo {
    public double live_watch_dy = 1.0;
    public double link = 1.0;
    public double page_dy_component = 1.0;
}
