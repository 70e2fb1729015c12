/*
 * Keeps the signed-in user's profile, tip and consent flags, role, location and city search
 * history as key-value entries written through PreferenceManager, reached through one lazily
 * created UserUtil instance. Each getter and setter reads or writes one key directly, so this
 * class holds no cache. The search history is stored as one JSON array string under
 * SearchCityJson. Readers parse it into SearchLogBean objects, and writers change the list and
 * serialize the whole array back. clear works on the "winner" SharedPreferences file directly
 * rather than through PreferenceManager.
 */
package com.eb.baselibrary.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserUtil {

    /**
     * Role codes saved by setUserType; getUserType falls back to 1, the same value as
     * USER_TYPE_NORMAL, when nothing is stored.
     */
    public static int USER_TYPE_NORMAL = 1;
    public static int USER_TYPE_PROMOTER = 2;
    public static int USER_TYPE_SHOPPER = 3;

    public static UserUtil userUtil;

    /**
     * Created on the first call. The second null check inside the class lock stops two threads
     * that both saw null from each building an instance.
     */
    public static UserUtil getInstanse() {
        if (userUtil == null) {
            synchronized (UserUtil.class) {
                if (userUtil == null) {
                    userUtil = new UserUtil();
                }
            }
        }
        return userUtil;
    }

    public void clear(Context context) {
        // Removes every entry in the "winner" file and writes synchronously with commit, so the
        // data is gone when the method returns.
        SharedPreferences.Editor editor = context.getSharedPreferences("winner", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
    }

    public String getUserId() {
        return PreferenceManager.getInstance().spLoadString("userId");
    }

    public void setUserId(String userId) {
        PreferenceManager.getInstance().spSaveString("userId", userId);
    }

    public String getUserName() {
        return PreferenceManager.getInstance().spLoadString("UserName");
    }

    public void setUserName(String userName) {
        PreferenceManager.getInstance().spSaveString("UserName", userName);
    }

    public String getUserPortrait() {
        String urler = PreferenceManager.getInstance().spLoadString("Portrait");
        Log.e("xing", "getUserPortrait = " + urler);
        return urler;
    }

    public void setUserPortrait(String path) {
        Log.e("xing", "setUserPortrait = " + path);
        PreferenceManager.getInstance().spSaveString("Portrait", path);
    }


    public void setFirstOpenApp(boolean isFirst) {
        PreferenceManager.getInstance().spSaveBoolean("First", isFirst);
    }

    public boolean getFirstOpenApp() {
        // Defaults to true, so an install with nothing saved counts as a first open until
        // setFirstOpenApp(false) is stored.
        return PreferenceManager.getInstance().spLoadBoolean("First", true);
    }


    public void setShopperTip(boolean isTip) {
        PreferenceManager.getInstance().spSaveBoolean("ShopperTip", isTip);
    }

    public boolean getShopperTip() {
        // Like the first-open flag, both tip flags default to true, so tips show until they are
        // explicitly turned off.
        return PreferenceManager.getInstance().spLoadBoolean("ShopperTip", true);
    }

    public void setExtensionTip(boolean isTip) {
        PreferenceManager.getInstance().spSaveBoolean("ExtensionTip", isTip);
    }

    public boolean getExtensionTip() {
        return PreferenceManager.getInstance().spLoadBoolean("ExtensionTip", true);
    }

    public void setToken(String token) {
        PreferenceManager.getInstance().spSaveString("token", token);
    }

    public String getToken() {

        return PreferenceManager.getInstance().spLoadString("token");
    }


    public void setProvince(String Province) {
        PreferenceManager.getInstance().spSaveString("Province", Province);
    }

    public String getProvince() {

        return PreferenceManager.getInstance().spLoadString("Province");
    }


    public void setCity(String City) {
        PreferenceManager.getInstance().spSaveString("City", City);
    }

    public String getCity() {

        return PreferenceManager.getInstance().spLoadString("City");
    }

    public void setLongitude(double longitude) {
        // The value is narrowed to float before saving, so a double coordinate loses precision and
        // getLongitude returns the float value; latitude works the same way.
        PreferenceManager.getInstance().spSaveFloat("longitude", (float) longitude);
    }

    public float getLongitude() {
        return PreferenceManager.getInstance().spLoadFloat("longitude");
    }


    public void setLatitude(double latitude) {
        PreferenceManager.getInstance().spSaveFloat("latitude", (float) latitude);
    }

    public float getLatitude() {
        return PreferenceManager.getInstance().spLoadFloat("latitude");
    }

    /**
     * The lower-case key "province" is separate from the "Province" key used by setProvince, so
     * the located province and the chosen province are kept apart.
     */
    public void setLocationProvince(String province) {
        PreferenceManager.getInstance().spSaveString("province", province);
    }

    public String getLocationProvince() {
        return PreferenceManager.getInstance().spLoadString("province");
    }

    public void setLocationAddress(String address) {
        PreferenceManager.getInstance().spSaveString("address", address);
    }

    public String getLocationAddress() {
        return PreferenceManager.getInstance().spLoadString("address");
    }


    public void setIsAgreeYS(boolean isAgreeYS) {
        PreferenceManager.getInstance().spSaveBoolean("isAgreeYS", isAgreeYS);
    }

    public boolean getIsAgreeYS() {
        return PreferenceManager.getInstance().spLoadBoolean("isAgreeYS");
    }


    public List<SearchLogBean> getSearchCityList() {
        List<SearchLogBean> stringList = new ArrayList<>();
        String json_str =
                PreferenceManager.getInstance().spLoadString("SearchCityJson");
        // A missing or empty string yields an empty list. If the JSON is malformed, the entries
        // parsed before the error are kept and the rest are dropped.
        if (!TextUtils.isEmpty(json_str)) {
            try {
                JSONArray keyWordsListJA = new JSONArray(json_str);
                for (int i = 0; i < keyWordsListJA.length(); i++) {
                    JSONObject jsonObject = keyWordsListJA.getJSONObject(i);
                    stringList.add(new SearchLogBean(jsonObject.getString("text")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return stringList;
    }

    public void saveSearchCityList(String text) {
        // Keeps the history most recent first without duplicates: the first entry equal to text is
        // removed, then text goes to the front. Example: stored [a, b, c] and saving b gives [b,
        // a, c]; saving d gives [d, a, b, c]. The list has no size limit.
        List<SearchLogBean> searchLogBeans = getSearchCityList();
        if (searchLogBeans.size() != 0) {
            for (int i = 0; i < searchLogBeans.size(); i++) {
                if (searchLogBeans.get(i).getText().equals(text)) {
                    searchLogBeans.remove(i);
                    break;
                }
            }
            searchLogBeans.add(0, new SearchLogBean(text));
        } else {
            searchLogBeans.add(new SearchLogBean(text));
        }
        String json = list2Json(searchLogBeans).toString();
        PreferenceManager.getInstance().spSaveString("SearchCityJson", json);
    }


    public void deleteSearchCityList() {
        // getSearchCityList reads the empty string back as an empty list.
        PreferenceManager.getInstance().spSaveString("SearchCityJson", "");
    }

    public void deleteSearchCity(String text) {
        List<SearchLogBean> searchLogBeans = getSearchCityList();
        if (searchLogBeans.size() != 0) {
            for (int i = 0; i < searchLogBeans.size(); i++) {
                if (searchLogBeans.get(i).getText().equals(text)) {
                    searchLogBeans.remove(i);
                    break;
                }
            }
        }
        // Only the first matching entry is removed, and the array is rewritten even when nothing
        // matched.
        String json = list2Json(searchLogBeans).toString();
        PreferenceManager.getInstance().spSaveString("SearchCityJson", json);
    }


    /**
     * An entry whose put throws is skipped, so the array can hold fewer items than the list.
     */
    private JSONArray list2Json(List<SearchLogBean> keyWordsList) {
        JSONArray jsonArray = new JSONArray();
        for (SearchLogBean bean :
                keyWordsList) {
            JSONObject object = new JSONObject();
            try {
                object.put("text", bean.getText());
                jsonArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing UserUtil; the list methods
     * create them from the singleton. Each instance holds one history text, serialized under the
     * "text" key.
     */
    public class SearchLogBean {

        String text;

        public SearchLogBean(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }


    }


    public void setUserType(int type) {
        PreferenceManager.getInstance().spSaveInt("user_type", type);
    }

    public int getUserType() {
        return PreferenceManager.getInstance().spLoadInt("user_type", 1);
    }


    public boolean getIsShop() {
        // isShop and isClerk default to false when never saved. They use separate keys, so both
        // can be true at once.
        return PreferenceManager.getInstance().spLoadBoolean("isShop", false);
    }

    public void setIsShop(boolean isShop) {
        Log.e("xing","setIsShop  " + isShop);
        PreferenceManager.getInstance().spSaveBoolean("isShop", isShop);
    }

    public boolean getIsClerk() {
        return PreferenceManager.getInstance().spLoadBoolean("isClerk", false);
    }

    public void setIsClerk(boolean isShop) {
        Log.e("xing","setIsClerk  " + isShop);
        PreferenceManager.getInstance().spSaveBoolean("isClerk", isShop);
    }

}
