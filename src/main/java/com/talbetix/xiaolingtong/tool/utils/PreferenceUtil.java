/*
 * Keeps the login session, chosen city, search history, cached user profile, a notification
 * marker, a paid news list and uploaded keywords in separate SharedPreferences files of the
 * application. Every value goes through putString and getString as text: numbers are concatenated
 * into strings, and objects are stored as Gson JSON. putLogin wipes the Name file before writing,
 * so anything else kept there, such as the newspay list, does not survive a new login. Profile
 * keys are prefixed with EMClient's current user, while notification and keyword keys are prefixed
 * with getUid, so those lookups depend on login data already being stored.
 */
package com.talbetix.xiaolingtong.tool.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talbetix.xiaolingtong.tool.MyApplication;
import com.talbetix.xiaolingtong.tool.data.bean.LoginBean;
import com.talbetix.xiaolingtong.tool.data.bean.NewsBeans;
import com.talbetix.xiaolingtong.tool.data.bean.NewsPay;
import com.talbetix.xiaolingtong.tool.data.bean.NotificationsBean;
import com.talbetix.xiaolingtong.tool.data.bean.UserinfoBean;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 操作sp的工具类
 */
public class PreferenceUtil {
    public static final String BUYTYPE = "buytype";
    /**
     * File that holds the login fields and the newspay list; putLogin clears all of it.
     */
    public static final String Name = "Xiaolingtong";
    public static final String USER = "userinfo";

