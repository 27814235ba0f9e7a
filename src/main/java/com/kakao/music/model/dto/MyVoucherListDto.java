/*
 * Pairs a count with a list of voucher entries; the two are set independently, so totalCount is
 * neither derived from nor checked against the list size.
 */
package com.kakao.music.model.dto;

import java.util.List;

public class MyVoucherListDto {
    private int totalCount;
    private List<MyVoucherDto> voucherDtoMapList;

    public int getTotalCount() {
        return totalCount;
    }

    public List<MyVoucherDto> getVoucherDtoMapList() {
        return voucherDtoMapList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setVoucherDtoMapList(List<MyVoucherDto> voucherDtoMapList) {
        this.voucherDtoMapList = voucherDtoMapList;
    }
}
