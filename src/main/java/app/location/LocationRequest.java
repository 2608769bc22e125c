/*
 * Holds every value of one request for the "loc" module and exposes them through the BaseRequest
 * getters, which simply return the fields. The setters store values as given, with two exceptions:
 * setCompressedBody rebuilds its input, and setVersion maps null to empty. url and requestUrl are
 * separate fields with separate getters; url starts null and requestUrl starts empty.
 */
package app.location;

import android.content.Context;
import android.text.TextUtils;

import com.welbelio.v0_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * 网络请求参数设置
 */
public final class LocationRequest extends BaseRequest {
	public Map<String, String> headers = null;
	public String version = "";
	public String contentType = "";
	public String requestUrl = "";
	public byte[] body = null;
	public byte[] compressedBody = null;
	/**
	 * This is only reported by isGzip; setCompressedBody does not read it.
	 */
	public boolean gzip = false;
	public String url = null;
	public Map<String, String> params = null;
	public boolean https = false;

	public LocationRequest(Context context, v0_2 info) {
		super(context, info);
	}

	@Override
	public final String getModuleName() {
		return "loc";
	}

	@Override
	public final byte[] getBody() {
		return body;
	}

	@Override
	public final byte[] getCompressedBody() {
		return compressedBody;
	}

	@Override
	public final boolean isGzip() {
		return gzip;
	}

	@Override
	public final String getUrl() {
		return url;
	}

	@Override
	public final boolean isHttps() {
		return https;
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
		return requestUrl;
	}

	@Override
	public final Map<String, String> getParams() {
		return params;
	}

	@Override
	public final String getVersion() {
		return version;
	}

	public final void setParams(Map<String, String> params) {
		this.params = params;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final void setHeaders(Map<String, String> headers) {
		this.headers = headers;
	}

	public final void setGzip(boolean gzip) {
		this.gzip = gzip;
	}

	/**
	 * Stores BaseRequest.lengthHeader(body) followed by body itself; no compression happens in
	 * this method.
	 */
	public final void setCompressedBody(byte[] body) {
		ByteArrayOutputStream arrayOutputStream = null;
		try {
			arrayOutputStream = new ByteArrayOutputStream();
			// A null body still replaces compressedBody, with an empty array.
			if (body != null) {
				byte[] headers = BaseRequest.lengthHeader(body);
				arrayOutputStream.write(headers);
				arrayOutputStream.write(body);
			}
			compressedBody = arrayOutputStream.toByteArray();
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (arrayOutputStream != null) {
				try {
					arrayOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public final void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public final void setHttps(boolean https) {
		this.https = https;
	}

	public final void setBody(byte[] body) {
		this.body = body;
	}

	public final void setRequestUrl(String url) {
		requestUrl = url;
	}

	public final void setVersion(String version) {
		// Null and empty input both become "", so this setter never leaves version null.
		if (!TextUtils.isEmpty(version)) {
			this.version = version;
		} else {
			this.version = "";
		}
	}
}
