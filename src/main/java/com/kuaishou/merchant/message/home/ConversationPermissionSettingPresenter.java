package com.kuaishou.merchant.message.home;

/**
 * The permission-setting presenter of the conversation container, under the name the container
 * adds it by; the work is done by {@link PermissionGuidePresenter}.
 */
public class ConversationPermissionSettingPresenter extends PermissionGuidePresenter {
}
