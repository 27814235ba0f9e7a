/*
 * Builds a GET request whose query string accumulates the URL-encoded parameters added before
 * createRequest.
 */
package com.kakao.api;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

class KakaoGetTask extends KakaoTask {
  private String query;

  public KakaoGetTask(KakaoResponseHandler kakaoResponseHandler) {
    super(kakaoResponseHandler);
    query = "?";
  }

  @Override
  public void addParam(String key, String value) {
    try {
      String k = URLEncoder.encode(key, "UTF-8");
      String v = URLEncoder.encode(TextUtils.isEmpty(value) ? "" : value, "UTF-8");
      // Each pair is appended with a trailing ampersand, so adding a=1 and then b with an empty
      // value gives ?a=1&b=&; null or empty values are sent as empty.
      query = String.format("%s%s=%s&", query, k, v);
    } catch (UnsupportedEncodingException e) {
      Logger.getInstance().logThrowable(e);
    }
  }

  @Override
  protected HttpUriRequest createRequest() {
    return new HttpGet(url + query);
  }

}
