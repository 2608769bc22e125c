/*
 * Base for objects holding a runtime b, a native handle c and a released flag d that starts true.
 * m takes a handle from the runtime's x0, clears d and passes the object to R through a, and close
 * undoes this at most once. d(), hashCode and u call b() first, so they throw
 * IllegalStateException once the object is released. v returns an object whose s() is true
 * unchanged, and otherwise builds a twin with the subclass's c() and passes both to h0.
 */
package com.eclipsesource.v8;

import bridge.Disposable;

public abstract class b_2 implements Disposable {

	public static final int e = 0;
	public static final int f = 0;
	public static final int g = 1;
	public static final int h = 1;
	public static final int i = 2;
	public static final int j = 2;
	public static final int k = 3;
	public static final int l = 4;
	public static final int m = 5;
	public static final int n = 6;
	public static final int o = 7;
	public static final int p = 8;
	public static final int q = 9;
	public static final int r = 9;
	public static final int s = 10;
	public static final int t = 11;
	public static final int u = 12;
	public static final int v = 13;
	public static final int w = 14;
	public static final int x = 15;
	public static final int y = 16;
	public static final int z = 99;
	public long c;
	public boolean d = true;
	public V8 b;

	public b_2() {
	}

	public b_2(final V8 v8) {
		if (v8 == null) {
			// Without a runtime the object must itself be a V8, because it is cast to V8 and
			// becomes its own runtime.
			this.b = (V8) this;
		} else {
			this.b = v8;
		}
	}

	public void a(final long handle) throws Error {
		this.c = handle;
		try {
			b.R(this);
		} catch (final Error ex) {
			// A failed R releases the object before rethrowing, so the handle just stored still
			// reaches E0 through close.
			release();
			throw ex;
		} catch (final RuntimeException ex) {
			release();
			throw ex;
		}
	}

	public void b() {
		if (d) {
			throw new IllegalStateException("Object released");
		}
	}

	@Override
	public void close() {
		this.b.a0();
		if (!d) {
			try {
				b.I0(this);
			} finally {
				d = true;
				b.E0(b.u0(), c);
			}
		}
	}

	public long d() {
		b();
		return c;
	}

	@Override
	public boolean equals(final Object reference) {
		return u(reference);
	}

	public V8 f() {
		return this.b;
	}

	@Override
	public int hashCode() {
		this.b.a0();
		b();
		return b.v0(b.u0(), d());
	}

	public void m(final long runtimePtr, final Object object) {
		final long handle = b.x0(runtimePtr);
		// d is cleared before a runs; otherwise the release in a's error path would find the
		// object already released and skip close.
		this.d = false;
		a(handle);
	}

	public boolean p() {
		return this.d;
	}

	public boolean s() {
		return false;
	}

	@Deprecated
	@Override
	public void release() {
		close();
	}

	public boolean u(final Object reference) {
		this.b.a0();
		b();
		if (reference == this) {
			return true;
		}
		if (reference == null) {
			return false;
		}
		if (!(reference instanceof b_2)) {
			return false;
		}
		if (s() && ((b_2) reference).s()) {
			return true;
		}
		if (((b_2) reference).s()) {
			return false;
		}
		return b.L0(b.u0(), d(), ((b_2) reference).d());
	}

	public abstract b_2 c();

	public b_2 v() {
		if (s()) {
			return this;
		}
		this.b.a0();
		this.b.b();
		final b_2 twin = c();
		this.b.h0(this, twin);
		return twin;
	}
}
