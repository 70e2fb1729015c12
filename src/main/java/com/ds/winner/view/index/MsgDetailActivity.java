/*
 * Shows one message. initData reads the message id from the launch intent and fetches its detail
 * through MineController, and setData fills in the title, content and time. On success it also
 * posts a refresh_user_info event before rendering. On failure it shows the network error view,
 * from which refreshNet repeats the same fetch.
 */
package com.ds.winner.view.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.ds.winner.R;
import com.ds.winner.bean.MsgDetailBean;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.PostEventBus;
import com.eb.baselibrary.view.BaseActivity;

public class MsgDetailActivity extends BaseActivity {
    @BindView(R.id.tvMsgTitle)
    TextView tvMsgTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContent)
    TextView tvContent;

    MineController mineController;

    String id;

    /**
     * The id travels in the "id" extra, which initData reads back.
     */
    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, MsgDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected String setTitleText() {
        return "消息详情";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_detail);
    }

    @Override
    protected void refreshNet() {
        getDtail();
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        getDtail();
    }

    /**
     * The controller is created once and reused when refreshNet retries.
     */
    private void getDtail() {
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.getMsgDetail(id, this, new onCallBack<MsgDetailBean>() {
            @Override
            public void onSuccess(MsgDetailBean obj) {
                dismissProgressDialog();
                hideLoadingLayout();
                // Posted on every successful load, including one triggered by refreshNet.
                PostEventBus.postMsg("refresh_user_info");
                setData(obj.getData());
            }

            @Override
            public void onFail(String message) {
                dismissProgressDialog();
                hideLoadingLayout();
                showNetException(message);
            }
        });
    }

    /**
     * The kind arrives as a string code; only 1, 2 and 3 map to a title, and anything else leaves
     * it empty.
     */
    private void setData(MsgDetailBean.DataBean data) {
        if (data.getType().equals("1")) {
            tvMsgTitle.setText("系统消息");
        } else if (data.getType().equals("2")) {
            tvMsgTitle.setText("订单消息");
        } else if (data.getType().equals("3")) {
            tvMsgTitle.setText("配送消息");
        } else {
            tvMsgTitle.setText("");
        }
        tvContent.setText(data.getContent());
        tvTime.setText(data.getCreateTime());
    }
}
