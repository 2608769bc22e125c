// The page-dynamic container's suspend action handler under its package name: the same handler as
// com.kuaishou.evroza.container.showactionn.SuspendActionHandler, joined by subclassing.
package com.kuaishou.pagedy.container.showactionn;

public abstract class SuspendActionHandler extends com.kuaishou.evroza.container.showactionn.SuspendActionHandler {
}
