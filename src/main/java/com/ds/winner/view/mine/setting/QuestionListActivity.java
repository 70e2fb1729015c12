/*
 * Shows the list of common questions fetched from the server and opens the detail screen for a
 * tapped entry. initData first builds the RecyclerView around an empty list, then asks
 * MineController for the questions. On success the callback replaces the list contents and
 * refreshes the adapter; on failure it shows a toast with the message. Each row shows only the
 * item's title, and a tap passes that item's id to QuestionDetailActivity.
 */
package com.ds.winner.view.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ds.winner.R;
import com.ds.winner.bean.QuestionListBean;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.onCallBack;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class QuestionListActivity extends BaseActivity {

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected String setTitleText() {
        return "常见问题";
    }

    public static void launch(Context activity) {
        activity.startActivity(new Intent(activity, QuestionListActivity.class));
    }

    @Override
    protected void refreshNet() {

    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initRecyclerView and handed to the adapter. setData fills this same instance
     * rather than assigning a new list, so the adapter and this field stay the same object.
     */
    List<QuestionListBean.DataBean> list;
    CommonAdapter<QuestionListBean.DataBean> adapter;
    MineController mineController;

    int page = NetWorkLink.first_page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        // The adapter and list must exist before getData, because the callback writes into them.
        initRecyclerView();
        getData();
        // The loading layout is hidden right away without waiting for the request. Both callbacks
        // hide it again when the answer arrives.
        hideLoadingLayout();
    }

    private void initRecyclerView() {
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new CommonAdapter<QuestionListBean.DataBean>(getActivity().getApplicationContext(), R.layout.item_question, list) {
            @Override
            protected void convert(ViewHolder holder, QuestionListBean.DataBean video, int position) {
                holder.setText(R.id.tv, video.title);

            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A null entry at the tapped position is ignored instead of being opened.
                if (list.get(position) == null) return;
                QuestionDetailActivity.launch(getActivity(), list.get(position).id);
            }
        });
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        recyclerView.setAdapter(adapter);

    }

    private void getData() {
        // The controller is created on the first request and reused afterwards.
        if (mineController == null) mineController = new MineController();

        mineController.getQuestionList(this, new onCallBack<QuestionListBean>() {

            @Override
            public void onSuccess(QuestionListBean questionBean) {
                hideLoadingLayout();
                setData(questionBean.data);
            }

            @Override
            public void onFail(String message) {
                hideLoadingLayout();
                showErrorToast(message);
            }
        });
    }

    private void setData(List<QuestionListBean.DataBean> mlist) {
        // Clearing first makes each response replace the earlier rows instead of adding to them.
        // For example, a second fetch of 5 items leaves 5 rows, not 10.
        list.clear();
        list.addAll(mlist);
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
    }

}
