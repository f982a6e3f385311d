/*
 * Shows the user-agreement and privacy consent text as a dialog, with the two bracketed titles
 * inside it turned into tappable links that open WebviewActivity with the key "user" or "private".
 * Each button reports the choice to the OnButtonClick given to the constructor by passing its
 * label text to onName. Only the agree button also dismisses the dialog, so after a refusal the
 * caller decides what happens next.
 */
package com.talbetix.xiaolingtong.tool.data.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.data.activity.WebviewActivity;
import com.talbetix.xiaolingtong.tool.utils.ActivityUtils;
import com.hyphenate.easeui.OnButtonClick;

public class AppPrivateDialog extends Dialog {
    /**
     * Optional: both button handlers check it for null, and without it only the agree button's
     * dismiss still takes effect.
     */
    private OnButtonClick mOnButtonClick;
    /**
     * Host activity, used to start the web page and to read the link colour.
     */
    private Activity mActivity;


    public AppPrivateDialog(Activity activity, OnButtonClick onButtonClick) {
        super(activity, R.style.MyDialog);
        mActivity = activity;
        mOnButtonClick = onButtonClick;
    }

    public static final String TAG = AppPrivateDialog.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_appprivate);
        TextView txt_content = findViewById(R.id.txt_content);
        // Span offsets below count characters of this text, including each \n. The first two lines
        // take 7 and 14, and 《用户协议》 starts 50 characters into the third line, at 71, so any
        // wording change before the titles shifts both spans.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("尊敬的用户：\n" +
                "衷心感谢您选用晓灵通产品！\n" +
                "我们非常尊重并保护您的个人信息、隐私。为了更好的保障您的权利，在您使用我们的产品前，请您务必审慎阅读《用户协议》和《隐私政策》内所有条款；\n" +
                "尤其是：我们对您的个人信息（包括但不限于设备MAC地址、IMEI/Android ID等信息）的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款；您点击“同意并继续”的行为代表您已阅读完毕并接受以上协议全部条款。\n" +
                "如您同意以上协议内容，请您点击“同意并继续”，开始使用我们的产品。");

        // Covers 71 to 77, the six characters of 《用户协议》 with its brackets; the end index is
        // exclusive.
        builder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                ActivityUtils.skipActivity(mActivity, WebviewActivity.class, 0, "user");
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {//添加字体颜色
                                // Calling super first keeps the default link styling, which is
                                // then overridden to blue with no underline.
                                super.updateDrawState(ds);
                                ds.setColor(mActivity.getResources().getColor(R.color.txtblue));
                                ds.setUnderlineText(false);//去掉自带下划线
                            }
                        },
                71, 77, 0);//中间索引的文字才可获取点击事件

        // Covers 78 to 84, 《隐私政策》, skipping the 和 at index 77.
        builder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                ActivityUtils.skipActivity(mActivity, WebviewActivity.class, 0, "private");
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {//添加字体颜色
                                super.updateDrawState(ds);
                                ds.setColor(mActivity.getResources().getColor(R.color.txtblue));
                                ds.setUnderlineText(false);//去掉自带下划线
                            }
                        },
                78, 84, 0);//中间索引的文字才可获取点击事件
        txt_content.setMovementMethod(LinkMovementMethod.getInstance());//使链接文字可点击
        txt_content.setText(builder, TextView.BufferType.SPANNABLE);

        findViewById(R.id.click_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the dialog showing; only the listener can respond to the refusal.
                if (mOnButtonClick != null) mOnButtonClick.onName("不同意");
            }
        });

        findViewById(R.id.click_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it still sees the dialog showing.
                if (mOnButtonClick != null) mOnButtonClick.onName("同意并继续");
                dismiss();
            }
        });
    }

}
