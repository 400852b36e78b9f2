/* Stand-in for the KF5 help-desk SDK (not served): "my tickets", the tickets the desk keeps. */
package com.kf5.sdk.ticket.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.kf5.sdk.system.http.HttpManager;

import java.util.Map;

public class LookFeedBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder();
        for (Map<String, String> ticket : HttpManager.getInstance().tickets) {
            text.append(ticket.get("title")).append('\n').append(ticket.get("content")).append("\n\n");
        }
        TextView view = new TextView(this);
        view.setPadding(32, 32, 32, 32);
        view.setText(text.length() == 0 ? "-" : text.toString().trim());
        setContentView(view);
    }
}