    /**
     * Each getter is joined with "" so that a null value is stored as the text "null" rather than
     * being left out, which means the key always exists after login.
     */
    public static void putLogin(Context context, LoginBean userInfo) {
        clearsp(Name, context);
        // The device's ANDROID_ID is stored with the session under "did".
        putString(Name, "did", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        putString(Name, "easemob_password", "" + userInfo.getEasemob_password());
        putString(Name, "easemob_username", "" + userInfo.getEasemob_username());
        putString(Name, "easemob_uuid", "" + userInfo.getEasemob_uuid());
        putString(Name, "key", "" + userInfo.getKey());
        putString(Name, "uid", "" + userInfo.getUid());
        putString(Name, "pid", "" + userInfo.getPid());
        putString(Name, "logintype", "" + userInfo.getType());
        putString(Name, "bound_wx", "" + userInfo.getBound_wx());//判断微信是否绑定
        putString(Name, "bound_phone", "" + userInfo.getBound_phone());//判断手机号是否绑定
        putString(Name, "bound_alipay", "" + userInfo.getBound_alipay());//判断支付宝是否绑定
        putString(Name, "remove_time", "" + userInfo.getRemove_time());
        putString(Name, "profit_sharing_white", "" + userInfo.isProfit_sharing_white());//当前用户是否是分润白名单
    }

    public static final String City = "city";

    /**
     * City and code keys carry the given prefix, so several slots can coexist: key "home" writes
     * "homecity" and "homecode". The lat and lon keys have no prefix, so every call overwrites the
     * single shared coordinate pair.
     */
    public static void putCity(String key, String city, String code, double lat, double lon) {
        putString(City, key + "city", city);
        putString(City, key + "code", code);
        putString(City, "lat", "" + lat);
        putString(City, "lon", "" + lon);
    }

    /**
     * apply writes to disk in the background, but the in-memory map updates at once, so a
     * getString that follows already sees the value.
     */
    public static void putString(String name, String key, String val) {
        SharedPreferences.Editor editor = MyApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        editor.putString(key, val);
        editor.apply();
    }

    /**
     * Returns null when the key is absent, which is why callers test the result with
     * TextUtils.isEmpty.
     */
    public static String getString(String names, String key) {

        SharedPreferences preferences = MyApplication.getInstance().getSharedPreferences(names, Context.MODE_PRIVATE);

        return preferences.getString(key, null);
    }

    /**
     * Missing or empty uid gives 0; any other text must be a decimal integer, or Integer.valueOf
     * throws NumberFormatException.
     */
    public static int getUid() {
        return TextUtils.isEmpty (getString (Name,  "uid")) ? 0 : Integer.valueOf (getString (Name, "uid"));
    }

    public static String getUser(String key) {
        return getString(Name, key);
    }

    /**
     * commit writes synchronously, so the cleared file is on disk before the writes that follow in
     * putLogin.
     */
    public static void clearsp(String name, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    public static final String SEARCH_Name = "search";

    /**
     * History is one string of entries, each followed by a comma, newest first and capped at 8;
     * repeating an entry moves it to the front. Example: stored "a,b," plus info "b" gives the
     * list [a,b], then [b,a], written as "b,a,".
     */
    public static void saveSearch(String spname, String info) {

        MyApplication application = MyApplication.getInstance();
        SharedPreferences sp = application.getSharedPreferences(spname, Context.MODE_PRIVATE);


        // Empty input is ignored, so nothing is read or written.
        if (TextUtils.isEmpty(info)) return;

        String infos = sp.getString(SEARCH_Name, "");
        // An empty stored string splits to [""], so the first save writes "x,,"; the next split
        // drops that trailing empty string, because split discards trailing empties. The else
        // branch runs only when the split yields no elements.
        String[] categoryHistory = infos.split(",");
        List<String> HistoryList = new ArrayList<String>(Arrays.asList(categoryHistory));
        SharedPreferences.Editor editor = sp.edit();
        if (HistoryList.size() > 0) {
            for (int i = 0; i < HistoryList.size(); i++) {
                if (info.equals(HistoryList.get(i))) {
                    HistoryList.remove(i);
                    break;
                }
            }
            HistoryList.add(0, info);
            // At most one entry was added, so removing the last (oldest) item is enough to restore
            // the cap of 8.
            if (HistoryList.size() > 8) {
                HistoryList.remove(HistoryList.size() - 1);
            }

            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < HistoryList.size(); i++) {
                builder.append(HistoryList.get(i) + ",");
            }

            editor.putString(SEARCH_Name, builder.toString());
            editor.commit();
        } else {
            editor.putString(SEARCH_Name, info + ",");
            editor.commit();
        }
    }

    /**
     * split drops the empty piece after the trailing comma; an empty stored value gives [""],
     * which is cleared so the caller gets an empty list.
     */
    public static List<String> getSearch(String spName) {

        MyApplication application = MyApplication.getInstance();
        SharedPreferences sp = application.getSharedPreferences(spName, Context.MODE_PRIVATE);

        String infos = sp.getString(SEARCH_Name, "");
        String[] categoryHistory = infos.split(",");
        List<String> HistoryList = new ArrayList<String>(Arrays.asList(categoryHistory));
        if (HistoryList.size() == 1 && HistoryList.get(0).equals("")) {
            HistoryList.clear();
        }
        return HistoryList;
    }

    /**
     * The profile is cached per EMClient user in the USER file, which putLogin does not clear.
     */
    public static void setUserinfo(UserinfoBean userinfo) {
        putString(USER, EMClient.getInstance().getCurrentUser() + "UserinfoBean", new Gson().toJson(userinfo));
    }

    //修改词条
    public static void setUserinfo(String key, String value) {
        System.out.println("setUserinfo: " + key + "  " + value);
        String info = getString(USER, EMClient.getInstance().getCurrentUser() + "UserinfoBean");
        if (!TextUtils.isEmpty(info)) {
            UserinfoBean bean = new Gson().fromJson(info, UserinfoBean.class);
            switch (key) {
                case "name":
                    bean.getUser().setName(value);
                    break;
                case "nick":
                    bean.getUser().setNick(value);
                    break;
                case "head":
                    bean.getUser().setHead(value);
                    break;
                case "gender":
                    bean.getUser().setGender(Integer.valueOf(value));
                    break;
                case "signature":
                    bean.getUser().setSignature(value);
                    break;
                case "birthday":
                    bean.getUser().setBirthday(value);
                    break;
                case "keyword":
                    bean.getUser().setKeyword(value);
                    break;
                case "cash":
                    bean.getUser().setCash(Integer.valueOf(value));
                    break;
                case "vip":
                    bean.getUser().setVip(Integer.valueOf(value));
                    break;
                case "open":
                    bean.getUser().setCard_open(value.equals("true"));
                    break;
                case "address":
                    bean.getUser().setAddress(value);
                    break;
                case "school":
                    bean.getUser().setSchool(value);
                    break;
                case "company":
                    bean.getUser().setCompany(value);
                    break;
                case "job":
                    bean.getUser().setJob(value);
                    break;
                case "email":
                    bean.getUser().setEmail(value);
                    break;
                case "phone":
                    bean.getUser().setPhone(value);
                    break;
            }
            setUserinfo(bean);
        }

    }

    /**
     * A null field comes back as the text "null" because of the + "". An empty string is returned
     * when no profile is cached or the key is not one of the five handled.
     */
    public static String getUserinfo(String key) {
        String info = getString(USER, EMClient.getInstance().getCurrentUser() + "UserinfoBean");
        if (!TextUtils.isEmpty(info)) {
            UserinfoBean bean = new Gson().fromJson(info, UserinfoBean.class);
            switch (key) {
                case "head":
                    return bean.getUser().getHead() + "";
                case "nick":
                    return bean.getUser().getNick() + "";
                case "verification":
                    return bean.getUser().getVerification() + "";
                case "vip":
                    return bean.getUser().getVip() + "";
                case "phone":
                    return bean.getUser().getPhone() + "";
            }
        }
        return "";
    }

    /**
     * Returns null when no profile is cached for the current user.
     */
    public static UserinfoBean getUserinfo() {
        String info = getString(USER, EMClient.getInstance().getCurrentUser() + "UserinfoBean");
        if (!TextUtils.isEmpty(info)) {
            return new Gson().fromJson(info, UserinfoBean.class);
        }
        return null;
    }

    public static final String NOTIFICATION = "notification";

    /**
     * Records the id of the first notification as the marker. The list must not be empty, or
     * get(0) throws IndexOutOfBoundsException.
     */
    public static void setNoredMsgid(NotificationsBean bean) {
        putString(NOTIFICATION, getUid() + "noredmsgid", bean.getNotifications().get(0).getId() + "");
    }

    /**
     * Counts the notifications that come before the stored marker id. With ids [9,8,7] and stored
     * "8" the result is 1. If the id is not found, or no marker is stored, the whole list size is
     * returned.
     */
    public static int getNoredmsgnum(NotificationsBean bean) {
        String info = getString(NOTIFICATION, getUid() + "noredmsgid");
        if (!TextUtils.isEmpty(info)) {
            int i = 0;
            for (int j = 0; j < bean.getNotifications().size(); j++) {
                if (info.equals("" + bean.getNotifications().get(j).getId())) {
                    return i;
                } else {
                    i++;
                }
            }
            return i;
        } else {
            return bean.getNotifications().size();
        }
    }

    /**
     * Null means nothing is stored. An empty list means the stored JSON parsed to null.
     */
    public static List<NewsPay.NewsBean> getnewspay() {
        String info = getString(Name, "newspay");
        if (!TextUtils.isEmpty(info)) {
            List<NewsPay.NewsBean> list = new Gson().fromJson(info, new TypeToken<List<NewsPay.NewsBean>>() {
            }.getType());
            if (list != null) {
                return list;
            } else {
                return new ArrayList<>();
            }
        } else {
            return null;
        }
    }

    /**
     * Linear scan comparing each stored news id with the given id.
     */
    public static boolean isnewspay(int id) {
        String info = getString(Name, "newspay");
        if (!TextUtils.isEmpty(info)) {
            List<NewsPay.NewsBean> list = new Gson().fromJson(info, new TypeToken<List<NewsPay.NewsBean>>() {
            }.getType());
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getNews().getId() == id) return true;
                }
            }
        }
        return false;
    }

    /**
     * Copies the NewsBeans fields into a new entry and appends it, without checking for
     * duplicates; isnewspay can test for one first. The list is written back only when a non-empty
     * value was already stored.
     */
    public static void addnewspay(NewsBeans bean) {
        String info = getString(Name, "newspay");
        if (!TextUtils.isEmpty(info)) {
            List<NewsPay.NewsBean> list = new Gson().fromJson(info, new TypeToken<List<NewsPay.NewsBean>>() {
            }.getType());
            NewsPay.NewsBean newsBean = new NewsPay.NewsBean();
            newsBean.getNews().setId(bean.getId());
            newsBean.getNews().setType(bean.getType());
            newsBean.getNews().setTitle(bean.getTitle());
            newsBean.getNews().setSummary(bean.getSummary());
            newsBean.getNews().setAuthor(bean.getAuthor());
            newsBean.getNews().setIcon(bean.getIcon());
            newsBean.getNews().setLink(bean.getLink());
            newsBean.getNews().setLink_type(bean.getLink_type());
            newsBean.getNews().setFee(bean.getFee());
            newsBean.getNews().setFree_percent(bean.getFree_percent());
            if (list != null) {
                list.add(newsBean);
                putString(Name, "newspay", new Gson().toJson(list));
            } else {
                new ArrayList<NewsPay.NewsBean>().add(newsBean);
            }
        }

    }

    /**
     * 放入上传过的关键词
     *
     * @param keyword
     */
    public static void setKeywords(List<String> keyword) {
        // New keywords go in front of the ones already stored, in the per-uid "demandkeywords"
        // file. Duplicates are kept here and only removed by getKeywords.
        String info = getString("demandkeywords", PreferenceUtil.getUid() + "demandkeywords");
        List<String> list;
        if (!TextUtils.isEmpty(info)) {
            list = new Gson().fromJson(info, new TypeToken<List<String>>() {
            }.getType());
            list.addAll(0, keyword);
        } else {
            list = new ArrayList<>();
            list.addAll(0, keyword);
        }
        PreferenceUtil.putString("demandkeywords", PreferenceUtil.getUid() + "demandkeywords", new Gson().toJson(list));
    }

    /**
     * Entries containing "|" are replaced by the items PublicUtils.getListImage returns for them.
     * Repeats are dropped, keeping the first occurrence, so stored ["a|b","b"] would yield a and b
     * once each if the split gives [a,b]. Returns null when nothing is stored.
     */
    public static List<String> getKeywords() {
        String info = getString("demandkeywords", PreferenceUtil.getUid() + "demandkeywords");
        List<String> list = new ArrayList<>();
        List<String> list2 = new ArrayList<>();
        if (!TextUtils.isEmpty(info)) {
            list2 = new Gson().fromJson(info, new TypeToken<List<String>>() {
            }.getType());
            for (int i = 0; i < list2.size(); i++) {
                if (list2.get(i).contains("|")) {
                    List<String> s = PublicUtils.getListImage(list2.get(i));
                    for (int h = 0; h < s.size(); h++) {
                        if (!list.contains(s.get(h))) {
                            list.add(s.get(h));
                        }
                    }
                } else {
                    if (!list.contains(list2.get(i))) {
                        list.add(list2.get(i));
                    }
                }

            }
        } else {
            return null;
        }
        return list;
    }


}
