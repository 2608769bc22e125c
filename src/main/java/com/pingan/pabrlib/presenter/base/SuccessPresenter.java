/*
 * Adds a success flag to LoadingPresenter, using M for both type parameters.
 */
package com.pingan.pabrlib.presenter.base;

public class SuccessPresenter<M> extends LoadingPresenter<M, M> {
	public boolean success;

	public boolean getSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
