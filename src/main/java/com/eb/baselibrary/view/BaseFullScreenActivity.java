package com.eb.baselibrary.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.eb.baselibrary.util.AppManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity without the shared header. Content is set directly, and ButterKnife binds on each
 * setContentView(int). The progress dialog and toasts come from BaseToastActivity.
 */
public class BaseFullScreenActivity extends BaseToastActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // This class declares no @Subscribe method, so subclasses must declare one or
        // EventBus.register throws.
        EventBus.getDefault().register(this);
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AppManager.getAppManager().finishActivity(this);
    }

}
