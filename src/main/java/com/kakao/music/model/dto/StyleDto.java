/*
 * Read-only holder of a single style name, exposed only through getName.
 */
package com.kakao.music.model.dto;

/**
 * A music style.
 */
public class StyleDto extends AbstractDto {
    private String name;

    public String getName() {
        return name;
    }

}
