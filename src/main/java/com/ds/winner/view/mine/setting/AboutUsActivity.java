/*
 * Shows a titled screen with a single dynamic line, the version. onCreate sets the layout and
 * binds tvVersion, and initData writes the version name into it, so the binding has to be done by
 * the time initData runs.
 */
package com.ds.winner.view.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ds.winner.R;
import com.eb.baselibrary.util.Util;
import com.eb.baselibrary.view.BaseActivity;

/**
 * The app's logo, name and installed version.
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    public static void launch(Context activity) {
        activity.startActivity(new Intent(activity, AboutUsActivity.class));
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected String setTitleText() {
        return "关于我们";
    }

    /**
     * Nothing is fetched from the network here, so there is nothing to retry.
     */
    @Override
    protected void refreshNet() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Binding has to follow setContentView, because tvVersion is looked up among the views
        // that layout creates.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Nothing is loaded, so the loading layout goes at once.
        hideLoadingLayout();
        // A version name of 1.2.0 is shown as 版本号：V1.2.0.
        tvVersion.setText("版本号：V" + Util.getVersionName(getApplicationContext()));
    }
}
