/*
 * Holds a title and a list of content lines for purchase information; the list is kept by
 * reference and stays null until set.
 */
package com.kakao.music.billing.data;

import java.util.List;

public class PurchaseInfoDto {
    private String title;
    private List<String> contents;

    public List<String> getContents() {
        return contents;
    }

    public String getTitle() {
        return title;
    }

    public void setContents(List<String> contents) {
        this.contents = contents;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
