/* Stand-in for the KF5 help-desk SDK (not served): what a help-centre request asks for. */
package com.kf5.sdk.helpcenter.entity;

public enum HelpCenterRequestType {
    FORUM, POST, SEARCH
}
