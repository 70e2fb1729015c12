/*
 * Shows a feedback confirmation screen with a visible title bar and a single close button that
 * finishes the activity. launch starts it from any Context. Nothing is loaded here, so initData
 * only hides the base loading layout and refreshNet is empty.
 */
package com.ds.winner.view.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ds.winner.R;
import com.eb.baselibrary.view.BaseActivity;

public class FeedBackSuccessActivity extends BaseActivity {

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected String setTitleText() {
        return "意见反馈";
    }

    public static void launch(Context activity) {
        activity.startActivity(new Intent(activity, FeedBackSuccessActivity.class));
    }


    @Override
    protected void refreshNet() {

    }

    @BindView(R.id.tvClose)
    TextView tvClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_success);
        // Binding must come after setContentView so the close button can be found in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        hideLoadingLayout();
    }

    @OnClick(R.id.tvClose)
    public void onViewClicked() {
        finish();
    }
}
