package net;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * 用于标记默认 @ParametersAreNonnullByDefault 规则
 */
@ParametersAreNonnullByDefault
public interface NonNullDefaults {
}
