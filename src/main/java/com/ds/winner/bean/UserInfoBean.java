/*
 * Holds a user profile whose single DataBean gathers account, shop, clerk, bank, order-count and
 * balance fields in one flat object. Status fields such as shopStatus and clerkStatus are Strings,
 * while completion flags like isBank are booleans that read false when unset.
 */
package com.ds.winner.bean;

/**
 * A separate top-level type from the UserInfoBean nested in IndexDataBean.DataBean, which holds
 * only a small subset of profile fields.
 */
public class UserInfoBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String account; // 账户
        public String headIcon;
        public int messageNum;
        public String nickName;
        public String realName;
        public String shopName;
        public String shopCity;
        public String shopAddress;
        public String shopPhoto; // 实体店照片
        public String shopBusinessLicense; // 营业执照
        public String shopLatitude; // 纬度
        public String shopLongitude; // 经度
        public int stock; // 库存
        public String shopId;
        public String shopNo;
        public String shopProvince; // 省
        public String shopArea;     // 区
        public String shopTelePhone; // 联系电话
        public String shopStatus; // 实体店状态
        public String clerkId;
        public String clerkRealName; // 真实姓名
        public String clerkGender; // 性别
        public String clerkProvince; // 省
        public String clerkCity; // 市区
        public String clerkArea; // 县区
        public String clerkAddress; // 详细地址
        public String clerkCertificatesNumber; // 证件号码
        public String clerkPhoto; // 证件照片
        public String clerkTelePhone; // 联系电话
        public String clerkStatus; // 导购认证状态
        /**
         * An int count, so it reads as 0 when unset, independent of the isBank flag below; nothing
         * here keeps the two in step.
         */
        public int bindCardNum; // 绑卡张数
        public String bankRealName; // 银行卡真实姓名
        public String bankId;
        public String bankName; // 卡所属行、名称
        public String bankCardNum; // 卡号
        public String bankCertificatesNumber; // 身份证号
        public boolean isBank; // 是否完善过银行卡资料
        public boolean isShop; // 是否完善过实体店资料
        public boolean isClerk; // 是否完善过导购资料
        public boolean realStatus; // 是否实名认证
        public double totalPromotionPrice; // 累积推广费
        public int cumulativeDeliveryNum; // 累积配送单量
        public int promotionUserNum; // 推广用户数
        public int stayAfterOrderNum; // 待售后
        public int stayPayOrderNum; // 待支付订单
        public int stayDeliveryOrderNum; // 待配送
        public int stayReceivingOrderNum; // 待收货
        public int userIdentity; // 用户身份
        public double redBalance; // 红包余额

        public int distStockStayReceivingOrderNum; // 待收货订单数
        public int distStockCompleteOrderNum; // 已完成订单数
        /**
         * These six totals are stored separately; no field here is computed from the others, so
         * any sum must be made by the caller.
         */
        public double totalConsumeRedPrice;
        public double totalCashRedPrice;
        public double totalReCashRedPrice;
        public double totalReConsumeRedPrice;
        public double totalOutConsumeRedPrice;
        public double totalOutCashRedPrice;

        public double balance; // 余额
        public int distStockNum;
        public int distStayAfterOrderNum; // 待审核售后订单数
        public int distStockStayDeliveryOrderNum; // 待配送订单数
        public String invitationCode; // 邀请码
        public String invitationLink; // 邀请链接
        /**
         * A String, unlike the double totalPromotionPrice above, so it must be parsed before any
         * arithmetic.
         */
        public String accumulatedCommissionPrice; // 累计推广费
        public String userId; // 唯一Id
    }
}
