package com.kwai.annotation;

/**
 * 保持类和类的公有成员
 */
public @interface KeepClassWithPublicMembers {
}
