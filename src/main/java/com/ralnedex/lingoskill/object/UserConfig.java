/*
 * Plain holder for one row of the userConfig table that UserConfigDao reads and writes: a Long id,
 * two Long language codes and a device language string. Any field may be null.
 */
package com.ralnedex.lingoskill.object;

public class UserConfig {
    public Long id;
    public Long locateLanguage;
    public Long keyLanguage;
    public String deviceLanguage;

    /**
     * Argument order matches the table's column order, and UserConfigDao.readEntity relies on it
     * when it passes columns 0 to 3 by position.
     */
    public UserConfig(Long id, Long locateLanguage, Long keyLanguage, String deviceLanguage) {
        this.id = id;
        this.locateLanguage = locateLanguage;
        this.keyLanguage = keyLanguage;
        this.deviceLanguage = deviceLanguage;
    }

    public UserConfig() {
    }

    public String getDeviceLanguage() {
        return deviceLanguage;
    }

    public Long getId() {
        return id;
    }

    public Long getKeyLanguage() {
        return keyLanguage;
    }

    public Long getLocateLanguage() {
        return locateLanguage;
    }

    public void setDeviceLanguage(String deviceLanguage) {
        this.deviceLanguage = deviceLanguage;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setKeyLanguage(Long keyLanguage) {
        this.keyLanguage = keyLanguage;
    }

    public void setLocateLanguage(Long locateLanguage) {
        this.locateLanguage = locateLanguage;
    }
}
