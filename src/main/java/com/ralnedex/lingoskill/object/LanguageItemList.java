/*
 * Bundles a list of LanguageItem entries and a list of integer tags, posTags, into one multi-type
 * adapter entry with view type 1, the same type LanguageItem reports. The constructor sets only
 * items, so posTags stays null until setPosTags is called.
 */
package com.ralnedex.lingoskill.object;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class LanguageItemList implements MultiItemEntity {
    public List<LanguageItem> items;

    public List<Integer> posTags;

    public LanguageItemList(List<LanguageItem> items) {
        this.items = items;
    }

    public List<LanguageItem> getItems() {
        return items;
    }

    public List<Integer> getPosTags() {
        return posTags;
    }

    public void setItems(List<LanguageItem> items) {
        this.items = items;
    }

    public void setPosTags(List<Integer> posTags) {
        this.posTags = posTags;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
