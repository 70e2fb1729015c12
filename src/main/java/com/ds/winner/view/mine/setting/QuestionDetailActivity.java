package com.ds.winner.view.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ds.winner.R;
import com.ds.winner.bean.QuestionDetailBean;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.XUtil;
import com.eb.baselibrary.view.BaseActivity;

/**
 * Shows one text page: an agreement or rule given as title and rich-text content, a common
 * question loaded by its id, or a web page by its address.
 */
public class QuestionDetailActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;

    MineController mineController;

    String id;

    /**
     * title goes to the header bar, content (HTML) to the page.
     */
    public static void launch(Context context, String title, String content) {
        context.startActivity(new Intent(context, QuestionDetailActivity.class)
                .putExtra("title", title)
                .putExtra("content", content));
    }

    /**
     * Loads the common question with this id.
     */
    public static void launch(Context context, String id) {
        context.startActivity(new Intent(context, QuestionDetailActivity.class)
                .putExtra("id", id));
    }

    /**
     * Opens the web page at url under the given title.
     */
    public static void launchUrl(Context context, String title, String url) {
        context.startActivity(new Intent(context, QuestionDetailActivity.class)
                .putExtra("title", title)
                .putExtra("url", url));
    }

    @Override
    protected String setTitleText() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void refreshNet() {
        // Only the id form loads anything, so only it can fail and be retried.
        getDetail();
    }

    @Override
    protected void initData() {
        webView.setWebViewClient(new WebViewClient());
        id = getIntent().getStringExtra("id");
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(id)) {
            setTitleText("问题详情");
            getDetail();
        } else if (!TextUtils.isEmpty(url)) {
            hideLoadingLayout();
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(url);
        } else {
            hideLoadingLayout();
            setContent(getIntent().getStringExtra("content"));
        }
    }

    private void getDetail() {
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.getQuestionDetail(id, this, new onCallBack<QuestionDetailBean>() {
            @Override
            public void onSuccess(QuestionDetailBean bean) {
                hideLoadingLayout();
                tvTitle.setVisibility(View.VISIBLE);
                XUtil.setText(tvTitle, bean.data.title);
                setContent(bean.data.content);
            }

            @Override
            public void onFail(String message) {
                hideLoadingLayout();
                showNetException(message);
            }
        });
    }

    private void setContent(String content) {
        // A null content still loads an empty page.
        webView.loadDataWithBaseURL(null, content == null ? "" : XUtil.getNewContent(content), "text/html",
                "utf-8", null);
    }
}
