/*
 * Shows a paged list of taste goods in which the first three items of the first page are pulled
 * out into three header images, and it manages the ivShopper application button. initData builds
 * the adapter, loads the first page and wires up the clicks. Pull-to-refresh resets page and
 * load-more increments it, and both go through getData, whose success path feeds setData. Tapping
 * a header image or a list row opens a dialog; tapping that dialog's image serialises the single
 * item and starts TasteConfirmOrderActivity. ivShopper's visibility follows the user's shop and
 * clerk flags and the result of getShopperInfo, which may continue into getMyShop.
 */
package com.ds.winner.view.taste;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ds.winner.R;
import com.ds.winner.bean.JudgeListBean;
import com.ds.winner.bean.MyShopBean;
import com.ds.winner.bean.OrderTempBean;
import com.ds.winner.bean.ShopperBean;
import com.ds.winner.controller.IndexController;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.onCallBack;
import com.ds.winner.view.index.GoodsDetailActivity;
import com.ds.winner.view.login.OneKeyLoginActivity;
import com.ds.winner.view.mine.myextension.ApplyShopperActivity;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.util.ImageUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseFragment;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TasteFragment extends BaseFragment {


    /**
     * Current page number. It starts at NetWorkLink.first_page, is incremented before a load-more
     * request and is stepped back when that request fails.
     */
    int page = NetWorkLink.first_page;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ivShopper)
    ImageView ivShopper;
    @BindView(R.id.iv0)
    ImageView iv0;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    CommonAdapter<JudgeListBean.DataBean.ListBean> adapter;
    /**
     * The adapter's backing list. It holds only the goods shown below the header images, so its
     * indices match adapter positions.
     */
    List<JudgeListBean.DataBean.ListBean> list;
    IndexController indexController;
    MineController mineController;
    /**
     * Items behind the three header images, assigned only when the first page has enough items. If
     * a later first page is shorter, the old value stays but its image is set invisible.
     */
    JudgeListBean.DataBean.ListBean goods0,goods1,goods2;
    /**
     * Number of first-page items moved into header images, from 0 to 3. It is added back when
     * comparing against the server's total.
     */
    int headerCount;

    @Override
    protected void initData() {
        // The list and adapter must exist before getData, because setData fills the list and calls
        // notifyDataSetChanged on the adapter.
        initRecyclerView();
        showProgressDialog();
        getData();
        ivShopper.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Without a token the button opens login instead of querying the shopper status.
                if (TextUtils.isEmpty(UserUtil.userUtil.getToken())) {
                    OneKeyLoginActivity.launch(getActivity());
                } else {
                    // Passing true makes the callbacks dismiss this progress dialog and allows
                    // them to toast or open the application screen.
                    showProgressDialog();
                    getShopperInfo(true);
                }
            }
        });

        iv0.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                showGoodsDialig(goods0);
            }
        });
        iv1.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                showGoodsDialig(goods1);
            }
        });
        iv2.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                showGoodsDialig(goods2);
            }
        });
        Log.e("xing","TasteFragment  initData  getIsShop = "+UserUtil.getInstanse().getIsShop());
        Log.e("xing","TasteFragment  initData  getIsClerk = "+UserUtil.getInstanse().getIsClerk());
        // Shop owners and clerks get the button hidden. For other users a silent query (false)
        // decides what happens next.
        if (UserUtil.getInstanse().getIsShop() || UserUtil.getInstanse().getIsClerk()) {
            if (ivShopper != null) {
                ivShopper.setVisibility(View.GONE);
            }
        }else {
            getShopperInfo(false);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("xing","TasteFragment  onResume  getIsShop = "+UserUtil.getInstanse().getIsShop());
        Log.e("xing","TasteFragment  onResume  getIsClerk = "+UserUtil.getInstanse().getIsClerk());
        Log.e("xing","TasteFragment  onResume  ivShopper = "+ivShopper);
        // The flags are re-read on every resume, so a change such as the setIsClerk(true) in
        // getShopperInfo hides the button the next time the fragment resumes.
        if (UserUtil.getInstanse().getIsShop() || UserUtil.getInstanse().getIsClerk()) {
            if (ivShopper != null) {
                ivShopper.setVisibility(View.GONE);
            }
        }else {
            if (!UserUtil.getInstanse().getIsShop() && !UserUtil.getInstanse().getIsClerk()) {
                if (ivShopper != null) {
                    // Other users get the button shown again first; the silent query that follows
                    // can still hide it.
                    ivShopper.setVisibility(View.VISIBLE);
                }
            }
            getShopperInfo(false);
        }
    }

    /**
     * Queries the shopper status and branches on it: open the application screen, mark the user as
     * clerk, or continue into getMyShop. isShowTip is true for a user tap and false for a
     * background check.
     */
    private void getShopperInfo(boolean isShowTip) {
        // With no token no request is made, so the button keeps whatever state the caller set.
        if (TextUtils.isEmpty(UserUtil.getInstanse().getToken())) {
            return;
        }
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.getShopperInfo(this, new onCallBack<ShopperBean>() {
            @Override
            public void onSuccess(ShopperBean shopperBean) {
                if (isShowTip) {
                    dismissProgressDialog();
                }
                // With no shopper record the shop record decides, and null is passed so no refusal
                // reason can be toasted.
                if (shopperBean == null || shopperBean.getData() == null) {
                    getMyShop(isShowTip,null);
                }else {
                    // Status 1 opens the application screen, with the current shopper data, only
                    // on a tap.
                    if (shopperBean.getData().getStatus() == 1) {
                        if (isShowTip) {
                            ApplyShopperActivity.launch(getActivity(),shopperBean.getData());
                        }
                    }else if (shopperBean.getData().getStatus() == 2) {

                        // Status 2 stores the clerk flag and hides the button, on both tap and
                        // silent paths, as long as ivShopper is bound.
                        if (ivShopper != null) {
                            UserUtil.getInstanse().setIsClerk(true);
                            ivShopper.setVisibility(View.GONE);
                        }

                    }else if (shopperBean.getData().getStatus() == 3) {

                        // Status 3 acts only on a tap: the button is shown and getMyShop receives
                        // the shopper data so its refusal reason can appear in a toast. Any other
                        // status does nothing here.
                        if (isShowTip) {
                            if (ivShopper != null) {
                                ivShopper.setVisibility(View.VISIBLE);
                                getMyShop(isShowTip,shopperBean.getData());
                            }
                        }
                    }
                }

            }

            @Override
            public void onFail(String errorMsg) {
                if (isShowTip) {
                    dismissProgressDialog();
                }
                // The error toast appears on both the tap and the silent paths.
                showErrorToast(errorMsg);
            }
        });
    }

    /**
     * Fetches the user's shop record to decide whether the user may apply again. dataBean is
     * either the shopper data from status 3 or null.
     */
    private void getMyShop(boolean isShowTip,ShopperBean.DataBean dataBean) {
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.getMyShop(this, new onCallBack<MyShopBean>() {
            @Override
            public void onSuccess(MyShopBean myShopBean) {
                if (isShowTip) {
                    dismissProgressDialog();
                }
                // With no shop record, a tap toasts the refusal reason (only when shopper data was
                // given) and opens the application screen with dataBean, which may be null.
                if (myShopBean.data == null) {
                    if (isShowTip) {
                        if (dataBean != null) {
                            showToast("\u5ba1\u6838\u4e0d\u901a\u8fc7\uff1a" + dataBean.getRefuseReason() + "\uff0c\u8bf7\u91cd\u65b0\u7533\u8bf7");
                        }
                        ApplyShopperActivity.launch(getActivity(),dataBean);
                    }
                } else {
                    // Status 1 leaves the button unchanged and gives a toast only on a tap.
                    if (myShopBean.data.status == 1) {
                        if (isShowTip) {
                            showToast("\u7533\u8bf7\u63a8\u5e7f\u70b9\u5ba1\u6838\u4e2d\uff0c\u4e0d\u80fd\u7533\u8bf7\u914d\u9001\u5458");
                        }

                    } else if (myShopBean.data.status == 2 && ivShopper != null) {
                        // Status 2 hides the button on both paths; the toast appears only on a
                        // tap.
                        if (isShowTip) {
                            showToast("\u7533\u8bf7\u63a8\u5e7f\u70b9\u5df2\u5ba1\u6838\u901a\u8fc7\uff0c\u4e0d\u80fd\u518d\u7533\u8bf7\u914d\u9001\u5458");
                        }
                        ivShopper.setVisibility(View.GONE);
                    } else {
                        // Any other status, on a tap, is handled the same way as having no shop
                        // record.
                        if (isShowTip) {
                            if (dataBean != null) {
                                showToast("\u5ba1\u6838\u4e0d\u901a\u8fc7\uff1a" + dataBean.getRefuseReason() + "\uff0c\u8bf7\u91cd\u65b0\u7533\u8bf7");
                            }
                            ApplyShopperActivity.launch(getActivity(),dataBean);
                        }
                    }
                }

            }

            @Override
            public void onFail(String errorMsg) {
                dismissProgressDialog();
                showErrorToast(errorMsg);
            }
        });
    }

    private void initRecyclerView() {
        list = new ArrayList<>();
        // Nested scrolling is turned off, so this RecyclerView does not pass its scrolls to a
        // nested-scrolling parent.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CommonAdapter<JudgeListBean.DataBean.ListBean>(getActivity().getApplicationContext(), R.layout.item_taste_goods, list) {
            @Override
            protected void convert(ViewHolder holder, JudgeListBean.DataBean.ListBean bean, int i) {
                holder.setImageViewByGlide(R.id.ivCovert, bean.getCoverImage(), R.mipmap.img_defaultimg);
                holder.setText(R.id.tvTitle, bean.getName());
                holder.setText(R.id.tvReason, "\u63a8\u8350\u7406\u7531\uff1a" + bean.getRecommend());
                holder.setText(R.id.tvPrice, "\uffe5" + FormatUtil.setDoubleToString(Double.valueOf(bean.getSalesPrice())));

            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                if (list.get(i) == null) {
                    return;
                }
                GoodsDetailActivity.launch(getActivity(), 3,list.get(i).getId());
            }
        });
        recyclerView.setAdapter(adapter);
        // Row taps open the same goods dialog as the header images. i indexes list, which excludes
        // the header items, and a null entry is ignored.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                if (list.get(i) == null) {
                    return;
                }
                showGoodsDialig(list.get(i));
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; getData steps it back on failure, so a
                // retry asks for the same page.
                page++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to the first page makes setData rebuild the header images and the
                // list from scratch.
                page = NetWorkLink.first_page;
                getData();
            }
        });

    }

    /**
     * Shows dialog_taste_goods with the item's judge image. Tapping that image turns the item into
     * a one-element order list, starts the confirm-order activity with it as JSON and dismisses
     * the dialog.
     */
    private void showGoodsDialig(JudgeListBean.DataBean.ListBean bean) {
        DialogUtil.showViewDialog(getActivity(), new DialogUtil.InitDialogView() {
            @Override
            public void initView(Dialog dialog, View view) {
                ImageView iv = view.findViewById(R.id.iv);
                ImageUtil.setImage(getActivity(), bean.getJudgeImage(), iv, R.mipmap.img_defaultimg);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This local list shadows the adapter's list field; only this new
                        // one-element list is serialised.
                        List<OrderTempBean.DataBean.AppOrderConfirmGoodsVoBean> list = new ArrayList<>();
                        OrderTempBean.DataBean.AppOrderConfirmGoodsVoBean goodsVoBean = new OrderTempBean.DataBean.AppOrderConfirmGoodsVoBean();
                        goodsVoBean.setGoodsId(bean.getGoodsId());
                        goodsVoBean.setId(bean.getId());
                        // The quantity is fixed at 1 and the spec name is empty; ids, price, stock
                        // and image are copied from the taste item.
                        goodsVoBean.setGoodsNum(1);
                        goodsVoBean.setCoverImage(bean.getCoverImage());
                        goodsVoBean.setName(bean.getName());
                        goodsVoBean.setSalesPrice(bean.getSalesPrice());
                        goodsVoBean.setSpecsValName("");
                        goodsVoBean.setGoodsSpecsPriceId(bean.getGoodsSpecsPriceId());
                        goodsVoBean.setStock(bean.getStock());
                        list.add(goodsVoBean);
                        // Gson writes the list as a JSON array holding one object, which is the
                        // form passed to TasteConfirmOrderActivity.launch.
                        String goodsJson = new Gson().toJson(list);

                        TasteConfirmOrderActivity.launch(getActivity(),goodsJson);
                        dialog.dismiss();
                    }
                });
                ImageView ivClose = view.findViewById(R.id.ivClose);
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public int getLayoutId() {
                return R.layout.dialog_taste_goods;
            }

            @Override
            public void onDismiss() {
            }
        });
    }


    private void getData() {
        if (indexController == null) {
            indexController = new IndexController();
        }
        // Both the success and the failure path stop the refresh and load-more animations and
        // dismiss the progress dialog, whichever of them started the request.
        indexController.getTateGoodsListData(page, this, new onCallBack<JudgeListBean>() {
            @Override
            public void onSuccess(JudgeListBean judgeListBean) {
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                dismissProgressDialog();
                setData(judgeListBean.getData());

            }

            @Override
            public void onFail(String errorMsg) {
                // Rolls back the increment made in onLoadMore without going below the first page.
                // For example, a failed request for page 3 leaves page at 2, while a failed
                // refresh stays at first_page.
                if (page > NetWorkLink.first_page) {
                    page--;
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                dismissProgressDialog();
                showErrorToast(errorMsg);

            }
        });
    }

    private void setData(JudgeListBean.DataBean data) {
        // On the first page the header images and list are reset, then up to three items are moved
        // out to the headers. For example, with 5 items the headers get items 0, 1 and 2, list
        // keeps items 3 and 4, and headerCount is 3.
        if (page == NetWorkLink.first_page) {
            iv0.setVisibility(View.INVISIBLE);
            iv1.setVisibility(View.INVISIBLE);
            iv2.setVisibility(View.INVISIBLE);
            // list is filled with every item and then loses its front item once per header. The
            // response list itself is untouched, so each remove(0) drops the item just assigned to
            // a header.
            list.clear();
            list.addAll(data.getList());
            headerCount = Math.min(3, data.getList().size());
            // The first three goods are shown as images above the list
            if (data.getList().size() > 0) {
                iv0.setVisibility(View.VISIBLE);
                goods0 = data.getList().get(0);
                ImageUtil.setImage(getActivity(),data.getList().get(0).getImage(),iv0,R.mipmap.img_defaultimg);
                list.remove(0);
            }

            if (data.getList().size() > 1) {
                iv1.setVisibility(View.VISIBLE);
                goods1 = data.getList().get(1);
                ImageUtil.setImage(getActivity(),data.getList().get(1).getImage(),iv1,R.mipmap.img_defaultimg);
                list.remove(0);
            }
            if (data.getList().size() > 2) {
                iv2.setVisibility(View.VISIBLE);
                goods2 = data.getList().get(2);
                ImageUtil.setImage(getActivity(),data.getList().get(2).getImage(),iv2,R.mipmap.img_defaultimg);
                list.remove(0);
            }

        } else {
            // Later pages append all of their items, and the header images are left alone.
            list.addAll(data.getList());
        }
        adapter.notifyDataSetChanged();
        // Load-more stops once list plus headers reach the server total. For example, with a total
        // of 12 and a page of 10: 7 + 3 = 10 < 12 keeps it on; a second page of 2 gives 9 + 3 =
        // 12, which turns it off. Over-scroll drag stays enabled after that.
        if (list.size() + headerCount >= data.getPagination().getTotal()) {
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setEnableOverScrollDrag(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_taste;
    }

}
