/*
 * Is itself an ArrayList of KeyValueDto entries, and always reports the
 * BIZ_INFO_ABOUT_COMPANY_ITEM recycler item type.
 */
package com.kakao.music.model.dto;

import java.util.ArrayList;

import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

public class BizInfoAboutCompanyData extends ArrayList<KeyValueDto> implements RecyclerItemTypeProvider {

    @Override
    public RecyclerItemType getRecyclerItemType() {
        return RecyclerItemType.BIZ_INFO_ABOUT_COMPANY_ITEM;
    }
}
