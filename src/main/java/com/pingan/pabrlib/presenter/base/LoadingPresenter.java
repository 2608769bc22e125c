/*
 * Adds a loading flag and error message and code to BasePresenter.
 */
package com.pingan.pabrlib.presenter.base;

public class LoadingPresenter<M, E> extends BasePresenter<M> {
	public static final String ERROR_CODE = "0";
	public boolean loading;
	public String errorCode;
	public String error;

	public boolean getLoading() {
		return loading;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
		// The one-argument form always stores ERROR_CODE as the code.
		this.errorCode = ERROR_CODE;
	}

	public void setError(String error, String errorCode) {
		this.error = error;
		this.errorCode = errorCode;
	}

	public void refresh() {
		// Only the message is cleared; errorCode and loading keep their values.
		error = null;
	}

	public void load() {
		loading = true;
	}
}
