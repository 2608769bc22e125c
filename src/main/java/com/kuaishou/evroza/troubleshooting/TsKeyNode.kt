/*
 * Troubleshooting key points grouped by stage: the main content request and the auxiliary request
 * each have a parent key plus four steps, the main and other render stages each have a parent plus
 * five steps, and COMPONENT_TK, COMPONENT_RN and COMPONENT_NATIVE are single keys. Step keys are
 * declared right after their parent.
 */
package com.kuaishou.evroza.troubleshooting

enum class TsKeyNode {
    // ************* 内容主接口相关埋点 *************
    COMPONENT_DATA_MAIN_REQUEST,
    COMPONENT_DATA_MAIN_REQUEST_STEP_1,
    COMPONENT_DATA_MAIN_REQUEST_STEP_2,
    COMPONENT_DATA_MAIN_REQUEST_STEP_3,
    COMPONENT_DATA_MAIN_REQUEST_STEP_4,

    // ************* 辅助请求相关埋点 *************
    COMPONENT_DATA_OTHER_REQUEST,
    COMPONENT_DATA_OTHER_REQUEST_STEP_1,
    COMPONENT_DATA_OTHER_REQUEST_STEP_2,
    COMPONENT_DATA_OTHER_REQUEST_STEP_3,
    COMPONENT_DATA_OTHER_REQUEST_STEP_4,

    // ************* 主渲染相关埋点 *************
    COMPONENT_MAIN_RENDER,
    COMPONENT_MAIN_RENDER_STEP_1,
    COMPONENT_MAIN_RENDER_STEP_2,
    COMPONENT_MAIN_RENDER_STEP_3,
    COMPONENT_MAIN_RENDER_STEP_4,
    COMPONENT_MAIN_RENDER_STEP_5,

    // ************* 其他渲染相关埋点 *************
    COMPONENT_OTHER_RENDER,
    COMPONENT_OTHER_RENDER_STEP_1,
    COMPONENT_OTHER_RENDER_STEP_2,
    COMPONENT_OTHER_RENDER_STEP_3,
    COMPONENT_OTHER_RENDER_STEP_4,
    COMPONENT_OTHER_RENDER_STEP_5,

    // TK组件
    COMPONENT_TK,

    // RN组件
    COMPONENT_RN,

    // 原生组件
    COMPONENT_NATIVE
}
