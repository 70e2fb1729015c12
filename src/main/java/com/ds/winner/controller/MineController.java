/*
 * Wraps the account-area server calls (help questions, config, app version, addresses, invoices,
 * feedback, profile, bank card, wine cards, wallet and balance records, stock and buy-back,
 * pick-up orders, applications, team, messages, withdrawal and shop), one asynchronous method per
 * call. Each method that makes a request builds its input in one of three ways: a query map for
 * NetWorkModel.getDataAddToken, a JSON body serialised with Gson for postJsonAddToken, or just an
 * id in the path for postHeaderToken. It then passes a listener that receives the raw response
 * string. That listener first reads the string as a BaseBean and compares its code with
 * NetWorkLink.SUCCESS_CODE, and only on a match parses the same string into the bean type the
 * caller expects. Results and errors reach the caller only through the onCallBack it supplies, and
 * getUserInfo is the one method that also writes shared state, into the UserUtil singleton.
 */
package com.ds.winner.controller;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.ds.winner.bean.AddressDetailBean;
import com.ds.winner.bean.AddressListBean;
import com.ds.winner.bean.BalanceLogListBean;
import com.ds.winner.bean.BuyBackCenterListBean;
import com.ds.winner.bean.BuyBackDetailBean;
import com.ds.winner.bean.BuyBackGoodsBean;
import com.ds.winner.bean.BuyBackLogListBean;
import com.ds.winner.bean.ConfigBean;
import com.ds.winner.bean.ExtensionDetailBean;
import com.ds.winner.bean.GetGoodsBean;
import com.ds.winner.bean.InventoryLogListBean;
import com.ds.winner.bean.InvoiceDetailBean;
import com.ds.winner.bean.InvoiceListBean;
import com.ds.winner.bean.MsgDetailBean;
import com.ds.winner.bean.MsgListBean;
import com.ds.winner.bean.MyShopBean;
import com.ds.winner.bean.MyStockListBean;
import com.ds.winner.bean.NewVersionBean;
import com.ds.winner.bean.QuestionDetailBean;
import com.ds.winner.bean.QuestionListBean;
import com.ds.winner.bean.ShopperBean;
import com.ds.winner.bean.TeamListBean;
import com.ds.winner.bean.TeamNumBean;
import com.ds.winner.bean.UserInfoBean;
import com.ds.winner.bean.UserRecordBean;
import com.ds.winner.bean.UserWalletLogListBean;
import com.ds.winner.bean.WineCardBean;
import com.ds.winner.bean.WineCardBgBean;
import com.ds.winner.bean.WineCardLogBean;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.NetWorkModel;
import com.ds.winner.http.onCallBack;
import com.ds.winner.http.onNetWorkListener;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.util.UserUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields, so one instance can serve any number of calls. Every call creates its own Gson
 * and its own anonymous listener, and nothing is kept between calls.
 */
public class MineController {

