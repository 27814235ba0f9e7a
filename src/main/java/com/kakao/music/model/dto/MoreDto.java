/*
 * Carries the data for a user summary screen: profile fields, a gift flag, the latest notice id, a
 * count, a list of period vouchers, and the newest notification ids per category. Two nested
 * holders keep notification state. NewNotiIdsDto stores three latest ids and reports missing ones
 * as 0. NewNotiYnDto stores three Y/N flags that start as "N". VoucherDto bundles one voucher's
 * period, item, owner, properties and status, and every class here is a plain getter/setter holder
 * with no required call order.
 */
package com.kakao.music.model.dto;

import java.util.List;

public class MoreDto extends AbstractDto {

    
    /**
     * The three ids are boxed so they can be absent. Each getter turns null into 0, so callers can
     * compare ids numerically without a null check; for example, an unset latestMyNotiId reads as
     * 0.
     */
    public static class NewNotiIdsDto extends AbstractDto{
        private Long latestEventNotiId;
        private Long latestFriendNotiId;
        private Long latestMyNotiId;
        public Long getLatestEventNotiId() {
            return latestEventNotiId == null ? 0 : latestEventNotiId;}
        public Long getLatestFriendNotiId() {
            return latestFriendNotiId == null ? 0 : latestFriendNotiId;}
        public Long getLatestMyNotiId() {
            return latestMyNotiId == null ? 0 : latestMyNotiId;}
        public void setLatestEventNotiId(Long latestEventNotiId) {
            this.latestEventNotiId = latestEventNotiId;}
        public void setLatestFriendNotiId(Long latestFriendNotiId) {
            this.latestFriendNotiId = latestFriendNotiId;}
        public void setLatestMyNotiId(Long latestMyNotiId) {
            this.latestMyNotiId = latestMyNotiId;}
    }

    /**
     * Each flag starts as "N", so a flag that is never set reads as "N" rather than null, unless a
     * setter stores null. The readers are named hasXxxYn rather than getXxx.
     */
    public static class NewNotiYnDto extends AbstractDto{
        private String hasMyNotiYn = "N";
        private String hasFriendNotiYn = "N";
        private String hasEventNotiYn = "N";

        public String hasEventNotiYn() {return hasEventNotiYn;}
        public String hasFriendNotiYn() {return hasFriendNotiYn;}
        public String hasMyNotiYn() {return hasMyNotiYn;}

        public void setHasEventNotiYn(String hasEventNotiYn) {this.hasEventNotiYn = hasEventNotiYn;}
        public void setHasFriendNotiYn(String hasFriendNotiYn) {this.hasFriendNotiYn = hasFriendNotiYn;}
        public void setHasMyNotiYn(String hasMyNotiYn) {this.hasMyNotiYn = hasMyNotiYn;}
    }

    public static class VoucherDto {
        private String beginAt;
        /**
         * Boxed, so it stays null when no value is given, while ownerId and voucherId are
         * primitives that default to 0.
         */
        private Long cancelPurchaseNextItemVeId;
        private String endAt;
        private ItemDto item;
        private long ownerId;
        private PropertiesDto properties;
        private String status;
        private long voucherId;

        public String getBeginAt() {return beginAt;}
        public Long getCancelPurchaseNextItemVeId() {return cancelPurchaseNextItemVeId;}
        public String getEndAt() {return endAt;}
        public ItemDto getItem() {return item;}
        public long getOwnerId() {return ownerId;}
        public PropertiesDto getProperties() {return properties;}
        public String getStatus() {return status;}
        public long getVoucherId() {return voucherId;}

        public void setBeginAt(String beginAt) {this.beginAt = beginAt;}
        public void setCancelPurchaseNextItemVeId(Long cancelPurchaseNextItemVeId) {this.cancelPurchaseNextItemVeId = cancelPurchaseNextItemVeId;}
        public void setEndAt(String endAt) {this.endAt = endAt;}
        public void setItem(ItemDto item) {this.item = item;}
        public void setOwnerId(long ownerId) {this.ownerId = ownerId;}
        public void setProperties(PropertiesDto properties) {this.properties = properties;}
        public void setStatus(String status) {this.status = status;}
        public void setVoucherId(long voucherId) {this.voucherId = voucherId;}
    }

    private String displayId;
    private String email;
    private String giftNewYn;
    private String imageUrl;
    private long latestnoticeId;
    private String nickName;
    /**
     * Created eagerly so getNewNotiIds returns a holder whose getters yield 0 even when no ids
     * arrive; only setNewNotiIds(null) makes it null.
     */
    private NewNotiIdsDto newNotiIds = new NewNotiIdsDto();
    private int remainBgmPossessionCount;
    /**
     * Stays null until set, and getStrPeriodVoucherList hands back this same list reference.
     */
    private List<VoucherDto> strPeriodVoucherList;

    public String getDisplayId() {return displayId;}
    public String getEmail() {return email;}
    public String getGiftNewYn() {return giftNewYn;}
    public String getImageUrl() {return imageUrl;}
    public long getLatestnoticeId() {return latestnoticeId;}
    public NewNotiIdsDto getNewNotiIds() {return newNotiIds;}
    public String getNickName() {return nickName;}
    public int getRemainBgmPossessionCount() {return remainBgmPossessionCount;}
    public List<VoucherDto> getStrPeriodVoucherList() {return strPeriodVoucherList;}
    /**
     * Null-safe and case-sensitive: only the exact string "Y" gives true, so null, "N" or "y" all
     * give false.
     */
    public boolean isNewGift() {return "Y".equals(this.giftNewYn);}

    public void setDisplayId(String displayId) {this.displayId = displayId;}
    public void setEmail(String email) {this.email = email;}
    public void setGiftNewYn(String giftNewYn) {this.giftNewYn = giftNewYn;}
    public void setImageUrl(String imageUrl) {this.imageUrl = imageUrl;}
    public void setLatestnoticeId(long latestnoticeId) {this.latestnoticeId = latestnoticeId;}
    public void setNewNotiIds(NewNotiIdsDto newNotiIds) {this.newNotiIds = newNotiIds;}
    public void setNickName(String nickName) {this.nickName = nickName;}
    public void setRemainBgmPossessionCount(int remainBgmPossessionCount) {this.remainBgmPossessionCount = remainBgmPossessionCount;}
    public void setStrPeriodVoucherList(List<VoucherDto> strPeriodVoucherList) {this.strPeriodVoucherList = strPeriodVoucherList;}
}
