// Stand-in for the Aliyun phone-number one-key sign-in SDK (not served; a carrier sign-in service
// is not rebuilt): binds a layout the app laid over the sign-in page; findViewById looks inside
// that layout.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    private View rootView;

    public AbstractPnsViewDelegate() {
    }

    public abstract void onViewCreated(View view);

    /** Called by the sign-in page with the inflated layout, before onViewCreated. */
    public final void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
