/*
 * Holds one long mrId, which reads as 0 until set.
 */
package com.kakao.music.model.dto;

/**
 * 뮤직룸ID를 전달받기 위한 Dto
 *
 */
public class MrIdDto extends AbstractDto {
    
    long mrId;

    public long getMrId() {return mrId;}

    public void setMrId(long mrId) {this.mrId = mrId;}

}
