/* Stand-in for the KF5 help-desk SDK (not served): one help-centre article ("id", "title" extras). */
package com.kf5.sdk.helpcenter.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.kf5.sdk.helpcenter.entity.HelpCenterItem;
import com.kf5.sdk.helpcenter.mvp.model.HelpCenterModel;

public class HelpCenterTypeDetailsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        HelpCenterItem post = HelpCenterModel.find(getIntent().getIntExtra("id", -1));
        TextView view = new TextView(this);
        view.setPadding(32, 32, 32, 32);
        view.setText(post == null ? "" : post.getContent());
        setContentView(view);
    }
}
