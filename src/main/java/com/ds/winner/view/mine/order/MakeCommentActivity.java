/*
 * Lets the user rate and review every goods line of one order, which arrives as JSON: a star
 * count, a text and up to 9 images per item. On submit it needs at least one non-empty text. It
 * then compresses each picked image with Luban, uploads each compressed file and sends all
 * evaluations, with the uploaded names, through OrderController.addComment. The Handler links the
 * stages: what 1 marks a finished compression and what 0 a finished upload. Each stage moves on
 * only when every item's result map reaches that item's commentImgSize. All per-item state lives
 * in maps keyed by the item's adapter position.
 */
package com.ds.winner.view.mine.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ds.winner.R;
import com.ds.winner.bean.OrderListBean;
import com.ds.winner.bean.UploadFileBean;
import com.ds.winner.controller.FileController;
import com.ds.winner.controller.OrderController;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.PostEventBus;
import com.ds.winner.widget.MakeCommentStarView;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.util.ImageUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.SelectorImageUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.RoundImageView;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MakeCommentActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    /**
     * Rows are the order's goods items; each item's imgList ends in a null "add" slot while it
     * holds fewer than 9 images.
     */
    CommonAdapter<OrderListBean.DataBean.ListBean.AppOrderListGoodsVosBean> adapter;

    List<OrderListBean.DataBean.ListBean.AppOrderListGoodsVosBean> list;
    String json;

    /**
     * The json extra must be a serialized OrderListBean.DataBean.ListBean, because initData parses
     * it as one.
     */
    public static void launch(Context context, String json) {
        Intent intent = new Intent(context, MakeCommentActivity.class);
        intent.putExtra("json", json);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_comment);
    }

    @Override
    protected String setTitleText() {
        return "评价";
    }

    @Override
    protected void refreshNet() {

    }

    /**
     * Kept after parsing: convert reads expressType and orderType to pick the row tag, and submit
     * reads the order number from bean.
     */
    OrderListBean.DataBean.ListBean bean;
    int expressType;
    int orderType;

    @Override
    protected void initData() {
        // Must run before the parsing below, since it creates list, which is then cleared and
        // filled.
        initRecyclerView();
        json = getIntent().getStringExtra("json");
        if (!TextUtils.isEmpty(json)) {
            bean = new Gson().fromJson(json, OrderListBean.DataBean.ListBean.class);
            expressType = bean.getExpressType();
            orderType = bean.getOrderType();
            List<OrderListBean.DataBean.ListBean.AppOrderListGoodsVosBean> appOrderListGoodsVos = bean.getAppOrderListGoodsVos();
            list.clear();
            list.addAll(appOrderListGoodsVos);

            // One watcher per item position, so convert can fetch the watcher for a row by its
            // position.
            mWatcherList.clear();
            for (int i = 0; i < list.size(); i++) {
                mWatcherList.add(new MyTextWatcher(i));
                // trailing null entry is the "add image" slot
                list.get(i).getImgList().add(null);
            }
        }
        hideLoadingLayout();

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text check covers only editTxtMap, which only MyTextWatcher fills; star
                // counts and images alone do not allow a submit.
                boolean isEmpty = true;
                for (String text : editTxtMap.values()) {
                    if (!TextUtils.isEmpty(text)) {
                        isEmpty = false;
                }
            }
            if (isEmpty) {
                showErrorToast("请填写您的评价内容");
                return;
            }
                showProgressDialog();
                // Clearing both maps lets a retry after a failed compression or upload count from
                // zero.
                mapFileParent.clear();
                mapImgPathParent.clear();
            if (list.size() > 0) {
                int count = 0;
                for (int i = 0; i < list.size(); i++) {
                    // Null appears only as the trailing add slot, so the real images sit at
                    // indices 0 to childMount-1. For example, [a, b, null] gives childMount 2 and
                    // compress(i, 0) and compress(i, 1).
                    int childMount = 0;
                    for (int j = 0; j < list.get(i).getImgList().size(); j++) {
                        if (list.get(i).getImgList().get(j) != null) {
                            childMount++;
                        }
                    }
                    // This count is the target the Handler checks compressed and uploaded results
                    // against.
                    list.get(i).setCommentImgSize(childMount);
                    for (int j = 0; j < childMount; j++) {
                        compress(i, j);
                    }
                    count += childMount;
                }
                // With no images, no compression callback will ever arrive, so the evaluation is
                // sent at once.
                if (count == 0) {
                    submit();
                }
            } else {
                submit();
            }
        }
    })
    ;
}

    /**
     * Compresses one picked image into SelectorImageUtil.getPath(); the filter skips empty paths
     * and .gif files. Its result reaches the Handler as a what 1 message carrying both positions.
     */
    private void compress(
    final int parentPosition, final int childPosition) {
        if (list.get(parentPosition).getImgList().size() > childPosition && list.get(parentPosition).getImgList().get(childPosition) != null) {
            String url = (String) list.get(parentPosition).getImgList().get(childPosition);
            Luban.with(this)
                    .load(url)
                    .ignoreBy(100)
                    .setTargetDir(SelectorImageUtil.getPath())
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            Log.e("tester", "压缩onStart ");
                        }

                        // The result goes through the Handler so that the shared maps are updated
                        // on the Handler's thread. The null check drops callbacks that arrive
                        // after onDestroy.
                        @Override
                        public void onSuccess(File file) {
                            Message message = new Message();
                            message.what = 1;
                            message.obj = file;
                            message.arg1 = parentPosition;
                            message.arg2 = childPosition;
                            if (handler != null) {
                                handler.sendMessage(message);
                            }
                        }

                        // No message is sent for a failed image, so the pipeline stops there and
                        // the user must submit again.
                        @Override
                        public void onError(Throwable e) {
                            dismissProgressDialog();
                            showErrorToast("图片处理失败");
                        }
                    }).launch();
        }
    }

    /**
     * Bound to one item position. Each edit stores the full text in editTxtMap under that position
     * and shows its length as "n/200".
     */
    public class MyTextWatcher implements TextWatcher {
        private int position;

        public MyTextWatcher(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            editTxtMap.put(position, s.toString());
            tvNum.setText(s.toString().length() + "/200");
        }

        /**
         * convert sets this before attaching the watcher, since afterTextChanged writes to it.
         */
        TextView tvNum;

        public void setNumTextView(TextView tvNum) {
            this.tvNum = tvNum;
        }
    }

    /**
     * Star counts by item position; submit sends 0 for an item the user never rated.
     */
    Map<Integer, Integer> starCountMap =
            new HashMap<>();
    Map<Integer, String> editTxtMap =
            new HashMap<>();

    private List<MyTextWatcher> mWatcherList = new ArrayList<>();


    /**
     * Item position to (image index to compressed file), and item position to (image index to
     * uploaded name). The inner keys match the imgList indices.
     */
    Map<Integer, Map<Integer, File>> mapFileParent = new HashMap<>();
    Map<Integer, Map<Integer, String>> mapImgPathParent = new HashMap<>();


    /**
     * Runs both stage checks: what 1 records a compressed file and what 0 records an uploaded
     * name, and each starts the next stage once every item is complete.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                String url = (String) msg.obj;
                int parentPosition = msg.arg1;
                int childPosition = msg.arg2;
                Map<Integer, String> map = mapImgPathParent.get(parentPosition);
                if (map == null) {
                    map = new HashMap<>();
                }
                map.put(childPosition, url);
                mapImgPathParent.put(parentPosition, map);
                // An item is complete when its map size reaches commentImgSize; an item with no
                // map counts as 0. For example, sizes [2, 0] with names {0: {0, 1}} give 2 ≥ 2 and
                // 0 ≥ 0, so submit runs.
                boolean isOK = true;
                for (int i = 0; i < list.size(); i++) {
                    Map<Integer, String> imgMap = mapImgPathParent.get(i);
                    int uploaded = imgMap == null ? 0 : imgMap.size();
                    if (uploaded < list.get(i).getCommentImgSize()) {
                        isOK = false;
                    }
                }
                if (isOK) {
                    submit();
                }
            } else if (msg.what == 1) {
                File file = (File) msg.obj;
                int parentPosition = msg.arg1;
                int childPosition = msg.arg2;
                Map<Integer, File> map = mapFileParent.get(parentPosition);
                if (map == null) {
                    map = new HashMap<>();
                }
                map.put(childPosition, file);
                mapFileParent.put(parentPosition, map);
                boolean isOK = true;
                for (int i = 0; i < list.size(); i++) {
                    Map<Integer, File> fileMap = mapFileParent.get(i);
                    int compressed = fileMap == null ? 0 : fileMap.size();
                    if (compressed < list.get(i).getCommentImgSize()) {
                        isOK = false;
                    }
                }
                // Uploads start only after every compression is done; each item's files are
                // uploaded by index 0 to size-1.
                if (isOK) {
                    for (int i = 0; i < list.size(); i++) {
                        Map<Integer, File> map1 = mapFileParent.get(i);
                        if (map1 == null) {
                            continue;
                        }
                        for (int j = 0; j < map1.size(); j++) {
                            uploadImg(i, j);
                        }
                    }
                }
            }
        }
    };

    /**
     * Builds the goods list. Each row shows the product, a star view, a text box and its own image
     * grid.
     */
    private void initRecyclerView() {
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CommonAdapter<OrderListBean.DataBean.ListBean.AppOrderListGoodsVosBean>(getActivity().getApplicationContext(),
                R.layout.item_make_comment, list) {
            @Override
            protected void convert(ViewHolder holder, OrderListBean.DataBean.ListBean.AppOrderListGoodsVosBean bean, final int position) {
                // Tag choice: expressType 2 wins over orderType; orderType 3 shows the other tag;
                // every other case hides it.
                if (expressType == 2) {
                    holder.setVisible(R.id.tvGoodsType, true);
                    holder.setText(R.id.tvGoodsType, "同城配送");
                    holder.setBackgroundDrawable(R.id.tvGoodsType, getResources().getDrawable(R.drawable.bg_right_top_radiu10_80main));
                } else if (orderType == 1) {
                    holder.setVisible(R.id.tvGoodsType, false);//普货
                } else if (orderType == 3) {
                    holder.setVisible(R.id.tvGoodsType, true);
                    holder.setText(R.id.tvGoodsType, "品鉴");
                    holder.setBackgroundDrawable(R.id.tvGoodsType, getResources().getDrawable(R.drawable.bg_right_top_radiu10_80443415));
                } else {
                    holder.setVisible(R.id.tvGoodsType, false);//普货
                }

                holder.setImageViewByGlide(R.id.ivCovert, bean.getCoverImage(), R.mipmap.img_defaultimg);
                holder.setText(R.id.tvTitle, bean.getName());
                holder.setText(R.id.tvSpace, bean.getSpecsValName());
                holder.setText(R.id.tvGoodsNum, "×" + bean.getGoodsNum());
                holder.setText(R.id.tvPrice, FormatUtil.setDoubleToString(Double.valueOf(bean.getSalesPrice())));

                ((MakeCommentStarView) holder.getView(R.id.makeCommentStarView)).setCallBack(new MakeCommentStarView.CallBackStarCount() {
                    @Override
                    public void callBack(int count) {
                        starCountMap.put(position, count);
                    }
                });
                EditText et = holder.getView(R.id.et);
                // A recycled EditText may still carry another row's watcher. Removing every
                // watcher first keeps edits from being stored under the wrong position.
                for (int i = 0; i < mWatcherList.size(); i++) {
                    et.removeTextChangedListener(mWatcherList.get(i));
                }
                MyTextWatcher myTextWatcher = mWatcherList.get(position);
                myTextWatcher.setNumTextView((TextView) holder.getView(R.id.tvNum));
                et.addTextChangedListener(myTextWatcher);
                // Restoring the saved text after attaching the watcher also fires
                // afterTextChanged, which refreshes this row's counter.
                et.setText(editTxtMap.get(position));
                RecyclerView rec = holder.getView(R.id.recyclerViewImg);
                setImg(rec, bean.getImgList(), position);
            }
        };
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows an item's imgList in 4 columns. A null entry draws the add button, and each picked
     * path shows with a delete button. The list is changed in place, so the parent item sees every
     * add and delete.
     */
    private void setImg(RecyclerView recyclerImg, final List<String> imgList, final int parent) {
        recyclerImg.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        CommonAdapter<String> imgAdapter = new CommonAdapter<String>(getApplicationContext(), R.layout.item_add_img, imgList) {
            @Override
            protected void convert(ViewHolder holder, String url, final int position) {
                RoundImageView roundImageView = holder.getView(R.id.iv);
                if (url == null) {
                    holder.setVisible(R.id.ivAdd, true);
                    holder.setVisible(R.id.ivDelete, false);
                    holder.setImageResource(R.id.iv, 0);
                } else {
                    holder.setVisible(R.id.ivAdd, false);
                    holder.setVisible(R.id.ivDelete, true);
                    ImageUtil.setLocalImage(getApplicationContext(), url, roundImageView, R.mipmap.img_defaultimg);
                }

                // If the last entry is null, the slot already exists and the image is just
                // removed. Otherwise the list was full (9 images, no slot), so a null slot is
                // added back.
                holder.getView(R.id.ivDelete).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        if (imgList.get(imgList.size() - 1) == null) {
                            imgList.remove(position);
                        } else {
                            imgList.remove(position);
                            imgList.add(null);
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        };
        recyclerImg.setAdapter(imgAdapter);
        imgAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (imgList.get(position) == null) {
                    // At most 9 images per item: the gallery may pick 9 minus the current ones.
                    // For example, 3 images allow 6 more.
                    int surplusMount = 9;
                    for (int i = 0; i < imgList.size(); i++) {
                        if (imgList.get(i) != null) {
                            surplusMount--;
                        }
                    }
                    // Remembers which item opened the gallery, since onActivityResult gets no
                    // position.
                    imgParentPosition = parent;
                    SelectorImageUtil.openGallery(MakeCommentActivity.this, surplusMount, null);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Only an OK result for request code 188 is handled.
        if (resultCode == RESULT_OK && requestCode == 188) {
            ArrayList<String> list1 = data.getStringArrayListExtra("select_result");
            // Swaps the trailing null slot for the picked paths and adds a slot back only when
            // under 9. For example, [a, null] plus x, y gives [a, x, y, null].
            if (list.get(imgParentPosition).getImgList().get(list.get(imgParentPosition).getImgList().size() - 1) == null) {
                list.get(imgParentPosition).getImgList().remove(list.get(imgParentPosition).getImgList().size() - 1);
                list.get(imgParentPosition).getImgList().addAll(list1);
                if (list.get(imgParentPosition).getImgList().size() < 9) {
                    list.get(imgParentPosition).getImgList().add(null);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    OrderController orderController;

    /**
     * Builds one OrderEvaluate per item: goodsId, stars (default 0), text and the uploaded names
     * joined in index order.
     */
    private void submit() {
        if (orderController == null) {
            orderController = new OrderController();
        }
        List<OrderController.OrderEvaluate> evalList =
                new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Map<Integer, String> surplusMap = mapImgPathParent.get(i);
            String commentImgs = "";
            if (surplusMap != null && surplusMap.size() > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                // Each name gets a leading comma, and the first one is cut off. For example, n0
                // and n1 give ",n0,n1", then "n0,n1".
                for (int j = 0; j < surplusMap.size(); j++) {
                    stringBuilder.append("," + surplusMap.get(j));
                }
                if (stringBuilder.length() > 0) {
                    commentImgs = stringBuilder.deleteCharAt(0).toString();
                }
            }
            evalList.add(new OrderController.
                    OrderEvaluate(list.get(i).getGoodsId(),
                    starCountMap.containsKey(i) ? starCountMap.get(i) : 0, editTxtMap.get(i), commentImgs));
        }

        // On success it posts "refresh_order_list" so order lists can reload, then closes the
        // screen.
        orderController.addComment(bean.getOrderNo(), evalList, this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                dismissProgressDialog();
                PostEventBus.postMsg("refresh_order_list");
                showSuccessToast("提交成功");
                finish();
            }

            @Override
            public void onFail(String message) {
                dismissProgressDialog();
                showErrorToast(message);
            }
        });


    }

    FileController fileController;
    int imgParentPosition;

    /**
     * Uploads the compressed file saved for these positions; on success the server's
     * data.data.name returns to the Handler as a what 0 message.
     */
    private void uploadImg(final int parentPosition, final int childPosition) {
        File file =
                mapFileParent.get(parentPosition).get(childPosition);
        if (fileController == null) {
            fileController = new FileController();
        }
        fileController.uploadFile(file, this, new onCallBack<UploadFileBean>() {
            @Override
            public void onSuccess(UploadFileBean data) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = data.data.name;
                msg.arg1 = parentPosition;
                msg.arg2 = childPosition;
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFail(String message) {
                // A failed upload sends no message, so submit never runs for this attempt.
                dismissProgressDialog();
                showErrorToast(message);
            }
        });


    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    /**
     * Drops pending messages and nulls the handler; the null checks in the callbacks then ignore
     * late results.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
