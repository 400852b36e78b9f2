/*
 * ListView subclass whose one- and two-argument constructors delegate to the three-argument form,
 * passing null attributes and a zero default style when these are absent.
 */
package com.kf5.sdk.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ChatListView extends ListView {

    public ChatListView(Context context) {
        this(context, null);
    }

    public ChatListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        throw new NullPointerException();
    }

}
