/*
 * A dialog with a title, one text field and OK/cancel buttons. The constructors set the initial
 * text, the OK label and either a maximum length or a hint. On OK the text is trimmed and checked;
 * accepted text goes to OnButtonClick.onName and then the dialog closes. Cancel hides the keyboard
 * and closes the dialog without calling the callback.
 */
package com.talbetix.xiaolingtong.tool.data.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.utils.PublicUtils;
import com.talbetix.xiaolingtong.tool.utils.ToastUtil;
import com.hyphenate.easeui.OnButtonClick;

public class EditTextDialog extends Dialog {
    private Activity mActivity;
    private String content;
    private String ok;
    /**
     * Maximum input length. The two constructors without a num argument use Integer.MAX_VALUE,
     * which in practice means no limit.
     */
    private int num;
    private OnButtonClick mOnButtonClick;
    private String title;
    private boolean iswrite = false;
    private String hint;

    public EditTextDialog(Activity mActivity, String title, String content, String ok, int num, OnButtonClick mOnButtonClick) {
        super(mActivity, R.style.MyDialog);
        this.mActivity = mActivity;
        this.content = content;
        this.ok = ok;
        this.title = title;
        this.num = num;
        this.hint = "";
        this.mOnButtonClick = mOnButtonClick;
    }

    /**
     * Sets no length limit and an empty hint.
     */
    public EditTextDialog(Activity mActivity, String title, String content, String ok, OnButtonClick mOnButtonClick) {
        super(mActivity, R.style.MyDialog);
        this.mActivity = mActivity;
        this.content = content;
        this.ok = ok;
        this.title = title;
        this.hint = "";
        this.num = Integer.MAX_VALUE;
        this.mOnButtonClick = mOnButtonClick;
    }

    /**
     * Same as the constructor above, but with a caller-supplied hint.
     */
    public EditTextDialog(Activity mActivity, String title, String content, String ok, String hint, OnButtonClick mOnButtonClick) {
        super(mActivity, R.style.MyDialog);
        this.mActivity = mActivity;
        this.content = content;
        this.ok = ok;
        this.num = Integer.MAX_VALUE;
        this.title = title;
        this.hint = hint;
        this.mOnButtonClick = mOnButtonClick;
    }
    public void setiswrite(boolean iswrite) {
        this.iswrite = iswrite;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remark_layout_pop);
        final EditText edcontent = findViewById(R.id.ed_content);
        TextView view_title = findViewById(R.id.txt_title);
        Button btn_cancel = findViewById(R.id.btn_cancel);
        Button btn_ok = findViewById(R.id.btn_ok);
        edcontent.setHint(hint);
        edcontent.setText(content);
        edcontent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(num)});
        view_title.setText(title);
        btn_ok.setText(ok);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before closing on cancel; the OK path does not hide it.
                PublicUtils.closeKeybord(mActivity);
                dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = edcontent.getText().toString().trim();
                // The title doubles as the toast shown for empty input. An empty value is accepted
                // only when the title is "请输入备注名".
                if (!title.equals("请输入备注名") && TextUtils.isEmpty(content)) {
                    ToastUtil.show(title);
                } else {
                    // With no callback, OK does nothing and the dialog stays open.
                    if (mOnButtonClick != null) {
                        mOnButtonClick.onName(content);
                        dismiss();
                    }
                }
            }
        });
    }
}
