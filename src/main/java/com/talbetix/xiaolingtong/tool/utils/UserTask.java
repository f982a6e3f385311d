/*
 * Singleton that reads the login and city values PreferenceUtil stores, and builds request
 * parameters and JSON bodies for HTTP calls. Getmap supplies the session key and uid that Body
 * serializes.
 */
package com.talbetix.xiaolingtong.tool.utils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserTask {

    private UserTask() {

    }

    /**
     * The JVM initializes the holder class on the first getInstance call, which creates the single
     * instance lazily and only once.
     */
    private static class UserHolder {
        private static final UserTask USER_TASK = new UserTask();
    }

    public static UserTask getInstance() {
        return UserHolder.USER_TASK;
    }


    /**
     *
     * @return 返回登录信息中指定键的值。
     */
    public String getName(String key){
       // A missing key comes back as the text "null" because of the + "".
       return  PreferenceUtil.getString("Xiaolingtong", key)+"";
    }

    public String getCity(String key){
        return PreferenceUtil.getString("city", key);
    }

  /**
   * True whenever a pid key exists; putLogin always writes one, even as "null".
   */
  public boolean isLogin(){
        if (PreferenceUtil.getString("Xiaolingtong", "pid") !=null){
            return true;
        }else {
            return false;
        }
  }

  public static Map<String,Object> Getmap(){
        Map<String,Object> map =new HashMap<>();
      map.put("_key",UserTask.getInstance().getName("key"));
      // Gives 0 when no uid is stored; otherwise the stored text must be integer text or
      // Integer.valueOf throws.
      map.put("_uid",Integer.valueOf(PreferenceUtil.getString("Xiaolingtong", "uid")==null?"0":UserTask.getInstance().getName("uid")));
      return map;
  }

  /**
   * Serializes the map with Gson and sends it as UTF-8 JSON.
   */
  public static RequestBody Body (Map<String,Object> map){
      return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),new Gson().toJson(map));
  }

  public String QQAppid(){
        return "YOUR_QQ_APP_ID";
  }

    public String WXAppid(){
        return "YOUR_WX_APP_ID";
    }


}
