package com.kwai.annotation;

/**
 * 保持类和类的所有成员
 */
public @interface KeepClassWithAllMembers {
}
