package com.kwai.annotation;

/**
 * 保持接口及实现的方法
 */
public @interface KeepInterface {
}
