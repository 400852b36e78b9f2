/* Stand-in for the KF5 help-desk SDK (not served): what a screen's title bar shows. */
package com.kf5.sdk.system.entity;

public class TitleBarProperty {
    public final String titleContent;
    public final boolean rightViewVisible;
    public final boolean rightViewClick;
    public final String rightViewContent;

    private TitleBarProperty(Builder b) {
        titleContent = b.titleContent;
        rightViewVisible = b.rightViewVisible;
        rightViewClick = b.rightViewClick;
        rightViewContent = b.rightViewContent;
    }

    public static class Builder {
        private String titleContent = "";
        private boolean rightViewVisible;
        private boolean rightViewClick;
        private String rightViewContent = "";

        public Builder setTitleContent(String s) { titleContent = s; return this; }

        public Builder setRightViewVisible(boolean b) { rightViewVisible = b; return this; }

        public Builder setRightViewClick(boolean b) { rightViewClick = b; return this; }

        public Builder setRightViewContent(String s) { rightViewContent = s; return this; }

        public TitleBarProperty build() { return new TitleBarProperty(this); }
    }
}
