/*
 * Holds the settings of one network request and hands them to the RequestBase getters; every value
 * starts null or empty until it is set.
 */
package app.location;

import android.text.TextUtils;

import java.util.Map;

/**
 * 网络请求参数设置载体类
 */
public final class HttpParams extends RequestBase {
	public Map<String, String> headers = null;
	/**
	 * There is no setter for this here; getParams returns it, so it stays null unless it is
	 * assigned directly.
	 */
	public Map<String, String> extraParams = null;
	public String contentType = "";
	public byte[] body = null;
	public String url = null;

	public final void setHeaders(Map<String, String> headers) {
		this.headers = headers;
	}

	public final void setBody(byte[] body) {
		this.body = body;
	}

	public final void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	@Override
	public final Map<String, String> getHeaders() {
		return headers;
	}

	@Override
	public final String getContentType() {
		return contentType;
	}

	@Override
	public final String getRequestUrl() {
		// A null or empty url falls back to the superclass request URL, so setUrl("") restores the
		// default.
		if (!TextUtils.isEmpty(url)) {
			return url;
		}
		return super.getRequestUrl();
	}

	@Override
	public final Map<String, String> getParams() {
		return extraParams;
	}

	@Override
	public final byte[] getBody() {
		return body;
	}

}
