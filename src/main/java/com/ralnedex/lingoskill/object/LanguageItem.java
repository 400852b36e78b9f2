/*
 * Holds one language choice, two language codes plus a display name, under a string id, and passes
 * it between Android components as a Parcelable. Equality and hashing use only the id, so two
 * items with the same id but different names count as equal in lists and sets. The three-argument
 * constructor builds the id from the two codes. writeToParcel and the Parcel constructor must keep
 * the same field order.
 */
package com.ralnedex.lingoskill.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LanguageItem implements Parcelable, MultiItemEntity {

    /**
     * Rebuilds items through the Parcel constructor; newArray returns an array of nulls of the
     * requested size.
     */
    public final static Creator<LanguageItem> CREATOR = new Creator<LanguageItem>() {

        public LanguageItem createFromParcel(Parcel parcel) {
            return new LanguageItem(parcel);
        }

        public LanguageItem[] newArray(int size) {
            return (new LanguageItem[size]);
        }

    }
            ;

    public String id;

    public Long keyLanguage;
    public Long locate;
    public String name;

    public LanguageItem() {
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof LanguageItem) {
            LanguageItem item = (LanguageItem) obj;
            return getId().equals(item.getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public int getItemType() {
        // The multi-type adapter library uses this value to pick the row layout; every
        // LanguageItem reports type 1.
        return 1;
    }

    public String getId() {
        return id;
    }

    public Long getKeyLanguage() {
        return keyLanguage;
    }

    public Long getLocate() {
        return locate;
    }

    public void setKeyLanguage(Long keyLanguage) {
        this.keyLanguage = keyLanguage;
    }

    public void setLocate(Long locate) {
        this.locate = locate;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        // writeValue records the value's type along with it, so a null Long survives the round
        // trip, which a primitive long write could not carry.
        parcel.writeValue(keyLanguage);
        parcel.writeValue(locate);
        parcel.writeString(name);
    }
    public LanguageItem(Long keyLanguage, Long locate, String name) {
        this.keyLanguage = keyLanguage;
        this.locate = locate;
        this.name = name;
        // For example, keyLanguage 2 and locate 5 give id "2:5"; a null code appears as the text
        // "null" in the id, as in "null:5".
        this.id = keyLanguage + ":"  + locate;
    }

    public LanguageItem(String id, Long keyLanguage, Long locate, String name) {
        this.id = id;
        this.keyLanguage = keyLanguage;
        this.locate = locate;
        this.name = name;
    }

    public LanguageItem(Parcel in) {
        this.id = in.readString();
        this.keyLanguage = (Long) in.readValue(Long.class.getClassLoader());
        this.locate = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
    }

}
