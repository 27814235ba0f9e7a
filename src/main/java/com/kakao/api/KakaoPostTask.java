/*
 * Builds form-encoded POST requests: parameters collect as name-value pairs in insertion order,
 * and createRequest turns them into a UTF-8 URL-encoded body on a POST to the inherited url.
 */
package com.kakao.api;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

class KakaoPostTask extends KakaoTask {
	private ArrayList params = new ArrayList();

	public KakaoPostTask( KakaoResponseHandler handler ) {
		super( handler );
	}

	@Override
	public void addParam( String key, String value ) {
		params.add( new BasicNameValuePair( key, value ) );
	}

	@Override
	protected HttpUriRequest createRequest() throws UnsupportedEncodingException {
		HttpPost httpPost = new HttpPost( url );
		// Duplicate keys are all sent, and an empty list yields an empty body.
		httpPost.setEntity( new UrlEncodedFormEntity( params, "UTF-8" ) );
		return httpPost;
	}
}
