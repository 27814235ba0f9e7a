/*
 * Pairs a message string with an OrderSheetDto; either can be null, and nothing here ties the
 * message to whether an order sheet is present.
 */
package com.kakao.music.model.dto;

public class CheckOrderSheetDto extends AbstractDto {

    private String message;
    private OrderSheetDto orderSheet;

    public String getMessage() {
        return message;
    }

    public OrderSheetDto getOrderSheet() {
        return orderSheet;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderSheet(OrderSheetDto orderSheet) {
        this.orderSheet = orderSheet;
    }
}
