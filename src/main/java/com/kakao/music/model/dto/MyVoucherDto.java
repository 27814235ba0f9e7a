/*
 * Describes a voucher row and, through its two nested classes, the grouped rows of period and song
 * vouchers. A single voucher's row type is stored rather than fixed, so the same object can be
 * shown as a storage row or as another row type the caller chooses. index is a position the caller
 * assigns with setIndex; nothing here computes it.
 */
package com.kakao.music.model.dto;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

import java.util.ArrayList;

/**
 * A voucher the member owns, with its product; status "5" is in use. Shown as a storage or history
 * row.
 */
public class MyVoucherDto extends AbstractDto implements RecyclerItemTypeProvider {
    private Long voucherId;
    private String status;
    private String endAt;
    private String historyDate;
    private ItemDto item;
    private PropertiesDto properties;
    private int index;
    /**
     * Defaults to PURCHASE_INFO_STORAGE, so a voucher whose type is never set is shown as a
     * storage row.
     */
    private RecyclerItemType recyclerItemType = RecyclerItemType.PURCHASE_INFO_STORAGE;

    public String getEndAt() {
        return endAt;
    }

    public String getHistoryDate() {
        return historyDate;
    }

    public int getIndex() {
        return index;
    }

    public ItemDto getItem() {
        return item;
    }

    public PropertiesDto getProperties() {
        return properties;
    }

    public String getStatus() {
        return status;
    }

    public Long getVoucherId() {
        return voucherId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return recyclerItemType;
    }

    public void setRecyclerItemType(RecyclerItemType recyclerItemType) {
        this.recyclerItemType = recyclerItemType;
    }

    /**
     * The period vouchers, as one row.
     */
    public static class PeriodDtoList implements RecyclerItemTypeProvider {
        /**
         * Starts empty and is replaced as a whole by setPeriodVoucherList; the row type is always
         * PURCHASE_INFO_PERIOD.
         */
        private ArrayList<MyVoucherDto> periodVoucherList = new ArrayList<>();

        public ArrayList<MyVoucherDto> getPeriodVoucherList() {
            return periodVoucherList;
        }

        @Override
        public RecyclerItemType getRecyclerItemType() {
            return RecyclerItemType.PURCHASE_INFO_PERIOD;
        }

        public void setPeriodVoucherList(ArrayList<MyVoucherDto> periodVoucherList) {
            this.periodVoucherList = periodVoucherList;
        }
    }

    /**
     * The song vouchers with the number of songs they still hold, as one row.
     */
    public static class BgmDtoList implements RecyclerItemTypeProvider {
        private ArrayList<MyVoucherDto> bgmVoucherList = new ArrayList<>();
        /**
         * count is set on its own through setCount and is not derived from bgmVoucherList, so it
         * can differ from the list size; for example, two vouchers in the list can show a count of
         * 10.
         */
        private int count;

        public ArrayList<MyVoucherDto> getBgmVoucherList() {
            return bgmVoucherList;
        }

        public int getCount() {
            return count;
        }

        @Override
        public RecyclerItemType getRecyclerItemType() {
            return RecyclerItemType.PURCHASE_INFO_BGM_POSSESSION;
        }

        public void setBgmVoucherList(ArrayList<MyVoucherDto> bgmVoucherList) {
            this.bgmVoucherList = bgmVoucherList;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
