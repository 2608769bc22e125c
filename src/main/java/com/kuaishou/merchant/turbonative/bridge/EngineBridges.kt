package com.kuaishou.merchant.turbonative.bridge

// The script bridges under the engine's former package name.
typealias TNBaseBridge = com.kuaishou.merchant.dalrevan.bridge.TNBaseBridge

typealias TNBridgeCenter = com.kuaishou.merchant.dalrevan.bridge.TNBridgeCenter