    //问题列表
    public void getQuestionList(LifecycleOwner owner, onCallBack<QuestionListBean> back) {
        // Fetches the whole question list with no parameters. The Gson local is created before the
        // listener because the anonymous onNetWorkListener captures it and uses it for both
        // parses; being effectively final is what lets the inner class read it.
        Gson gson = new Gson();
        // A null parameter map means the GET carries nothing beyond the path. The listener runs
        // later with the response text, so this method returns before any result exists and the
        // caller must wait for onCallBack.
        NetWorkModel.getDataAddToken("api/app/system/problem/getList", null, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                // Only the shared envelope is read first, so the code and message can be checked
                // whatever shape the data part has. Error replies therefore never need to fit
                // QuestionListBean.
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                // Only an exact match with NetWorkLink.SUCCESS_CODE counts as success. Any other
                // code the server puts in the envelope ends in onFail.
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // The same string is parsed a second time, now into the full bean. This pass
                    // runs only after the code check, so the typed bean is built only from success
                    // replies.
                    QuestionListBean bean = gson.fromJson(s, QuestionListBean.class);
                    back.onSuccess(bean);
                } else {
                    // The server's message text is passed on unchanged, and the envelope's numeric
                    // code is dropped.
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Network-level failures arrive with a code, but only msg is forwarded. Callers
                // therefore see a transport failure and a server error code the same way, as
                // onFail(String).
                back.onFail(msg);
            }
        });
    }


    //获取问题详情
    public void getQuestionDetail(String id, LifecycleOwner owner, onCallBack<QuestionDetailBean> back) {
        Gson gson = new Gson();
        // The id is appended to the path as given. For example, id "15" requests
        // api/app/system/problem/getById/15, while an empty id leaves the path ending in the
        // slash.
        NetWorkModel.getDataAddToken("api/app/system/problem/getById/" + id, null, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    QuestionDetailBean bean = gson.fromJson(s, QuestionDetailBean.class);
                    back.onSuccess(bean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    //获取系统配置
    public void getConfig(String id, LifecycleOwner owner, onCallBack<ConfigBean> back) {
        Gson gson = new Gson();
        // Same envelope-then-bean flow as the question detail call. Which configuration entry
        // comes back depends only on the id the caller puts in the path.
        NetWorkModel.getDataAddToken("api/app/system/config/getById/" + id, null, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    ConfigBean bean = gson.fromJson(s, ConfigBean.class);
                    back.onSuccess(bean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    /**
     * 获取新版本信息
     */
    public void getNewVersion(LifecycleOwner owner, onCallBack<NewVersionBean> back) {
        Gson gson = new Gson();
        // No id and no parameters are sent, so which version record is returned is decided
        // entirely by the server. The reply is parsed into NewVersionBean only after the envelope
        // check passes.
        NetWorkModel.getDataAddToken("api/app/system/version/getById", null, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    NewVersionBean bean = gson.fromJson(s, NewVersionBean.class);
                    back.onSuccess(bean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    //新增/编辑地址
    public void addAddress(String id, int addrType, String receiveName, String receivePhone, String province, String city, String area, String address, double longitude, double latitude, boolean isDefault,
                           String locations,
                           LifecycleOwner owner, onCallBack<QuestionDetailBean> back) {
        // One body serves both creating and editing an address. The only difference between the
        // two is whether an id is present.
        Map<String, Object> map = new HashMap<>();
        // TextUtils.isEmpty is true for null and for "", so either value leaves out the id key
        // entirely. For example, id "" sends no id field, while id "42" sends "id":"42" so the
        // request names an existing record.
        if(!TextUtils.isEmpty(id)) map.put("id", id);
        map.put("addrType", addrType);
        map.put("receiveName", receiveName);
        map.put("receivePhone", receivePhone);
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        map.put("address", address);
        // Coordinates are doubles and go into the JSON as numbers, and locations travels as a
        // separate string next to them. The map's key order does not matter, because the JSON
        // object is matched by name.
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        // isDefault is a primitive boolean, so it is always sent as true or false. Leaving it out
        // is not possible through this method.
        map.put("isDefault", isDefault);
        map.put("locations", locations);
        Gson gson = new Gson();
        // The body is serialised here, before the request. Gson by default skips map entries whose
        // value is null, so a null receiveName, address or locations is missing from the JSON
        // rather than sent as null.
        NetWorkModel.postJsonAddToken("api/app/receive/address/add", gson.toJson(map), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // On success the reply is parsed into QuestionDetailBean, the same bean the
                    // question detail call uses. Callers of this method receive that type in
                    // onSuccess.
                    QuestionDetailBean bean = gson.fromJson(s, QuestionDetailBean.class);
                    back.onSuccess(bean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    //设置默认地址
    public void setDefAddress(String id, LifecycleOwner owner, onCallBack<QuestionDetailBean> back) {
        Map<String, Object> map = new HashMap<>();
        // Only three fields are sent: the record id, isDefault fixed to true and addrType fixed to
        // 0. This call can therefore only mark an address as default, never clear the flag, and
        // always with address type 0 whatever type the address was saved with.
        map.put("id", id);
        map.put("isDefault", true);
        map.put("addrType", 0);
        Gson gson = new Gson();
        // Sent as a JSON body to the default endpoint rather than reusing addAddress. The other
        // address fields are left out and not overwritten through this call.
        NetWorkModel.postJsonAddToken("api/app/receive/address/default", gson.toJson(map), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    QuestionDetailBean bean = gson.fromJson(s, QuestionDetailBean.class);
                    back.onSuccess(bean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    //删除地址
    public void deleteAddress(String id, LifecycleOwner owner, onCallBack<BaseBean> back) {
        Gson gson = new Gson();
        // Deletion is a POST with the id in the path and no body; postHeaderToken takes no
        // parameter map at all. For example, id "7" posts to api/app/receive/address/del/7.
        NetWorkModel.postHeaderToken("api/app/receive/address/del/" + id, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                // No typed data is expected from a delete. The envelope is both the success check
                // and the value passed to onSuccess.
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    back.onSuccess(baseBean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    //获取地址详情
    public void getAddressDetail(String id, LifecycleOwner owner, onCallBack<AddressDetailBean> back) {
        Gson gson = new Gson();
        // The id goes in the path and no query map is sent. The full reply is written to the debug
        // log before it is parsed.
        NetWorkModel.getDataAddToken("api/app/receive/address/getById/" + id, null, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                Log.d("tlq", "onSuccess:getAddressDetail " + s);
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // Parsed into AddressDetailBean only when the envelope code matches.
                    AddressDetailBean bean = gson.fromJson(s, AddressDetailBean.class);
                    back.onSuccess(bean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    //获取地址列表
    public void getAddressList(int currentPage,int addrType,LifecycleOwner owner, onCallBack<AddressListBean> back) {
        // One page of addresses of the given type. For example, currentPage 2 and addrType 0 send
        // currentPage=2, addrType=0 and pageSize=NetWorkLink.page_limit, so each page holds at
        // most page_limit entries.
        Map<String, Object> map = new HashMap<>();
        map.put("currentPage", currentPage);
        map.put("addrType", addrType);
        // The page size comes from the shared NetWorkLink constant rather than from the caller.
        // Every paged list here that uses page_limit therefore changes together when that constant
        // does.
        map.put("pageSize", NetWorkLink.page_limit);
        Gson gson = new Gson();
        NetWorkModel.getDataAddToken("api/app/receive/address/list", map, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                Log.d("tlq", "onSuccess:getAddressList " + s);
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    AddressListBean bean = gson.fromJson(s, AddressListBean.class);
                    back.onSuccess(bean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    //获取100条地址列表
    public void get100AddressList(int addrType,LifecycleOwner owner, onCallBack<AddressListBean> back) {
        Map<String, Object> map = new HashMap<>();
        // Always asks for the first page with a fixed size of 100. For example, addrType 1 sends
        // currentPage=NetWorkLink.first_page, addrType=1, pageSize=100, so addresses past the
        // hundredth are never fetched by this method.
        map.put("currentPage", NetWorkLink.first_page);
        map.put("addrType", addrType);
        map.put("pageSize", 100);
        Gson gson = new Gson();
        // Same endpoint as getAddressList, so the reply shape is the same and is parsed into
        // AddressListBean.
        NetWorkModel.getDataAddToken("api/app/receive/address/list", map, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    AddressListBean bean = gson.fromJson(s, AddressListBean.class);
                    back.onSuccess(bean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    //新增/编辑发票
    public void addInvoice(String id, String bankDeposit, String bankAccount, String companyAddress, String companyTelePhone, String contactTelePhone, int headerType, String invoiceHeader, int invoiceType, boolean isDefault, String receiveAddress, String receiveEmail, String unitTaxNo, LifecycleOwner owner, onCallBack<BaseBean> back) {
        // One body serves both adding and editing an invoice. An empty id is left out exactly as
        // in addAddress.
        Map<String, Object> map = new HashMap<>();
        if(!TextUtils.isEmpty(id)) map.put("id", id);
        // Each optional text field is sent only when it is neither null nor "". A blank bank
        // account, for example, is absent from the JSON instead of being sent as an empty string,
        // so the server sees only the fields the user filled in.
        if(!TextUtils.isEmpty(bankDeposit)) map.put("bankDeposit", bankDeposit);
        if(!TextUtils.isEmpty(bankAccount)) map.put("bankAccount", bankAccount);
        if(!TextUtils.isEmpty(companyAddress)) map.put("companyAddress", companyAddress);
        if(!TextUtils.isEmpty(companyTelePhone)) map.put("companyTelePhone", companyTelePhone);
        if(!TextUtils.isEmpty(contactTelePhone)) map.put("contactTelePhone", contactTelePhone);
        if(!TextUtils.isEmpty(invoiceHeader)) map.put("invoiceHeader", invoiceHeader);
        if(!TextUtils.isEmpty(receiveAddress)) map.put("receiveAddress", receiveAddress);
        if(!TextUtils.isEmpty(receiveEmail)) map.put("receiveEmail", receiveEmail);
        if(!TextUtils.isEmpty(unitTaxNo)) map.put("unitTaxNo", unitTaxNo);
        // The two type codes and the default flag are always sent, because ints and booleans have
        // no empty state here. A header type of 0 is sent as 0, not left out.
        map.put("headerType", headerType);
        map.put("invoiceType", invoiceType);
        map.put("isDefault", isDefault);
        Gson gson = new Gson();
        // The assembled map is serialised once and posted as the JSON body. The success reply
        // carries nothing typed, so the envelope itself is returned.
        NetWorkModel.postJsonAddToken("api/app/invoice/add", gson.toJson(map), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    back.onSuccess(baseBean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    //获取发票列表
    public void getInvoiceList(int currentPage, int headerType,int invoiceType, LifecycleOwner owner, onCallBack<InvoiceListBean> back) {
        Map<String, Object> map = new HashMap<>();
        // Both type filters are always sent, together with the caller's page and a fixed page size
        // of 100 rather than page_limit. Each page here can therefore hold up to 100 invoices.
        map.put("headerType", headerType);
        map.put("invoiceType",invoiceType);
        map.put("currentPage", currentPage);
        map.put("pageSize", 100);
        Gson gson = new Gson();
        NetWorkModel.getDataAddToken("api/app/invoice/getList", map, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    InvoiceListBean bean = gson.fromJson(s, InvoiceListBean.class);
                    back.onSuccess(bean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    //获取发票详情
    public void getInvoiceDetail(String id, LifecycleOwner owner, onCallBack<InvoiceDetailBean> back) {
        Gson gson = new Gson();
        // The id is concatenated into the path with no separator handling. An id of "3" yields
        // api/app/invoice/getById/3.
        NetWorkModel.getDataAddToken("api/app/invoice/getById/"+id, null, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    InvoiceDetailBean bean = gson.fromJson(s, InvoiceDetailBean.class);
                    back.onSuccess(bean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    //删除发票
    public void deleteInvoice(String id, LifecycleOwner owner, onCallBack<InvoiceDetailBean> back) {
        Gson gson = new Gson();
        // Deletes by path id with no body, like deleteAddress. On success the reply is parsed into
        // InvoiceDetailBean rather than returned as the bare envelope.
        NetWorkModel.postHeaderToken("api/app/invoice/del/" + id, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    InvoiceDetailBean bean = gson.fromJson(s, InvoiceDetailBean.class);
                    back.onSuccess(bean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    /**
     * 提交意见
     */
    public void postSuggestion(String content, String images, LifecycleOwner owner, onCallBack<BaseBean> back) {
        // Both values are always put in the map. images is a single string, and how several
        // pictures are packed into it is up to the caller; a null value is dropped by Gson.
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("images", images);
        Gson gson = new Gson();
        // Posts the feedback as JSON. Success returns only the envelope.
        NetWorkModel.postJsonAddToken("api/app/system/feedback/add", gson.toJson(map), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    back.onSuccess(baseBean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    public void getUserInfo(LifecycleOwner owner, onCallBack<UserInfoBean> back) {
        // Fetches the signed-in user's profile with no parameters. The profile decides what
        // UserUtil holds afterwards.
        Gson gson = new Gson();
        NetWorkModel.getDataAddToken("api/app/user/getUserInfo", null, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    UserInfoBean bean = gson.fromJson(s, UserInfoBean.class);
                    // Before the callback runs, five profile values are copied into the UserUtil
                    // singleton: the shop and clerk flags, user id, portrait and nickname. Code
                    // that reads UserUtil inside or after onSuccess therefore already sees the new
                    // values, and getWineCardLog later sends a user id read from UserUtil.
                    UserUtil.getInstanse().setIsShop(bean.data.isShop);
                    UserUtil.getInstanse().setIsClerk(bean.data.isClerk);
                    UserUtil.getInstanse().setUserId(bean.data.userId);
                    UserUtil.getInstanse().setUserPortrait(bean.data.headIcon);
                    UserUtil.getInstanse().setUserName(bean.data.nickName);
                    // The callback comes last on purpose, so that the cache is filled before any
                    // listener reacts. Moving this call above the setters would let callers read
                    // old values.
                    back.onSuccess(bean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    //修改用户信息
    public void updataUserInfo(int type, String value, LifecycleOwner owner, onCallBack<UserInfoBean> back) {
        // type selects which profile field value replaces. userType is not a parameter; it is read
        // from UserUtil at call time, so it reflects whatever was last stored there.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("value", value);
        map.put("userType", UserUtil.getInstanse().getUserType());
        Log.d("tlqq","updataUserInfo: "+UserUtil.getInstanse().getUserType());
        Gson gson = new Gson();
        // Posted as JSON to the user update endpoint.
        NetWorkModel.postJsonAddToken("api/app/user/updateUserById", gson.toJson(map), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // The reply is parsed as UserInfoBean, but nothing is written back to UserUtil
                    // here. The cached profile values change only when getUserInfo runs again.
                    UserInfoBean bean = gson.fromJson(s, UserInfoBean.class);
                    back.onSuccess(bean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    //实名认证
    public void realAuth(String certificatesNumber, String realName, LifecycleOwner owner, onCallBack<BaseBean> back) {
        // Sends the ID number and real name as a two-field JSON body. Success returns only the
        // envelope.
        Map<String, Object> map = new HashMap<>();
        map.put("certificatesNumber", certificatesNumber);
        map.put("realName", realName);
        Gson gson = new Gson();
        NetWorkModel.postJsonAddToken("api/app/user/realAuth", gson.toJson(map), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    back.onSuccess(baseBean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    //添加银行卡
    public void addBankCard(String id, String realName, String certificatesNumber, String bankName, String bankCardNum, String phone, String code, long timestamp, String bankNo, LifecycleOwner owner, onCallBack<BaseBean> back) {
        // An empty id is omitted as in addAddress. The other eight values are always put in the
        // map, and timestamp goes into the JSON as a number taken from the long.
        Map<String, Object> map = new HashMap<>();
        if(!TextUtils.isEmpty(id)) map.put("id", id);
        map.put("certificatesNumber", certificatesNumber);
        map.put("realName", realName);
        map.put("bankName", bankName);
        map.put("bankNo", bankNo);
        map.put("bankCardNum", bankCardNum);
        map.put("phone", phone);
        map.put("code", code);
        map.put("timestamp", timestamp);
        Gson gson = new Gson();
        // A failure reply's message, such as one about a rejected code, reaches the caller through
        // onFail unchanged.
        NetWorkModel.postJsonAddToken("api/app/user/bank/add", gson.toJson(map), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    back.onSuccess(baseBean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    //获取白酒卡
    public void getWineCard(int currentPage, LifecycleOwner owner, onCallBack<WineCardBean> back) {
        // One page of wine cards. cardStatus is always the string "1", so the query never varies
        // by status and callers cannot ask for other statuses through this method.
        Map<String, Object> map = new HashMap<>();
        map.put("currentPage", currentPage);
        map.put("pageSize", NetWorkLink.page_limit);
        map.put("cardStatus", "1");
        Gson gson = new Gson();
        NetWorkModel.getDataAddToken("api/app/card/getList", map, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    WineCardBean bean = gson.fromJson(s, WineCardBean.class);
                    back.onSuccess(bean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    //获取白酒卡详情
    public void getWineCardDetail(String cardId, LifecycleOwner owner, onCallBack<WineCardBean> back) {
        Map<String, Object> map = new HashMap<>();
        // Sends the card id as a query parameter rather than in the path. The detail reply is
        // parsed into WineCardBean, the same type as the list.
        map.put("cardId",cardId);
        Gson gson = new Gson();
        NetWorkModel.getDataAddToken("api/app/card/getDetail", map, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    WineCardBean bean = gson.fromJson(s, WineCardBean.class);
                    back.onSuccess(bean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    //绑定白酒卡
    public void bindWineCard(String cardNo, String cardCode, LifecycleOwner owner, onCallBack<BaseBean> back) {
        Map<String, Object> map = new HashMap<>();
        map.put("cardNo", cardNo);
        map.put("cardCode", cardCode);
        Gson gson = new Gson();
        // Binds a card by number and code in a JSON body. Success returns only the envelope.
        NetWorkModel.postJsonAddToken("api/app/card/bind", gson.toJson(map), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    back.onSuccess(baseBean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    /**
     * 获取空白卡背景图设置
     */
    public void getWineCardBg(LifecycleOwner owner, onCallBack<WineCardBgBean> back) {
        Map<String, Object> map = new HashMap<>();
        // The id "1" is sent both in the path of the request below and as a query parameter. The
        // caller cannot choose another settings record.
        map.put("id","1");
        Gson gson = new Gson();
        NetWorkModel.getDataAddToken("api/app/card/getSetInfo/1", map, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    WineCardBgBean bean = gson.fromJson(s, WineCardBgBean.class);
                    back.onSuccess(bean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    /**
     * 获取白酒卡记录
     */
    public void getWineCardLog(LifecycleOwner owner, onCallBack<WineCardLogBean> back) {
        Map<String, Object> map = new HashMap<>();
        // Reads the user id through the static UserUtil.userUtil field; getUserInfo stores one
        // through getInstanse(). The value is taken when this method runs, not when the reply
        // arrives.
        map.put("userId", UserUtil.userUtil.getUserId());
        Gson gson = new Gson();
        NetWorkModel.getDataAddToken("api/app/card/getBindRecordByUserId", map, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    WineCardLogBean bean = gson.fromJson(s, WineCardLogBean.class);
                    back.onSuccess(bean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    /**
     * 获取用户钱包余额
     */
    public void getWallet(LifecycleOwner owner, onCallBack<UserInfoBean> back) {
        // Sends a page size and a newest-first sort on createTime but no currentPage. The reply is
        // parsed into UserInfoBean, the same bean as the profile call, though UserUtil is not
        // updated here.
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", NetWorkLink.page_limit);
        map.put("sidx","createTime");
        map.put("sort","desc");
        Gson gson = new Gson();
        NetWorkModel.getDataAddToken("api/app/user/getUserWallet", map, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    UserInfoBean bean = gson.fromJson(s, UserInfoBean.class);
                    back.onSuccess(bean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    /**
     * 获取用户钱包记录列表
     */
    public void getWalletList(int type, int currentPage, LifecycleOwner owner, onCallBack<UserWalletLogListBean> back) {
        // One page of wallet records of the given type, newest first. For example, type 1 and
        // currentPage 1 send type=1, currentPage=1, pageSize=page_limit, sidx=createTime,
        // sort=desc.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("currentPage",currentPage);
        map.put("pageSize",NetWorkLink.page_limit);
        map.put("sidx","createTime");
        map.put("sort","desc");
        Gson gson = new Gson();
        NetWorkModel.getDataAddToken("api/app/user/balance/getRecord", map, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                Log.d("receiver","onSuccess:s "+s);
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // Parsed into UserWalletLogListBean after the envelope check. The raw reply is
                    // logged first.
                    UserWalletLogListBean bean = gson.fromJson(s, UserWalletLogListBean.class);
                    back.onSuccess(bean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    /**
     * 获取用户钱包记录详情
     */
    public void getUserRecordByrId(String urlId, LifecycleOwner owner, onCallBack<UserRecordBean> back) {
        // Looks up one wallet record by urlId, sent as a query parameter rather than in the path.
        // The id is also written to the debug log.
        Map<String, Object> map = new HashMap<>();
        map.put("urlId", urlId);
        Log.d("receiver","getUserRecordByrId: "+urlId);
        Gson gson = new Gson();
        NetWorkModel.getDataAddToken("api/app/user/balance/getUserRecordByrId", map, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    UserRecordBean bean = gson.fromJson(s, UserRecordBean.class);
                    Log.d("receiver","onSuccess:11111111111 ");
                    back.onSuccess(bean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                Log.d("receiver","onFail: 222222222222");
                back.onFail(msg);
            }
        });
    }

    /**
     * 获取资金记录列表
     */
    public void getBalanceList(int type,int mode, int currentPage, LifecycleOwner owner, onCallBack<BalanceLogListBean> back) {
        // Combines two filter codes, type and mode, with paging and the same createTime descending
        // sort. Both filters are always sent, so 0 is a real value here, not "no filter".
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("mode", mode);
        map.put("currentPage",currentPage);
        map.put("pageSize",NetWorkLink.page_limit);
        map.put("sidx","createTime");
        map.put("sort","desc");
        Gson gson = new Gson();
        NetWorkModel.getDataAddToken("api/app/user/balance/getList", map, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    BalanceLogListBean bean = gson.fromJson(s, BalanceLogListBean.class);
                    back.onSuccess(bean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    /**
     * 获取用户库存流水记录
     */
    public void getUserStockDetail(String goodId, String userType, String userId, String status, LifecycleOwner owner, onCallBack<InventoryLogListBean> back) {
        // Four caller-supplied string filters plus a createTime descending sort, with no paging
        // parameters. The server decides how many records one reply holds.
        Map<String, Object> map = new HashMap<>();
        map.put("userType", userType);
        map.put("userId", userId);
        map.put("status",status);
        map.put("goodId",goodId);
        map.put("sidx","createTime");
        map.put("sort","desc");
        Gson gson = new Gson();
        NetWorkModel.getDataAddToken("api/app/user/getUserStockDetail", map, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    InventoryLogListBean bean = gson.fromJson(s, InventoryLogListBean.class);
                    back.onSuccess(bean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    /**
     * 获取我的库存流水记录
     */
    public void getMyStockDetail(String userId, String goodId, LifecycleOwner owner, onCallBack<InventoryLogListBean> back) {
        // userType and status are fixed to the string "1", so only userId and goodId vary between
        // calls. No sort order is sent, unlike getUserStockDetail.
        Map<String, Object> map = new HashMap<>();
        map.put("userType", "1");
        map.put("userId", userId);
        map.put("status", "1");
        map.put("goodId",goodId);
        Gson gson = new Gson();
        NetWorkModel.getDataAddToken("api/app/user/getMyStockDetail", map, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    InventoryLogListBean bean = gson.fromJson(s, InventoryLogListBean.class);
                    back.onSuccess(bean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    /**
     * 我的库存
     */
    public void getMyStockList( int currentPage, LifecycleOwner owner, onCallBack<MyStockListBean> back) {
        // One page of the user's stock with the shared page size.
        Map<String, Object> map = new HashMap<>();
        map.put("currentPage",currentPage);
        map.put("pageSize",NetWorkLink.page_limit);
        Gson gson = new Gson();
        gson.toJson(map);
        // Only currentPage and pageSize go out as query parameters. The reply is parsed into
        // MyStockListBean.
        NetWorkModel.getDataAddToken("api/app/red/goods/stock/getList", map, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    MyStockListBean bean = gson.fromJson(s, MyStockListBean.class);
                    back.onSuccess(bean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    /**
     * 库存回购中心
     */
    public void getBackBuyList( int currentPage, LifecycleOwner owner, onCallBack<BuyBackCenterListBean> back) {
        // One page of goods offered in the buy-back centre. The map holds only paging, so no
        // filtering is possible through this method.
        Map<String, Object> map = new HashMap<>();
        map.put("currentPage",currentPage);
        map.put("pageSize",NetWorkLink.page_limit);
        Gson gson = new Gson();
        gson.toJson(map);
        NetWorkModel.getDataAddToken("api/app/red/goods/buy/back/goods/getList", map, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    BuyBackCenterListBean bean = gson.fromJson(s, BuyBackCenterListBean.class);
                    back.onSuccess(bean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    /**
     * 回购记录
     */
    public void buyBackLog( int currentPage, LifecycleOwner owner, onCallBack<BuyBackLogListBean> back) {
        // One page of the user's buy-back records. Page handling matches getBackBuyList.
        Map<String, Object> map = new HashMap<>();
        map.put("currentPage",currentPage);
        map.put("pageSize",NetWorkLink.page_limit);
        Gson gson = new Gson();
        gson.toJson(map);
        NetWorkModel.getDataAddToken("api/app/red/goods/buy/back/getList", map, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    BuyBackLogListBean bean = gson.fromJson(s, BuyBackLogListBean.class);
                    back.onSuccess(bean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    /**
     * 回购详情
     */
    public void buyBackDetail( String id, LifecycleOwner owner, onCallBack<BuyBackDetailBean> back) {
        // The map stays empty; the record is chosen only by the id appended to the path, e.g. "9"
        // requests api/app/red/goods/buy/back/getById/9.
        HashMap<String, Object> map = new HashMap<>();
        Gson gson = new Gson();
        gson.toJson(map);
        NetWorkModel.getDataAddToken("api/app/red/goods/buy/back/getById/"+id, map, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    BuyBackDetailBean bean = gson.fromJson(s, BuyBackDetailBean.class);
                    back.onSuccess(bean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    /**
     * 选择回购商品
     */
    public void getBuyBack( String id, LifecycleOwner owner, onCallBack<BuyBackGoodsBean> back) {
        // Loads one buy-back goods entry by path id into BuyBackGoodsBean. Its id has the same
        // form as the one buyBackMakeOrder posts.
        HashMap<String, Object> map = new HashMap<>();
        Gson gson = new Gson();
        gson.toJson(map);
        NetWorkModel.getDataAddToken("api/app/red/goods/buy/back/byId/"+id, map, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    BuyBackGoodsBean bean = gson.fromJson(s, BuyBackGoodsBean.class);
                    back.onSuccess(bean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    /**
     * 获取商品
     */
    public void getGoods( String stockId, LifecycleOwner owner, onCallBack<GetGoodsBean> back) {
        // A GET to the stock-take path for one stock entry, chosen only by stockId in the path.
        // getGoodsMakeOrder later sends a stockId of the same kind in its body.
        HashMap<String, Object> map = new HashMap<>();
        Gson gson = new Gson();
        gson.toJson(map);
        NetWorkModel.getDataAddToken("api/app/red/goods/stock/take/"+stockId, map, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    GetGoodsBean bean = gson.fromJson(s, GetGoodsBean.class);
                    back.onSuccess(bean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    /**
     * 提货下单
     */
    public void getGoodsMakeOrder( String addressId, String stockId, int goodsNum, boolean distStock, LifecycleOwner owner, onCallBack<BaseBean> back) {

        // All four fields are always sent. goodsNum and distStock go into the JSON as a number and
        // a boolean, while the two ids stay strings.
        Map<String, Object> map = new HashMap<>();
        map.put("addressId", addressId);
        map.put("stockId", stockId);
        map.put("goodsNum", goodsNum);
        map.put("distStock", distStock);
        Gson gson = new Gson();
        // Places the pick-up order. Success returns only the envelope, so no order data reaches
        // the caller here.
        NetWorkModel.postJsonAddToken("api/app/red/goods/stock/take/order", gson.toJson(map), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    back.onSuccess(baseBean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    /**
     * 回购下单
     */
    public void buyBackMakeOrder(String id, int goodsNum, LifecycleOwner owner, onCallBack<BaseBean> back) {

        // A two-field body: the buy-back goods id and the quantity. For example, id "5" with
        // goodsNum 2 posts {"id":"5","goodsNum":2}.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("goodsNum", goodsNum);
        Gson gson = new Gson();
        NetWorkModel.postJsonAddToken("api/app/red/goods/buy/back/order", gson.toJson(map), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    back.onSuccess(baseBean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    public void getApplyExtensionBg(LifecycleOwner owner, onCallBack<BaseBean> back) {
        new Gson();
    }

    /**
     * 申请大使
     */
    public void applyExtension(String name, String telePhone, String province, String city, String area, String address, double latitude, double longitude, String shopPhoto,  String businessLicense, LifecycleOwner owner, onCallBack<BaseBean> back) {
        // The parameters take latitude before longitude, the reverse of addAddress. Both land
        // under named keys in the map, so only the order of arguments at the call site must match
        // this signature.
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("telePhone", telePhone);
        map.put("province", province);
        map.put("city", city);
        map.put("area",area);
        map.put("address",address);
        map.put("latitude",latitude);
        map.put("longitude",longitude);
        // The shop photo and business licence go as plain strings. Any upload that produces these
        // values happens before this call.
        map.put("shopPhoto",shopPhoto);
        map.put("businessLicense",businessLicense);
        Gson gson = new Gson();
        // Every field is put unconditionally, so a null argument becomes a missing key once Gson
        // serialises the map.
        NetWorkModel.postJsonAddToken("api/app/user/shop/apply", gson.toJson(map), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    back.onSuccess(baseBean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    /**
     * 申请配送员
     */
    public void applyShopper(String realName, String telePhone, String certificatesNumber,String province,String city,String area,String address,double latitude,double longitude,String photo, int gender, String certificatesFront, String certificatesReverse, LifecycleOwner owner, onCallBack<BaseBean> back) {
        // All thirteen fields are always put in the map. gender is an int and the coordinates are
        // doubles, so they go as JSON numbers, while the ID images and photo are strings.
        Map<String, Object> map = new HashMap<>();
        map.put("realName",realName);
        map.put("telePhone",telePhone);
        map.put("certificatesNumber",certificatesNumber);
        map.put("certificatesFront",certificatesFront);
        map.put("certificatesReverse",certificatesReverse);
        map.put("province",province);
        map.put("city",city);
        map.put("area",area);
        map.put("address",address);
        map.put("latitude",latitude);
        map.put("longitude",longitude);
        map.put("gender",gender);
        map.put("photo",photo);
        Gson gson = new Gson();
        // Posts the delivery-clerk application. Success returns only the envelope.
        NetWorkModel.postJsonAddToken("api/app/user/delivery/clerk/apply", gson.toJson(map), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    back.onSuccess(baseBean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    /**
     * 申请配送员信息查询
     */
    public void getShopperInfo( LifecycleOwner owner, onCallBack<ShopperBean> back) {
        // No parameters are sent; the server picks the record for the current request. The reply
        // is parsed into ShopperBean.
        Gson gson = new Gson();
        NetWorkModel.getDataAddToken("api/app/user/delivery/clerk/getById", null, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    ShopperBean bean = gson.fromJson(s, ShopperBean.class);
                    back.onSuccess(bean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    /**
     * 获取分销团队人数
     */
    public void getTeamNum(LifecycleOwner owner, onCallBack<TeamNumBean> back) {
        // Fetches the team count with no parameters. The whole reply maps onto TeamNumBean.
        Gson gson = new Gson();
        NetWorkModel.getDataAddToken("api/app/user/balance/profit/user/team", null, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    TeamNumBean bean = gson.fromJson(s, TeamNumBean.class);
                    back.onSuccess(bean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    /**
     * 获取分销团队列表
     */
    public void getTeamList(int currentPage, LifecycleOwner owner, onCallBack<TeamListBean> back) {
        // One page of team members with the shared page size.
        Map<String, Object> map = new HashMap<>();
        map.put("currentPage", currentPage);
        map.put("pageSize",NetWorkLink.page_limit);
        Gson gson = new Gson();
        NetWorkModel.getDataAddToken("api/app/user/balance/profit/user/getList", map, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    TeamListBean bean = gson.fromJson(s, TeamListBean.class);
                    back.onSuccess(bean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    /**
     * 获取消息列表
     */
    public void getMsgList(int currentPage, int type, LifecycleOwner owner, onCallBack<MsgListBean> back) {
        // One page of messages of the given type. type is always sent, so 0 is passed through as a
        // value.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("currentPage", currentPage);
        map.put("pageSize",NetWorkLink.page_limit);
        Gson gson = new Gson();
        NetWorkModel.getDataAddToken("api/app/user/getMessageList", map, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    MsgListBean bean = gson.fromJson(s, MsgListBean.class);
                    back.onSuccess(bean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    /**
     * 获取消息详情
     */
    public void getMsgDetail(String id, LifecycleOwner owner, onCallBack<MsgDetailBean> back) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        Gson gson = new Gson();
        // The message id travels only in the path, since the parameter argument is null. For
        // example, "21" requests api/app/user/getMessageInfo/21.
        NetWorkModel.getDataAddToken("api/app/user/getMessageInfo/"+id, null, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    MsgDetailBean bean = gson.fromJson(s, MsgDetailBean.class);
                    back.onSuccess(bean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    /**
     * 阅读消息
     */
    public void readMessage(String msgId, LifecycleOwner owner, onCallBack<BaseBean> back) {
        // Sends msgId as a GET query parameter rather than a JSON body. Success returns only the
        // envelope.
        Map<String, Object> map = new HashMap<>();
        map.put("msgId", msgId);
        Gson gson = new Gson();
        NetWorkModel.getDataAddToken("api/app/user/readMessage", map, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    back.onSuccess(baseBean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    /**
     * 申请提现
     */
    public void withdrawal(String price, LifecycleOwner owner, onCallBack<BaseBean> back) {
        // price stays a string, so Gson writes it as JSON text exactly as the caller gave it. For
        // example, "12.50" is sent as "12.50", with no conversion through a floating-point number.
        Map<String, Object> map = new HashMap<>();
        map.put("price", price);
        Gson gson = new Gson();
        NetWorkModel.postJsonAddToken("api/app/user/balance/withdrawal", gson.toJson(map), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    back.onSuccess(baseBean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    /**
     * 分佣详情列表
     */
    public void getExtensionDetail(int status, int currentPage, LifecycleOwner owner, onCallBack<ExtensionDetailBean> back) {
        Map<String, Object> map = new HashMap<>();
        // A status of 0 leaves the key out, so the server applies no status filter. For example,
        // status 2 with page 1 sends status=2, currentPage=1, pageSize=page_limit, while status 0
        // sends only the two paging values.
        if(status!=0){
            map.put("status", status);
        }
        map.put("currentPage",currentPage);
        map.put("pageSize",NetWorkLink.page_limit);
        Gson gson = new Gson();
        // Parsed into ExtensionDetailBean after the envelope check.
        NetWorkModel.getDataAddToken("api/app/user/balance/profit/user/detail", map, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    ExtensionDetailBean bean = gson.fromJson(s, ExtensionDetailBean.class);
                    back.onSuccess(bean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

    /**
     * 获取个人店铺信息
     */
    public void getMyShop(LifecycleOwner owner, onCallBack<MyShopBean> back) {
        // An empty map is passed, so the request carries no parameters. The reply is parsed into
        // MyShopBean only when the envelope code matches.
        HashMap<String, Object> map = new HashMap<>();
        Gson gson = new Gson();
        NetWorkModel.getDataAddToken("api/app/user/shop/getById", map, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    MyShopBean bean = gson.fromJson(s, MyShopBean.class);
                    back.onSuccess(bean);
                } else {
                    back.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                back.onFail(msg);
            }
        });
    }

}
