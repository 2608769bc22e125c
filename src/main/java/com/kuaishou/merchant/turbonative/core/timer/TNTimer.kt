package com.kuaishou.merchant.turbonative.core.timer

/** The script timers under the engine's former package name. */
typealias TNTimer = com.kuaishou.merchant.dalrevan.core.timer.TNTimer
