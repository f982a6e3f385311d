/*
 * Static helpers shared by the app's screens. They turn delimited strings into lists of image
 * paths or words and back, and resolve relative image and document paths against base addresses.
 * They map place names to numeric codes and back by walking a three-level tree parsed from the
 * bundled city.json asset, pack weekday choices into a bit mask and back, and build upload request
 * bodies. Several helpers chain: upFile calls Bitmap2Bytes or readFile, readFile closes through
 * closeQuietly, every city lookup goes through getCityData and convertStreamToString, and
 * getrawimage and setlocation reuse getGlideImage and subcity. The only shared state is the public
 * static address fields, which getNewsUrl reads on each call.
 */
package com.talbetix.xiaolingtong.tool.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cmcy.medialib.utils.ImageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talbetix.xiaolingtong.tool.MyApplication;
import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.bean.ChildrenBean;
import com.talbetix.xiaolingtong.tool.data.bean.ChildrenBeanX;
import com.talbetix.xiaolingtong.tool.data.bean.CityBean;
import com.talbetix.xiaolingtong.tool.data.bean.DemandBean;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseImageUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PublicUtils {
    /**
     * These base addresses are public and non-final, so any caller may reassign them. getNewsUrl
     * reads NEWS_PDF_URL, NEWS_URL and DOWNLOAD_URL at call time, so a change affects every later
     * result.
     */
    public static String API_URL = "https://api.service.example";          // 接口地址
    public static String UPLOAD_URL = "https://upload.service.example";    // 上传地址
    public static String DOWNLOAD_URL = "https://download.service.example/"; //下载地址
    public static String NEWS_PDF_URL = "https://service.example/pdf/web/?file=/";                      //公告类文件pdf 展示地址
    public static String NEWS_URL = "https://service.example/";                                         //公告类其他文件 展示地址

    /**
     * @return 返回http图片
     */
    public static String getGlideImage(String imgUrl) {
        // A null or empty path gives "" rather than a bare base address, so Glide receives an
        // empty model.
        if (TextUtils.isEmpty(imgUrl)) {
            return "";
        }
        // A path containing "http" anywhere, not only at the start, is returned unchanged. Any
        // other path is appended to EaseImageUtils.getstartUrl(), so "a/b.jpg" becomes that base
        // followed by "a/b.jpg".
        if (imgUrl.contains("http")) {
            return imgUrl;
        } else {
            return EaseImageUtils.getstartUrl() + imgUrl;
        }
    }

    /**
     * @return 获取图片集合
     */
    public static List<String> getListImage(String img) {
        List<String> imglist = new ArrayList<>();
        imglist.clear();
        if (TextUtils.isEmpty(img)) {
            return imglist;
        }
        // The character class makes the pipe a literal rather than regex alternation. String.split
        // drops trailing empty pieces but keeps inner ones, so "a|b|" gives [a, b] and "a||b"
        // gives [a, "", b].
        if (img.contains("|")) {
            String[] str = img.split("[|]");
            for (int i = 0; i < str.length; i++) {
                imglist.add(str[i]);
            }
        } else {
            imglist.add(img);
        }
        return imglist;
    }

    //用|间隔图片
    public static String getPublicImage(List<String> imagepart) {
        // A null list throws here, while an empty list gives "".
        if (imagepart.size() == 0) {
            return "";
        }
        StringBuilder image = new StringBuilder();
        for (int i = 0; i < imagepart.size(); i++) {
            // Blank entries are skipped. A separator is added only once the builder already holds
            // text, so ["", "x", "y"] gives "x|y" with no leading pipe. This reverses
            // getListImage, except that blanks are not restored.
            if (!TextUtils.isEmpty(imagepart.get(i))) {
                if (TextUtils.isEmpty(image)) {
                    image.append(imagepart.get(i));
                } else {
                    image.append("|");
                    image.append(imagepart.get(i));
                }
            }
        }
        return image.toString();
    }

    // 用，间隔
    public static String getPublicString(List<String> list) {
        // Same joining rule as getPublicImage but with commas, and without the early size check;
        // an empty list still gives "" because the loop never runs.
        StringBuilder word = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(list.get(i))) {
                if (TextUtils.isEmpty(word)) {
                    word.append(list.get(i));
                } else {
                    word.append(",");
                    word.append(list.get(i));
                }

            }
        }
        return word.toString();
    }

    // 用空格间隔
    public static String getStringnull(List<String> list) {
        // Space-joined counterpart that pairs with getListnull; blank entries are dropped, so
        // ["a", "", "b"] gives "a b".
        StringBuilder word = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(list.get(i))) {
                if (TextUtils.isEmpty(word)) {
                    word.append(list.get(i));
                } else {
                    word.append(" ");
                    word.append(list.get(i));
                }

            }
        }
        return word.toString();
    }

    /**
     * 获得每行关键词【按空白字符分割开】
     *
     * @param edit
     * @return
     */

    public static String[] getnomallist(String edit) {
        // "\\s+" folds each run of spaces, tabs or newlines into one break. Leading whitespace
        // still yields an empty first element, so " a  b" gives ["", "a", "b"]. A null argument
        // throws.
        return edit.split("\\s+");
    }

    /**
     * 去掉空格和回车键
     *
     * @return
     */
    public static InputFilter getinputnomal() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The whole inserted text is compared, so only a lone typed space or newline is
                // dropped (returning "" replaces the insert with nothing). A paste such as "a b"
                // passes through untouched, because returning null keeps the source as is.
                if (source.toString().equals(" ") || source.toString().contentEquals("\n")) {
                    return "";
                } else {
                    return null;
                }
            }
        };
    }

    //字符串分隔为集合
    public static List<String> getListString(String images) {
        List<String> imglist = new ArrayList<>();
        imglist.clear();
        if (TextUtils.isEmpty(images)) {
            return imglist;
        }
        if (images.contains(",")) {
            // The literal comma split keeps inner empty pieces, so "a,,b" gives [a, "", b]. The
            // contains check only spares a split when there is no comma.
            String[] str = images.split("[,]");
            for (int i = 0; i < str.length; i++) {
                imglist.add(str[i]);
            }
        } else {
            imglist.add(images);
        }
        return imglist;
    }

    //字符串按空格分隔为集合
    public static List<String> getListnull(String images) {
        List<String> imglist = new ArrayList<>();
        imglist.clear();
        if (TextUtils.isEmpty(images)) {
            return imglist;
        }
        if (images.contains(" ")) {
            // This splits on each single space, so a double space yields an empty element: "a  b"
            // gives [a, "", b].
            String[] str = images.split("[ ]");
            for (int i = 0; i < str.length; i++) {
                imglist.add(str[i]);
            }
        } else {
            imglist.add(images);
        }
        return imglist;
    }

    /**
     * 去掉空格
     * @param text
     * @return
     */
    public static String getStringnull(String text) {
        StringBuilder builder = new StringBuilder();
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Joining the space-split pieces removes every space character, and split discards
        // trailing empties, so "a b " gives "ab". Tabs and newlines are kept.
        if (text.contains(" ")) {
            String[] str = text.split("[ ]");
            for (int i = 0; i < str.length; i++) {
                builder.append(str[i]);
            }
        } else {
            builder.append(text);
        }
        return builder.toString();
    }

    /**
     * base64加密字符串
     *
     * @param input
     * @return BASE64字符串
     */
    public static String base64add(String input) {
        // Base64.DEFAULT wraps long output with line breaks, and the replace removes them so the
        // result is one line.
        return Base64.encodeToString(input.getBytes(), Base64.DEFAULT).replace("\n", "");
    }

    /**
     * 解密base64字符串
     *
     * @param output
     * @return 解密后
     */

    public static String base64jie(String output) {
        try {
            // Malformed input makes Base64.decode throw. That failure is swallowed, so callers get
            // "" rather than an exception.
            return new String(Base64.decode(output.getBytes(), Base64.DEFAULT));
        } catch (Exception e) {

        }

        return "";

    }

    /**
     * 旋转图片并压缩
     *
     * @param filePath
     * @return
     */
    public static byte[] Bitmap2Bytes(String filePath, Bitmap bitmap) {
        // The rotation comes from the file's stored orientation. A bitmap with degree 0 is used as
        // is; otherwise ImageUtils returns a rotated copy before compression.
        int degree = ImageUtils.readPictureDegree(filePath);
        // 把图片旋转为正的方向
        if (!filePath.contains("gif")) {
            bitmap = degree == 0 ? bitmap : ImageUtils.rotaingImageView(degree, bitmap);
        }
        return BitmapUtil.compressImage(bitmap);
    }


    /**
     * Reads the whole file into one array sized from its length. If opening fails the result is
     * null. If reading fails after the array exists, that array is returned as filled so far.
     */
    public static byte[] readFile(File file) {
        byte[] buffer = null;
        RandomAccessFile r = null;
        try {
            r = new RandomAccessFile(file, "r");
            buffer = new byte[(int) r.length()];
            r.readFully(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes on success and on failure alike. When the constructor
            // threw, r is still null, which closeQuietly accepts.
            closeQuietly(r);
        }

        return buffer;
    }

    /**
     * 关闭流
     *
     * @param closeable
     */
    public static void closeQuietly(Closeable closeable) {
        // A null argument is a no-op, and close errors are printed, not rethrown, so callers in
        // finally blocks cannot be interrupted.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取到drawable，并给其设置宽和高
     *
     * @param pictureID 图片资源文件ID
     * @param context   上下文
     * @return Drawable
     */
    public static Drawable getTextImage(Context context, int pictureID) {
        Drawable drawable = context.getResources().getDrawable(pictureID);
        // A drawable has empty bounds until they are set. Sizing it to its minimum width and
        // height lets calls such as TextView.setCompoundDrawables, which use existing bounds, draw
        // it.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * 根据文字转换城市code
     *
     * @return 城市code
     */
    public static int getCityCode(Activity activity, String text) {
        if (TextUtils.isEmpty(text)) {
            // Empty text returns the fixed default code 500100 without reading the asset.
            return 500100;
        }
        // The asset is read and parsed again on every call; nothing is cached between lookups.
        Gson gson = new Gson();
        List<CityBean> list = gson.fromJson(PublicUtils.getCityData(activity), new TypeToken<List<CityBean>>() {
        }.getType());
        if (list != null) {

            // The search is depth-first: each top-level entry, then its children, then their
            // children, before moving on. The first entry whose text contains the query wins, so a
            // short query can match an earlier, broader entry.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getText().contains(text)) {
                    return list.get(i).getValue();
                }
                if (list.get(i).getChildren() != null) {
                    for (int j = 0; j < list.get(i).getChildren().size(); j++) {
                        if (list.get(i).getChildren().get(j).getText().contains(text)) {
                            return list.get(i).getChildren().get(j).getValue();
                        }
                        if (list.get(i).getChildren().get(j).getChildren() != null) {
                            for (int k = 0; k < list.get(i).getChildren().get(j).getChildren().size(); k++) {

                                if (list.get(i).getChildren().get(j).getChildren().get(k).getText().contains(text)) {
                                    return list.get(i).getChildren().get(j).getChildren().get(k).getValue();
                                }


                            }
                        }


                    }

                }

            }
        }

        // 0 means no entry matched, or the asset could not be read and parsed to a null list.
        return 0;
    }

    /**
     * 根据文字转换市 再循环区县如果有重合则取区县
     *
     * @return 城市code
     */
    public static int getCityCode(Activity activity, String text, String text1) {
        // Two-part lookup: text picks a top-level entry, and text1 picks a second- or third-level
        // entry under it. Matching works in either direction, so query "AB" matches both an entry
        // "A" and an entry "ABC".
        Gson gson = new Gson();
        List<CityBean> list = gson.fromJson(PublicUtils.getCityData(activity), new TypeToken<List<CityBean>>() {
        }.getType());
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (text.contains(list.get(i).getText()) || list.get(i).getText().contains(text)) {
                    // A matching top-level entry with no children returns its own value, and text1
                    // is ignored.
                    if (list.get(i).getChildren() == null || list.get(i).getChildren().size() == 0) {
                        return list.get(i).getValue();
                    }
                    // A child matching text1 returns before its own children are checked. If
                    // nothing under one matching top-level entry fits, the outer loop tries later
                    // top-level entries that also match text, and only then returns 0.
                    for (int j = 0; j < list.get(i).getChildren().size(); j++) {
                        if (text1.contains(list.get(i).getChildren().get(j).getText()) || list.get(i).getChildren().get(j).getText().contains(text1)) {
                            return list.get(i).getChildren().get(j).getValue();
                        }
                        if (list.get(i).getChildren().get(j).getChildren() != null
                                && list.get(i).getChildren().get(j).getChildren().size() != 0) {
                            for (int k = 0; k < list.get(i).getChildren().get(j).getChildren().size(); k++) {
                                if (text1.contains(list.get(i).getChildren().get(j).getChildren().get(k).getText()) || list.get(i).getChildren().get(j).getChildren().get(k).getText().contains(text1)) {
                                    return list.get(i).getChildren().get(j).getChildren().get(k).getValue();
                                }
                            }

                        }


                    }
                }
            }
        }

        return 0;
    }

    /**
     * 根据code转换市
     *
     * @param activity
     * @param code
     * @return 城市名称
     */
    public static String getCityName(Activity activity, int code) {
        String name = "";
        // Code 0 stands for the whole country and short-circuits without parsing.
        if (code == 0) {
            return "全国";
        }
        Gson gson = new Gson();
        List<CityBean> list = gson.fromJson(PublicUtils.getCityData(activity), new TypeToken<List<CityBean>>() {
        }.getType());
        if (list != null) {

            for (int i = 0; i < list.size(); i++) {
                // The returned name spells out the path to the match: a first-level match gives
                // its own text, a second level gives "Top Child", and a third level gives "Top Mid
                // Leaf", all joined by spaces.
                if (list.get(i).getValue() == code) {
                    return list.get(i).getText();
                }
                if (list.get(i).getChildren() != null) {
                    for (int j = 0; j < list.get(i).getChildren().size(); j++) {
                        if (list.get(i).getChildren().get(j).getValue() == code) {
                            String n = list.get(i).getChildren().get(j).getText();
                            return list.get(i).getText() + " " + n;
                        }
                        if (list.get(i).getChildren().get(j).getChildren() != null) {
                            for (int k = 0; k < list.get(i).getChildren().get(j).getChildren().size(); k++) {

                                if (list.get(i).getChildren().get(j).getChildren().get(k).getValue() == code) {
                                    String n = list.get(i).getChildren().get(j).getChildren().get(k).getText();
                                    return list.get(i).getText() + " " + list.get(i).getChildren().get(j).getText() + " " + n;
                                }


                            }
                        }


                    }

                }

            }
        }
        // An unmatched code, or an unreadable asset, gives "".
        return name;
    }

    /**
     * 通过code返回市
     *
     * @param code
     * @return 城市名称
     */
    public static String getCityName(int code) {
        // This overload reads the asset through the application instance and returns only the
        // matched entry's own text, not the path. Unmatched codes give "全国" here instead of "".
        if (code == 0) {
            return "全国";
        }
        Gson gson = new Gson();
        List<CityBean> list = gson.fromJson(PublicUtils.getCityData(MyApplication.getInstance()), new TypeToken<List<CityBean>>() {
        }.getType());
        if (list != null) {

            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getValue() == code) {
                    return list.get(i).getText();
                }
                if (list.get(i).getChildren() != null) {
                    for (int j = 0; j < list.get(i).getChildren().size(); j++) {
                        if (list.get(i).getChildren().get(j).getValue() == code) {
                            return list.get(i).getChildren().get(j).getText();
                        }
                        if (list.get(i).getChildren().get(j).getChildren() != null) {
                            for (int k = 0; k < list.get(i).getChildren().get(j).getChildren().size(); k++) {

                                if (list.get(i).getChildren().get(j).getChildren().get(k).getValue() == code) {
                                    return list.get(i).getChildren().get(j).getChildren().get(k).getText();
                                }


                            }
                        }


                    }

                }

            }
        }
        return "全国";
    }


    /**
     * 获取城市json数据
     *
     * @return
     */
    public static String getCityData(Context context) {
        // On a missing asset or a read error the result is null; Gson then yields a null list,
        // which each lookup treats as no match.
        try {

            //读取assets中的json文件
            InputStream stream = context.getAssets().open("city.json");
            String strJson = convertStreamToString(stream);
            if (strJson != null) {

                return strJson;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取min.json数据
     *
     * @return
     */
    public static String getminData(Context context) {
        // Same reading path as getCityData but for the min.json asset; null on any failure.
        try {

            //读取assets中的json文件
            InputStream stream = context.getAssets().open("min.json");
            String strJson = convertStreamToString(stream);
            if (strJson != null) {

                return strJson;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    private static String convertStreamToString(InputStream is) {
        Scanner s;
        String string = null;
        try {
            // With "\\A" (start of input) as delimiter, the first token is the whole stream. An
            // empty stream leaves hasNext false, so the result is null. Scanner keeps read errors
            // internally, so the catch mainly covers close.
            s = new Scanner(is, "UTF-8").useDelimiter("\\A");
            if (s.hasNext()) {
                string = s.next();
            }
            // The stream is closed here, so callers of getCityData and getminData need not close
            // it.
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return string;
    }

    /**
     * 高亮显示文本中匹配关键词的部分
     *
     * @param text
     */
    public static SpannableString matcherSearchText(Activity context, String text, String key) {
        if (TextUtils.isEmpty(text)) {
            return new SpannableString("");
        }
        SpannableString spannableString = new SpannableString(text);
        //定义表达式
        Pattern pattern = Pattern.compile(Pattern.quote(key));
        Matcher matcher = pattern.matcher(spannableString);

        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            //设置搜索关键词高亮
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_theme)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }


    /**
     * @return Glide 圆角处理
     */
    public static RequestOptions ImageCircle(int corners) {
        // RoundedCorners takes the radius in pixels; pass the result to Glide's apply on a request
        // such as the one getrawimage returns.
        return RequestOptions.bitmapTransform(new RoundedCorners(corners));
    }

    /**
     * 处理市区县
     *
     * @param address
     */
    public static String subcity(String address) {
        if (TextUtils.isEmpty(address)) {
            return "";
        }
        // The markers are tried in a fixed order, not by position, and the matched marker is kept.
        // So "A州B区C" becomes "A州B区", because "区" is checked before "州". Text with none of the
        // markers is returned whole.
        if (address.contains("区")) {
            return address.substring(0, address.indexOf("区")) + "区";
        } else if (address.contains("县")) {
            return address.substring(0, address.indexOf("县")) + "县";
        } else if (address.contains("州")) {
            return address.substring(0, address.indexOf("州")) + "州";
        } else {
            return address;
        }
    }

    /**
     * 关闭键盘
     */
    public static void closeKeybord(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {

            // The decor view's window token hides the keyboard whichever view holds focus; flag 0
            // requests no special hide behavior.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);

        }
    }


    /**
     * 复制到剪切板
     *
     * @param content
     */
    public static void copyText(Context mContext, String content) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // This uses the older text-only clipboard call, and the toast appears on every call
        // whatever the content.
        cm.setText(content);
        ToastUtil.show("已复制到剪切板，快去粘贴吧");
    }

    /**
     * 判断是否安装了指定包名的应用
     *
     * @param context
     * @return
     */
    public static boolean isAvilible(Context context, String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        // 用于存储所有已安装程序的包名
        List<String> pName = new ArrayList<String>();
        // 从pinfo中将包名字逐一取出，压入pName list中
        for (int i = 0; i < pinfo.size(); i++) {
            // Every installed package name is gathered first, then searched once; the result is
            // true only for an exact name match.
            pName.add(pinfo.get(i).packageName);
        }
        // 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
        return pName.contains(packageName);
    }

    /**
     * 统计在进入的界面调用
     *
     * @param mContext
     * @param pageName
     */
    public static void setonResume(Context mContext, String pageName) {
        // Pair this with setonPause, using the same pageName, from the page's onPause so each
        // analytics page start has a matching end.
        MobclickAgent.onResume(mContext);
        MobclickAgent.onPageStart(pageName);
    }

    /**
     * 统计在退出的界面调用
     *
     * @param mContext
     * @param pageName
     */
    public static void setonPause(Context mContext, String pageName) {
        MobclickAgent.onPause(mContext);
        MobclickAgent.onPageEnd(pageName);
    }

    /**
     * @return Glide 加载图片
     */
    public static RequestBuilder<Drawable> getrawimage(Context mContext, String url) {
        // The path goes through getGlideImage, so relative paths get the image base. The builder
        // comes back without a target, so the caller adds options such as ImageCircle and calls
        // into().
        return Glide
                .with(mContext)
                .load(PublicUtils.getGlideImage(url));

    }

    /**
     * 初始化百度定位
     *
     * @param mContext
     * @return LocationClient
     */
    public static LocationClient getLocationClient(Context mContext) {
        // The client is configured but not started here; the caller registers its listener and
        // starts it.
        LocationClient mLocationClient = new LocationClient(mContext);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll"); //设置返回的定位结果坐标系
        int span = 1000;
        // With a scan span of 1000 ms the client keeps issuing location requests once a second
        // after start, rather than just one.
        option.setScanSpan(span);//设置发起定位请求的间隔，单位ms
        option.setIsNeedAddress(true);//需要地址信息
        option.setIsNeedLocationDescribe(true);//需要地址描述
        option.setLocationNotify(true);//GPS有效时输出GPS结果
        option.setIgnoreKillProcess(true);//stop的时候不杀死定位进程
        option.setIsNeedLocationDescribe(true);//需要位置描述信息
        option.setIsNeedLocationPoiList(true);//需要POI结果，可以在BDLocation.getPoiList得到
        option.SetIgnoreCacheException(false);//设置是否收集CRASH信息
        option.setOpenGps(true);//开启Gps定位
        option.setOpenAutoNotifyMode(); //自动模式，即判断条件满足时（场景和速度），仍然以设置的定位模式发起定位。
        option.setOpenAutoNotifyMode(3000, 1, 1);
        mLocationClient.setLocOption(option);
        return mLocationClient;
    }

    /**
     * 获取选中的星期数
     *
     * @return
     */
    public static int getdays(List<String> days) {

        // Size alone decides the all-days case: seven entries give 127, which is 1+2+4+...+64,
        // without checking the names.
        if (days.size() == 7) {
            return 127;//星期全部选中
        }
        // Sunday is bit 0 (1), Monday bit 1 (2), and so on up to Saturday bit 6 (64). ["周一", "周三"]
        // gives 2+8 = 10. Unknown names add nothing, and a repeated name counts once because
        // contains is used.
        int day = 0;
        if (days.contains("周日")) {
            day += 1;
        }
        if (days.contains("周六")) {
            day += 64;
        }
        if (days.contains("周五")) {
            day += 32;
        }
        if (days.contains("周四")) {
            day += 16;
        }
        if (days.contains("周三")) {
            day += 8;
        }
        if (days.contains("周二")) {
            day += 4;
        }
        if (days.contains("周一")) {
            day += 2;
        }
        return day;
    }

    /**
     * 获取选中的星期
     *
     * @param day
     * @return
     */
    public static String getlistdays(int day) {
        // Reverses getdays, listing Monday first and Sunday last, joined by commas. 10 gives
        // "周一,周三", 65 gives "周六,周日", and 0 gives "". Bits above 0x40 are ignored.
        StringBuilder days = new StringBuilder();
        if ((day & 0x02) != 0) {
            if (TextUtils.isEmpty(days)) {
                days.append("周一");
            } else {
                days.append(",");
                days.append("周一");
            }
        }
        if ((day & 0x04) != 0) {
            if (TextUtils.isEmpty(days)) {
                days.append("周二");
            } else {
                days.append(",");
                days.append("周二");
            }
        }
        if ((day & 0x08) != 0) {
            if (TextUtils.isEmpty(days)) {
                days.append("周三");
            } else {
                days.append(",");
                days.append("周三");
            }
        }
        if ((day & 0x10) != 0) {
            if (TextUtils.isEmpty(days)) {
                days.append("周四");
            } else {
                days.append(",");
                days.append("周四");
            }
        }
        if ((day & 0x20) != 0) {
            if (TextUtils.isEmpty(days)) {
                days.append("周五");
            } else {
                days.append(",");
                days.append("周五");
            }
        }
        if ((day & 0x40) != 0) {
            if (TextUtils.isEmpty(days)) {
                days.append("周六");
            } else {
                days.append(",");
                days.append("周六");
            }
        }
        if ((day & 0x01) != 0) {
            if (TextUtils.isEmpty(days)) {
                days.append("周日");
            } else {
                days.append(",");
                days.append("周日");
            }
        }
        return days.toString();
    }

    /**
     * 调用百度地图
     *
     * @param lat
     * @param lon
     * @param tv
     */
    public static void setlocation(double lat, double lon, TextView tv) {
        //解析位置类
        BdMapUtils.reverseGeoParse(lat, lon, new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // On success the view shows the address trimmed by subcity, and it is hidden when
                // that trimmed text is empty. A null result or any error code hides the view.
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    tv.setVisibility(TextUtils.isEmpty(PublicUtils.subcity(result.getAddress())) ? View.GONE : View.VISIBLE);
                    tv.setText(PublicUtils.subcity(result.getAddress()));
                } else {
                    tv.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * 生成上传文件的请求体
     *
     * @return
     */
    public static RequestBody upFile(String file, String type) {
        RequestBody requestBody = null;
        // "image" decodes the file, corrects its orientation and compresses it through
        // Bitmap2Bytes into a body labelled image/jpg. "video" sends the raw file bytes. Any other
        // type falls through, so the method returns null.
        switch (type) {
            case "image":
                Bitmap bitmap = BitmapFactory.decodeFile(file);
                byte[] data = Bitmap2Bytes(file, bitmap);
                requestBody = RequestBody.create(MediaType.parse("image/jpg"), data);
                break;
            case "video":
                byte[] bytes = readFile(new File(file));
                // A file that cannot be read gives no body, so its upload fails instead of crashing.
                requestBody = bytes == null ? null : RequestBody.create(MediaType.parse("multipart/form-data"), bytes);
                break;
        }
        return requestBody;

    }

    /**
     * 生成上传文件的请求体
     *
     * @return
     */
    public static RequestBody upFile(File file) {
        // Sends any file's raw bytes regardless of type; a file that cannot be opened gives a null
        // body, as in the video branch above.
        byte[] bytes = readFile(file);
        return bytes == null ? null : RequestBody.create(MediaType.parse("multipart/form-data"), bytes);

    }

    /**
     * 按照价格或时间排序
     *
     * @return
     */
    public static List<DemandBean.AppliesBean> getdemandapply(List<DemandBean.AppliesBean> mList, int position) {

        // Sorts the given list in place and returns that same list. Positions 1 and any unlisted
        // value sort by time ascending, 2 by time descending, 3 by price high to low, and 4 by
        // price low to high.
        mList.sort(new Comparator<DemandBean.AppliesBean>() {
            private Date mDate, mDate1;

            @Override
            public int compare(DemandBean.AppliesBean o1, DemandBean.AppliesBean o2) {
                try {
                    // Each comparison turns the seconds value into milliseconds and formats it to
                    // a second-precision string. It then parses the string back, storing both
                    // dates in the comparator's fields for the switch below.
                    mDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(o1.getTime() * 1000L)));
                    mDate1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(o2.getTime() * 1000L)));
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
                switch (position) {
                    case 1:
                        return Long.compare(mDate.getTime(), mDate1.getTime());
                    case 2://按照时间倒序排序
                        return Long.compare(mDate1.getTime(), mDate.getTime());
                    case 3://按照价格从高到低排序
                        return o2.getPrice() - o1.getPrice();
                    case 4://按照价格从低到高排序
                        return o1.getPrice() - o2.getPrice();
                    default:
                        return Long.compare(mDate.getTime(), mDate1.getTime());
                }

            }
        });
        return mList;
    }

    /**
     * 释放剪切板
     */
    public static void clearClipboard() {

        // The clipboard comes from the application instance, so no screen context is needed.
        ClipboardManager mClipboardManager = (ClipboardManager) MyApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);

        if (mClipboardManager != null) {
            try {
                ClipData clip = mClipboardManager.getPrimaryClip();
                // The current clip is set again before setText(null) replaces it. Any exception
                // from the clipboard service is ignored, so the call never fails its caller.
                if (clip != null) mClipboardManager.setPrimaryClip(clip);
                mClipboardManager.setText(null);
            } catch (Exception e) {
            }
        }

    }

    /**
     * 获取公共类型地址
     *
     * @param type
     * @return
     */
    public static String getNewsUrl(String type, String url) {
        // A url containing "http" anywhere is returned as is. Otherwise the type picks a base, and
        // the type match is case-sensitive except for the two PDF spellings.
        if (url.contains("http")){

            return url;
        }else{
            if (type.equals("pdf")||type.equals("PDF")){
                return NEWS_PDF_URL + url;
            }else if (type.equals("doc")||type.equals("docx")||type.equals("xls")||type.equals("xlsx")){

                // Office files map to an HTML rendering: the text after the last dot is swapped
                // for ".html" under NEWS_URL. So "files/a.docx" becomes NEWS_URL followed by
                // "files/a.html".
                return NEWS_URL +url.substring(0,url.lastIndexOf("."))+".html";
            }else{
                // Every other type, including uppercase office extensions such as "DOCX", is
                // served from DOWNLOAD_URL with the path unchanged.
                return DOWNLOAD_URL+url;
            }
        }
    }

    /**
     * 时间排序
     *
     * @return
     */
    public static List<EMMessage> getEmmessage(List<EMMessage> mList) {

        // Sorts the message list in place, oldest first by getMsgTime() scaled by 1000, and
        // returns the same list.
        mList.sort(new Comparator<EMMessage>() {
            private Date mDate, mDate1;

            @Override
            public int compare(EMMessage o1, EMMessage o2) {
                try {
                    // Both dates are rebuilt through a fresh second-precision formatter on every
                    // comparison and kept in the comparator's fields until the comparison below.
                    mDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(o1.getMsgTime() * 1000)));
                    mDate1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(o2.getMsgTime() * 1000)));
                } catch (Exception ee) {
                    ee.printStackTrace();
                }

                return Long.compare(mDate.getTime(), mDate1.getTime());
            }
        });
        return mList;
    }
}
