package com.kuaishou.link.trigger;

import com.kuaishou.bowl.core.trigger.PageEnterTrigger2;

/**
 * The page-enter trigger as the link manager registers it: the same trigger the page framework
 * uses, so both see page enters with the same delay and timing rules.
 */
public class PageEnterTrigger extends PageEnterTrigger2 {
}
