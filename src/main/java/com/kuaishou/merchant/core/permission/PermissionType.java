/*
 * Lists the permission and settings kinds. Each pairs a user-facing description with a lower-case
 * snake_case identifier that getName returns.
 */
package com.kuaishou.merchant.core.permission;

public enum PermissionType {
	// 后台运行
	BACKGROUND_RUN("开启后台运行权限","background_run"),
	// 多任务定住
	RECENT_APP("多任务界面锁定","recent_app"),
	// 通知开关
	NOTIFICATION_SETTING("通知设置", "notification_setting"),
	ACCESS_FINE_LOCATION("位置权限", "access_fine_location"),
	NEARBY_DEVICES("附近设备权限", "nearby_devices"),
	BLUETOOTH_CONNECT("蓝牙连接权限", "bluetooth_connect"),
	BLUETOOTH_SCAN("蓝牙扫描权限", "bluetooth_scan"),
	// 开机自动运行
	AUTO_START("开机自动运行", "auto_start"),
	// 忽略电池优化
	BATTERY_OPTIMIZATIONS_IGNORE("电量优化权限", "battery_optimizations_ignore");

	/**
	 * The first argument is stored as mDesc and the second as mName.
	 */
	PermissionType(String desc, String name) {
		this.mDesc = desc;
		mName = name;
	}

	public String getName() {
		return mName;
	}

	/**
	 * mDesc has no getter, so callers read this public field directly.
	 */
	public String mDesc;
	public String mName;
}
