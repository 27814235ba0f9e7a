package com.kakao.music.model.dto.ad;

/*
    이미지 배너
 */
public class ImageAdContent extends AbstractAdContent {
}
