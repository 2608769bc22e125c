/*
 * Java object bound to a V8 runtime through the handle that b_2 manages. Building it with a
 * runtime calls m to obtain and register a handle, while the no-argument constructor leaves it
 * released with b null. C, D and G each pass a name and the handle of an optional Arguments to the
 * runtime, returning an int, a String or nothing, and H hands a Callback to the runtime under a
 * name. The nested a_3 answers s() with true and refuses C, D and f.
 */
package com.eclipsesource.v8;

import bridge.Arguments;
import bridge.Callback;

public class a_2 extends b_2 {
	public a_2(final V8 v8) {
		this(v8, null);
	}

	public int C(final String functionName, final Arguments parameters) {
		this.b.a0();
		b();
		this.b.W(parameters);
		// A null Arguments is sent as handle 0.
		final long parametersHandle = parameters == null ? 0 : parameters.d();
		return this.b.m0(b.u0(), d(), functionName, parametersHandle);
	}

	public a_2() {}

	public String D(final String functionName, final Arguments parameters) {
		this.b.a0();
		b();
		this.b.W(parameters);
		final long parametersHandle = parameters == null ? 0 : parameters.d();
		return this.b.p0(b.u0(), d(), functionName, parametersHandle);
	}

	public void G(final String functionName, final Arguments parameters) {
		this.b.a0();
		b();
		this.b.W(parameters);
		final long parametersHandle = parameters == null ? 0 : parameters.d();
		// Reads c directly; the b() call above has already rejected a released object, which is
		// the check d() would otherwise make.
		this.b.q0(b.u0(), c, functionName, parametersHandle);
	}

	public a_2 H(final Callback callback, final String name) {
		this.b.a0();
		b();
		this.b.D0(callback, d(), name);
		return this;
	}

	@Override
	public a_2 v() {
		return (a_2) super.v();
	}

	@Override
	public b_2 c() {
		return new a_2(b);
	}

	@Override
	public String toString() {
		// Checked before a0 and any native call, so a released object or runtime can still be
		// printed.
		if (p() || this.b.p()) {
			return "[Object released]";
		}
		this.b.a0();
		return this.b.O0(b.u0(), d());
	}

	public a_2(final V8 v8, final Object parent) {
		super(v8);
		if (v8 != null) {
			b.a0();
			m(b.u0(), parent);
		}
	}

	// Stand-in for the JavaScript undefined value
	public static class a_3 extends a_2 {

		@Override
		public boolean s() {
			return true;
		}

		@Override
		public boolean equals(final Object reference) {
			return reference instanceof a_2 && ((a_2) reference).s();
		}

		@Override
		public int hashCode() {
			return 919;
		}

		@Override
		public String toString() {
			return "undefined";
		}

		@Override
		public int C(final String functionName, final Arguments parameters) {
			throw new UnsupportedOperationException();
		}

		@Override
		public String D(final String functionName, final Arguments parameters) {
			throw new UnsupportedOperationException();
		}

		@Override
		@Deprecated
		public void release() {
		}

		@Override
		public boolean p() {
			return false;
		}

		@Override
		public a_3 v() {
			return (a_3) super.v();
		}

		@Override
		public V8 f() {
			throw new UnsupportedOperationException();
		}

		@Override
		public void close() {
		}
	}
}
