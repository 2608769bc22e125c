/*
 * Event wrapper that reads the source column, line number and line text of its a_2 through C and
 * D, with no Arguments.
 */
package com.eclipsesource.v8.debug;

import com.eclipsesource.v8.a_2;

import events.EventBase;

public class BreakEvent extends EventBase {

	public static final String SOURCE_COLUMN = "sourceColumn";
	public static final String SOURCE_LINE_TEXT = "sourceLineText";
	public static final String SOURCE_LINE = "sourceLine";

	public BreakEvent(final a_2 object) {
		super(object);
	}

	public int getSourceColumn() {
		// The null parameters are sent to the runtime as handle 0.
		return this.v8Object.C(SOURCE_COLUMN, null);
	}

	public int getSourceLine() {
		return this.v8Object.C(SOURCE_LINE, null);
	}

	public String getSourceLineText() {
		return this.v8Object.D(SOURCE_LINE_TEXT, null);
	}
}
