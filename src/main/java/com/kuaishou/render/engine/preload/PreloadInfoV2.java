/*
 * Serializable record for one preload entry: a name, a render URL, and an int flag for creating
 * the container ahead of time.
 */
package com.kuaishou.render.engine.preload;

import java.io.Serializable;

public class PreloadInfoV2 implements Serializable {
    public static final long serialVersionUID = 7424711720607173299L;
    public String name;
    public String renderUrl;
    public int preCreate; // 是否提前创建容器
}
