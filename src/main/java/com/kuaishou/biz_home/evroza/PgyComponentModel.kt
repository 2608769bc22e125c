/*
 * Enum pairing each component model constant with an integer value.
 */
package com.kuaishou.biz_home.evroza

enum class PgyComponentModel(val value: Int) {

    XiAOWEI_SECOND_FLOOER(10000)

}
