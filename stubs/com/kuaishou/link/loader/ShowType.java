// Link loader (outside code): how a link's page is shown, as a full cover or as a widget.
package com.kuaishou.link.loader;

public enum ShowType {
    COVER,
    WIDGET,
}
