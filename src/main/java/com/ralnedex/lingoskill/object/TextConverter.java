package com.ralnedex.lingoskill.object;

import com.ralnedex.lingoskill.unity.EncryptUtil;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Text columns of the content DBs are stored as EncryptUtil.encryptDES makes them; every DAO reads
 * them back through decryptDES.
 */
public class TextConverter implements PropertyConverter<String, String> {

    @Override
    public String convertToEntityProperty(String databaseValue) {
        return EncryptUtil.INSTANCE.decryptDES(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(String entityProperty) {
        return EncryptUtil.INSTANCE.encryptDES(entityProperty);
    }
}
