/*
 * Holds the bytes of a downloaded image, accepting the response only when its HTTP status is
 * exactly 200 and otherwise throwing DownloadFailException.
 */
package com.kakao.emoticon.response;

import com.kakao.network.response.e;

public class ImageGetResponse {

    public static class DownloadFailException extends Exception {
        public DownloadFailException(String message) {
            super(message);
        }
    }

    private final byte[] data;

    public ImageGetResponse(e response) throws DownloadFailException {
        if (response.getHttpStatusCode() != 200) {
            throw new DownloadFailException("Download Image Fail");
        }
        // getData hands back this same reference without copying it.
        data = response.getData();
    }

    public byte[] getData() {
        return data;
    }
}
