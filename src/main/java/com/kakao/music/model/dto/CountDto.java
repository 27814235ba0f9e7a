/*
 * Carries one int count, which reads 0 until it is assigned.
 */
package com.kakao.music.model.dto;

/**
 * A count answer.
 */
public class CountDto extends AbstractDto {
    private int count;

    public int getCount() {
        return count;
    }

}
