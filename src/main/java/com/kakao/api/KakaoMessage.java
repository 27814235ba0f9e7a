/*
 * Builds local JSON objects shaped like server replies, with a status and a message, so failures
 * reach handlers the same way as real responses.
 */
package com.kakao.api;

import org.json.JSONException;
import org.json.JSONObject;

public class KakaoMessage {

  public static JSONObject unknownError() {
    return createError("Unknown error.");
  }

  public static JSONObject cancelledByUser() {
    return createError("Cancel by User.");
  }

  /**
   * A JSONException is swallowed, leaving whatever fields were already put.
   */
  public static JSONObject createError(String message) {
    JSONObject jo = null;
    try {
      jo = new JSONObject();
      jo.put("status", -500);
      jo.put("message", message);
    } catch (JSONException e) {

    }
    return jo;
  }

  public static JSONObject refreshTokenMissing() {
    JSONObject jo = null;
    try {
      jo = new JSONObject();
      jo.put("status", -400);
      jo.put("error", "invalid_grant");
      jo.put("message", "Refresh token is null.");
    } catch (JSONException e) {

    }
    return jo;
  }

}
