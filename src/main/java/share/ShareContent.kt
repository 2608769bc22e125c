package share

/** Content a share function hands to the share kit; see [shareutil.ShareContent]. */
interface ShareContent : shareutil.ShareContent
