/*
 * Wraps a failed HTTP exchange as a checked exception that keeps the status code, the Response
 * and, when the body parses, an ErrorResult built from it. The getters for the error code and
 * message fall back to fixed values when that parse did not happen or failed.
 */
package com.kakao.tv.player.network;

import com.kakao.tv.player.models.klimt.ErrorResult;
import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

public class MonetException extends Exception {

    public final int responseCode;
    public final Response response;
    public ErrorResult errorResult;

    public MonetException(int responseCode, Response response) {
        super();
        this.responseCode = responseCode;
        this.response = response;

        if(response != null) {
            try {
                // Parsing runs in the constructor. On a JSONObjectHelperException the error is
                // only printed and errorResult stays null.
                errorResult = new ErrorResult(new JSONObjectHelper(response.getBodyString()));
            } catch (JSONObjectHelperException e) {
                e.printStackTrace();
            }
        }
    }

    public ErrorResult getErrorResult() {
        return errorResult;
    }

    public Response getResponse() { return response; }

    public int getResponseCode() {
        return responseCode;
    }

    public String getErrorCode() {
        if(errorResult != null) return errorResult.getCode();

        return "UnknownError";
    }

    public String getErrorMessage() {
        if(errorResult != null) return errorResult.getMessage();

        return "";
    }

}
