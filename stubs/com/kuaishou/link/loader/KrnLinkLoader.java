// Link loader (outside code): the loader for kwai://krn and shop-react links; the page container made from the link's URL hosts the React-Native page.
package com.kuaishou.link.loader;

import app.link.loader.BaseUnitLoader;

/**
 * Shows a React-Native link page as a full-size overlay (or a widget) over the current activity;
 * the container for its URL and params is built in reset(), like every unit loader.
 */
public class KrnLinkLoader extends BaseUnitLoader {
}
