/*
 * Unchecked error that UrlBuilder throws for an empty host or a URL that fails its pattern.
 */
package com.kakao.tv.player.network.url;

public class UrlBuilderException extends RuntimeException {

    public UrlBuilderException(String detailMessage){
        super(detailMessage);
    }

    public UrlBuilderException(Exception e) {
        super(e);
    }
}
