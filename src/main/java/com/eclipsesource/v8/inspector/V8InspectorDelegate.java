/*
 * Callback contract: a takes a String message, and b takes no arguments.
 */
package com.eclipsesource.v8.inspector;

public interface V8InspectorDelegate {
	public void a(final String message);

	public void b();
}
