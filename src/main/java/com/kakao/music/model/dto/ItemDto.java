package com.kakao.music.model.dto;

/**
 * A product on sale: id, type ("BGM_POSSESSION", "STR_PERIOD" ...), name, prices as text,
 * currency, automatic payment type and its payment properties.
 */
public class ItemDto extends AbstractDto {
    private Long itemId;
    private String itemType;
    private String displayName;
    private String price;
    private String priceWithTax;
    private String currency;
    private String autoPaymentType;
    private PropertiesDto properties;

    public String getAutoPaymentType() {
        return autoPaymentType;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Long getItemId() {
        return itemId;
    }

    public String getItemType() {
        return itemType;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceWithTax() {
        return priceWithTax;
    }

    public PropertiesDto getProperties() {
        return properties;
    }

}
