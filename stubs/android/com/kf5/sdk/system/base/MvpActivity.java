/*
 * Stand-in for the KF5 help-desk SDK (not served): the base of its screens. A title bar (title, the
 * right view) over the screen's layout; the presenter comes from the screen's loader, is bound to the
 * screen, and then initWidgets() runs.
 */
package com.kf5.sdk.system.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.kf5.sdk.system.entity.TitleBarProperty;
import com.kf5.sdk.system.mvp.presenter.BasePresenter;

public abstract class MvpActivity<P extends BasePresenter<V>, V> extends AppCompatActivity
        implements LoaderManager.LoaderCallbacks<P> {

    protected P presenter;
    protected Activity activity;
    protected TextView tvRightView;
    protected boolean isRequesting;

    protected abstract int getLayoutResId();

    protected abstract TitleBarProperty getTitleBarProperty();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        TitleBarProperty property = getTitleBarProperty();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setPadding(32, 24, 32, 24);
        TextView title = new TextView(this);
        title.setText(property.titleContent);
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        tvRightView = new TextView(this);
        tvRightView.setText(property.rightViewContent);
        tvRightView.setVisibility(property.rightViewVisible ? TextView.VISIBLE : TextView.GONE);
        tvRightView.setClickable(property.rightViewClick);
        bar.addView(tvRightView);
        root.addView(bar);
        LayoutInflater.from(this).inflate(getLayoutResId(), root, true);
        setContentView(root);
        LoaderManager.getInstance(this).initLoader(1001, null, this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onLoadFinished(Loader<P> loader, P data) {
        presenter = data;
        presenter.attachView((V) this);
        initWidgets();
    }

    @Override
    public void onLoaderReset(Loader<P> loader) {
        if (presenter != null) presenter.detachView();
        presenter = null;
    }

    protected void initWidgets() {
    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
