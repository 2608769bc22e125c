package app.sidebar

/** The seller sidebar fragment of the profile module. */
typealias SidebarProfileFragment = com.kuaishou.biz_profile.sidebar.SidebarProfileFragment
