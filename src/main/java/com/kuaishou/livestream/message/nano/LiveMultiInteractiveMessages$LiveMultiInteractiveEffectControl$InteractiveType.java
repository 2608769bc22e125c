/*
 * Enumerates the interactive play modes for effect control as int codes. Zero is unknown, PK is 1,
 * and the single-line, multi-line and multi-PK modes take 2 to 4. The constants are listed by
 * name, not in code order.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveMultiInteractiveMessages$LiveMultiInteractiveEffectControl$InteractiveType {
    /**
     * 连麦
     */
    public static final int LINE_CHAT = 2;
    /**
     * 多人连麦
     */
    public static final int MULTI_LINE_CHAT = 3;
    /**
     * 多人PK
     */
    public static final int MULTI_PK = 4;
    /**
     * pk
     */
    public static final int PK = 1;
    /**
     * 未知的交互玩法类型
     */
    public static final int UNKNOWN_INTERACTIVE_TYPE = 0;
}
