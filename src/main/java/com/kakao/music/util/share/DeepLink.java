/*
 * Builds app deep-link URIs. DeepLinkBuilder collects the scheme, host, path and query parameters,
 * and build() hands them to a DeepLink. toString() joins them into scheme + host + path, followed
 * by a "?key=value&..." query.
 */
package com.kakao.music.util.share;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class DeepLink {

	public final String path;
	public String scheme;
	public String host;
	public final Map<String, Object> params;
	
	public DeepLink(String scheme, String host, String path, Map<String,Object> params) {
		this.scheme = scheme;
		this.host = host;
		this.path = path;
		this.params = params;
	}

	public static DeepLinkBuilder newBuilder() {
		return new DeepLinkBuilder();
	}
	
	@Override
	public String toString() {
		// scheme, host가 비어 있으면 kakaomusic://app 을 기본값으로 사용함
		if (TextUtils.isEmpty(scheme)) {
			scheme = "kakaomusic://";
		}
		if (TextUtils.isEmpty(host)) {
			host = "app";
		}
		
		StringBuffer buffer = new StringBuffer(scheme + host + path);
		if (params != null && !params.isEmpty()) {
			buffer.append("?");
			// Parameters come out in the map's own iteration order. For the builder's HashMap that
			// order is not fixed, so callers must not rely on it.
			for (int i = 0; i < params.size(); i++) {
				if (i > 0) buffer.append("&");
				
				String key = (String) params.keySet().toArray()[i];
				buffer.append(key);
				buffer.append("=");
				buffer.append(params.get(key));
			}
		}
		return buffer.toString();
	}


	public static class DeepLinkBuilder {
		public String scheme;
		public String host;
		public String path;
		public final HashMap params = new HashMap<>();
		
		public DeepLinkBuilder() {
		}
		
		public DeepLinkBuilder setScheme(String scheme) {
			this.scheme = scheme;
			return this;
		}
		
		public DeepLinkBuilder setHost(String host) {
			this.host = host;
			return this;
		}
		
		public DeepLinkBuilder setPath(String path) {
			this.path = path;
			return this;
		}

		public DeepLinkBuilder addParam(String key, Object value) {
			this.params.put(key, value);
			return this;
		}

		/**
		 * The builder's own params map is passed, not a copy, so addParam calls made after build()
		 * also change the built link.
		 */
		public DeepLink build() {
			return new DeepLink(scheme, host, path, params);
		}
	}
}
