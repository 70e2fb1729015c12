/*
 * Tests the address screens reached from the Mine tab. Addresses come in two kinds on separate
 * tabs: logistics and same-city delivery. Each is filled in with a name, a phone, a place chosen
 * in the picker and a detail line. The tests cover adding, editing, deleting, finding a place by
 * search, validating in order and choosing an address for a pick-up order. Every test but the last
 * grants location up front through addresses(); the last shows the picker's prompt without it.
 */
package com.ds.winner.view.mine.address;

import android.Manifest;

import com.ds.winner.AppDriver;
import com.ds.winner.view.mine.MineCase;
import com.ds.winner.view.mine.mystock.GetGoodsOrderActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Manage addresses: logistics (AddressAddActivity) and same-city delivery (ShippingAddActivity) addresses,
 * the place picker (AddressLocationActivity), edit, delete, and picking one for a pick-up order.
 */
public class AddressActivityTest extends MineCase {

    private static AppDriver addresses() {
        // Grants storage, location and Wi-Fi state permissions so the place picker opens without a
        // permission dialog.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        AppDriver app = mine("token-normal");
        app.tap("收货地址");
        return app;
    }

    private static void fill(AppDriver app, String name, String phone, String place) {
        app.type("etName", name);
        app.type("etPhone", phone);
        app.tap("tvLocation");
        app.tap(place);
        app.tap("确定");
        app.type("etDetail", "3号门");
    }

    @Test
    public void aDeliveryAddressAtAPickedPlaceJoinsTheList() {
        AppDriver app = addresses();
        app.tap("同城配送");
        app.tap("添加配送地址");
        fill(app, "李四", "13911112222", "上海博物馆");
        // The location field holds only the street and place name, without province, city or
        // district.
        assertEquals("人民大道201号上海博物馆", text(app, "tvLocation"));
        app.tap("保存");
        assertEquals("保存成功", toast());
        // The list line joins province, city, district, street, place and detail: 上海市上海市黄浦区 +
        // 人民大道201号上海博物馆 + 3号门.
        assertNotNull(app.find("上海市上海市黄浦区人民大道201号上海博物馆3号门"));
        app.tap("物流配送");
        // A delivery address is listed only on the same-city tab, not on the logistics tab.
        assertNull(app.find("李四"));
    }

    @Test
    public void aLogisticsAddressCanBeAddedAndPickedForAPickUp() {
        AppDriver app = addresses();
        app.tap("添加收货地址");
        assertEquals("添加收货地址", text(app, "tv_title"));
        fill(app, "王五", "13922223333", "上海大剧院");
        app.tap("保存");
        assertNotNull(app.find("上海市上海市黄浦区人民大道300号上海大剧院3号门"));
        app.back();
        // From My Stock, the pick-up order opens with the account's existing address preselected.
        app.tap("llMyStock");
        app.tap("tvGetGoods");
        assertEquals("张小酒", text(app, "tvAddressName"));
        app.tap("clAddress");
        // Choosing a row in the address list returns to the order with that address set.
        app.tap("王五");
        assertEquals(GetGoodsOrderActivity.class, app.top().getClass());
        assertEquals("王五", text(app, "tvAddressName"));
    }

    @Test
    public void anEditedLogisticsAddressKeepsItsPlace() {
        AppDriver app = addresses();
        app.tap("ivEdit");
        assertEquals("编辑收货地址", text(app, "tv_title"));
        // The edit form opens prefilled with the saved address's place.
        assertEquals("北京市北京市朝阳区团结湖公园", text(app, "tvLocation"));
        app.type("etPhone", "13900000009");
        app.tap("保存");
        assertEquals("13900000009", text(app, "tvPhone"));
        // The edit keeps the place and detail unchanged, and only the phone changes in the list.
        assertNotNull(app.find("北京市北京市朝阳区团结湖公园团结湖北里3号楼201"));
    }

    @Test
    public void aDeletedAddressLeavesTheList() {
        AppDriver app = addresses();
        app.tap("同城配送");
        app.tap("ivEdit");
        app.tap("删除地址");
        // Deleting needs a second confirmation; afterwards the delivery tab shows the empty-list
        // text.
        app.tap("删除");
        assertEquals("删除成功", toast());
        assertEquals(AddressActivity.class, app.top().getClass());
        assertNotNull(app.find("暂无数据"));
    }

    @Test
    public void namePhoneAndPlaceAreAskedFor() {
        AppDriver app = addresses();
        app.tap("同城配送");
        app.tap("添加配送地址");
        app.tap("保存");
        // Only the start of the toast is checked, so any text after the name prompt does not
        // matter.
        assertTrue(toast(), toast().startsWith("请输入收货人姓名"));
        app.type("etName", "李四");
        // A seven-digit phone is filled but rejected as not a valid number.
        app.type("etPhone", "1391111");
        app.tap("保存");
        assertEquals("请输入正确手机号", toast());
        app.type("etPhone", "13911112222");
        app.tap("保存");
        // With name and phone valid, the place is still required.
        assertEquals("请选择地区", toast());
    }

    @Test
    public void aPlaceCanBeFoundByName() {
        AppDriver app = addresses();
        app.tap("添加收货地址");
        app.tap("tvLocation");
        app.tap("tvSearch");
        app.type("etSearch", "静安");
        app.tap("静安寺");
        // Picking a search result fills et with the full address, including province, city and
        // district.
        assertEquals("上海市上海市静安区南京西路1686号静安寺", text(app, "et"));
        app.tap("确定");
        // After confirming, the location field drops province, city and district, as it does for
        // places picked on the map.
        assertEquals("南京西路1686号静安寺", text(app, "tvLocation"));
    }

    @Test
    public void withoutLocationPermissionThePlacePickerAsksFirst() {
        // No grant here, so the picker shows its location prompt first, and cancelling stays on
        // AddressAddActivity.
        AppDriver app = mine("token-normal");
        app.tap("收货地址");
        app.tap("添加收货地址");
        app.tap("tvLocation");
        assertNotNull(app.find("添加地址需要开启定位权限"));
        app.tap("取消");
        assertEquals(AddressAddActivity.class, app.top().getClass());
    }
}
