/*
 * Keeps the picked picture paths in one list, which drives the grid adapter, the add and delete
 * taps and the gallery result. Submitting checks the text, shows a progress dialog and starts a
 * chain: uploadImg compresses one picture, upload sends it and then calls uploadImg for the next
 * index, and reaching a null or the end of the list passes the joined names to submit. A compress
 * or upload failure closes the dialog and ends the chain without submitting. Only a successful
 * submit finishes the activity.
 */
package com.ds.winner.view.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ds.winner.R;
import com.ds.winner.bean.UploadFileBean;
import com.ds.winner.controller.FileController;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.onCallBack;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.util.ImageUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.SelectorImageUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.RoundImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Sends feedback: up to 200 characters of text and up to three pictures. The pictures are
 * compressed and uploaded one after another, then the text goes with their server names
 * (comma-joined) to postSuggestion, and the success screen opens.
 */
public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerViewImg;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Applied by the input filter and shown in the counter, e.g. 37/200.
     */
    private static final int MAX_LENGTH = 200;
    /**
     * Caps the picture entries; the add tile is an extra entry only while fewer than this are
     * picked.
     */
    private static final int MAX_IMG = 3;

    CommonAdapter<String> adapter;
    /**
     * Picked image paths; a trailing null is the "add" tile while fewer than MAX_IMG are picked.
     */
    List<String> list;
    /**
     * Both controllers are created on first use in submit and upload, then reused for later calls.
     */
    MineController mineController;
    FileController fileController;

    public static void launch(Context activity) {
        activity.startActivity(new Intent(activity, FeedBackActivity.class));
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected String setTitleText() {
        return "意见反馈";
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        hideLoadingLayout();
        // The filter cuts typed or pasted text at 200 characters, so the counter never goes past
        // 200/200.
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        tvNum.setText("0/" + MAX_LENGTH);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the count includes spaces and line breaks.
                tvNum.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        initRecyclerViewImg();
    }

    private void initRecyclerViewImg() {
        // No more than three tiles are ever in the list, so the four-column grid stays a single
        // row.
        recyclerViewImg.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        list = new ArrayList<>();
        list.add(null);
        adapter = new CommonAdapter<String>(getApplicationContext(), R.layout.item_add_img, list) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                RoundImageView view = holder.getView(R.id.iv);
                // A null entry is drawn as the add tile: add icon shown, delete icon hidden, image
                // cleared.
                if (s == null) {
                    holder.setVisible(R.id.ivAdd, true);
                    holder.setVisible(R.id.ivDelete, false);
                    holder.setImageResource(R.id.iv, 0);
                } else {
                    holder.setVisible(R.id.ivAdd, false);
                    holder.setVisible(R.id.ivDelete, true);
                    ImageUtil.setLocalImage(getApplicationContext(), s, view, R.mipmap.img_defaultimg);
                }
                // The delete icon is hidden on the add tile, so only picture entries reach this
                // listener.
                holder.getView(R.id.ivDelete).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        // A full list has no "add" tile, so removing a picture brings it back.
                        list.remove(position);
                        // With [a,b,c], deleting b leaves [a,c]; its last entry is not null, so
                        // null is appended, giving [a,c,null].
                        if (list.get(list.size() - 1) != null) {
                            list.add(null);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        recyclerViewImg.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only the add tile opens the gallery; tapping a picture does nothing.
                if (list.get(position) == null) {
                    // The gallery may pick what is left, e.g. one picked leaves two.
                    SelectorImageUtil.openGallery(FeedBackActivity.this, MAX_IMG - (list.size() - 1), null);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick may return no data, and the early return also skips the refresh.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == 188) {
            ArrayList<String> selectResult = data.getStringArrayListExtra("select_result");
            // The picks replace the "add" tile, which comes back while there is room.
            if (selectResult != null && list.get(list.size() - 1) == null) {
                list.remove(list.size() - 1);
                list.addAll(selectResult);
                // Surplus picks are trimmed: with [a,null] and three picks, the list becomes
                // [a,b,c,d], d is dropped, and no add tile comes back because the list is full.
                while (list.size() > MAX_IMG) {
                    list.remove(list.size() - 1);
                }
                if (list.size() < MAX_IMG) {
                    list.add(null);
                }
            }
            // The refresh runs for every accepted result, even when nothing was added.
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.tvSubmit)
    public void onViewClicked() {
        // Text of only whitespace counts as empty, but submit sends the untrimmed text.
        if (TextUtils.isEmpty(et.getText().toString().trim())) {
            showErrorToast("请输入您的意见或建议");
            return;
        }
        showProgressDialog();
        // The chain starts at index 0 with no names; with no pictures, entry 0 is the add tile, so
        // submit runs at once with an empty string.
        uploadImg(0, new StringBuilder());
    }

    /**
     * Compresses and uploads the picture at index, then goes on with the next one; after the last
     * it submits. names collects the server names, comma-joined.
     */
    private void uploadImg(final int index, final StringBuilder names) {
        // The chain stops at the first null, which is the add tile, or at the end of the list when
        // three pictures fill it.
        if (index >= list.size() || list.get(index) == null) {
            submit(names.toString());
            return;
        }
        // Under Luban's ignoreBy, files under 100 KB are not compressed; compressed output goes to
        // the selector's directory.
        Luban.with(this)
                .load(list.get(index))
                .ignoreBy(100)
                .setTargetDir(SelectorImageUtil.getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs are sent as they are.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        Log.e("xing", "压缩onStart ");
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The chain goes on only from here, through upload.
                        upload(file, index, names);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure ends the chain, and the names already uploaded are never
                        // submitted.
                        dismissProgressDialog();
                        showErrorToast("图片处理失败");
                    }
                }).launch();
    }

    private void upload(File file, final int index, final StringBuilder names) {
        if (fileController == null) {
            fileController = new FileController();
        }
        fileController.uploadFile(file, this, new onCallBack<UploadFileBean>() {
            @Override
            public void onSuccess(UploadFileBean bean) {
                // A comma goes only between names, so the names x and y become x,y.
                if (names.length() > 0) {
                    names.append(",");
                }
                names.append(bean.data.name);
                // The next step runs only on success, so pictures upload one at a time in list
                // order.
                uploadImg(index + 1, names);
            }

            @Override
            public void onFail(String message) {
                // The chain stops here; tapping submit again starts over at index 0 and uploads
                // every picture again.
                dismissProgressDialog();
                showErrorToast(message);
            }
        });
    }

    private void submit(String images) {
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.postSuggestion(et.getText().toString(), images, this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                dismissProgressDialog();
                // The success screen is opened before finish, so it takes this screen's place.
                FeedBackSuccessActivity.launch(getActivity());
                finish();
            }

            @Override
            public void onFail(String message) {
                dismissProgressDialog();
                showErrorToast(message);
            }
        });
    }
}
