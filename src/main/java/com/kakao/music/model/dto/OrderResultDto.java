/*
 * Holds an order id, a message and a list of ids, with the list initialised empty so getBtIdList
 * returns non-null until replaced.
 */
package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

public class OrderResultDto extends AbstractDto {
    private List<Long> btIdList = new ArrayList<Long>();
    private String message;
    /**
     * Boxed Long, so a missing id stays null instead of reading 0.
     */
    private Long orderId;

    public List<Long> getBtIdList() {
        return btIdList;
    }

    public String getMessage() {
        return message;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setBtIdList(List<Long> btIdList) {
        this.btIdList = btIdList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }
}
