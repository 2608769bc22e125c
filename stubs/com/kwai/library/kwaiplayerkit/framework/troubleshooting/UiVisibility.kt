// Player kit's trouble-shooting report (outside code): a view's visibility as the report names it.
package com.kwai.library.kwaiplayerkit.framework.troubleshooting

enum class UiVisibility {
    VISIBLE,
    INVISIBLE,
    GONE
}
