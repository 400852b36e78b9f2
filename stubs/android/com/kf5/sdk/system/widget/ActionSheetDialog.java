/* Stand-in for the KF5 help-desk SDK (not served): a bottom list of actions. */
package com.kf5.sdk.system.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActionSheetDialog {

    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E");

        final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    /** What an action does when it is picked (its position is passed). */
    public interface OnItemListener {
        void requestPermissions(int action);
    }

    private final Context context;
    private LinearLayout items;
    public Dialog dialog;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        dialog = new Dialog(context);
        dialog.setContentView(items);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, OnItemListener listener) {
        int position = items.getChildCount() + 1;
        TextView item = new TextView(context);
        item.setText(text);
        item.setPadding(48, 36, 48, 36);
        item.setTextColor(Color.parseColor(color.color));
        item.setOnClickListener(v -> {
            dialog.dismiss();
            listener.requestPermissions(position);
        });
        items.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
