/* Stand-in for the KF5 help-desk SDK (not served): a page of help-centre entries. */
package com.kf5.sdk.helpcenter.entity;

import java.util.List;

public class HelpCenterCollection {
    private List<HelpCenterItem> list;

    public List<HelpCenterItem> getList() { return list; }
}
