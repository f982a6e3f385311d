/*
 * A two-button confirm dialog showing a message with caller-supplied button labels. Each button
 * passes a fixed string to OnButtonClick.onName and then closes the dialog. The callback always
 * receives "取消" or "确定", whatever labels are shown, so callers can tell the buttons apart by these
 * values. A null callback only closes the dialog.
 */
package com.talbetix.xiaolingtong.tool.data.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talbetix.xiaolingtong.tool.R;
import com.hyphenate.easeui.OnButtonClick;

public class HintDialog extends Dialog {
    /**
     * The constructor's cancel argument fills can and its gotitle argument fills ok.
     */
    private String msg,ok,can;
    private OnButtonClick mOnButtonClick;
    public HintDialog(Context context, String msg, String cancel,String gotitle,OnButtonClick mOnButtonClick) {
        super(context, R.style.MyDialog);
        this.msg=msg;
        this.can=cancel;
        this.ok=gotitle;
        this.mOnButtonClick=mOnButtonClick;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_layout_pop);
        TextView alert_message =  findViewById(R.id.alert_message);
        Button btn_cancel=findViewById(R.id.btn_cancel);
        Button btn_ok=findViewById(R.id.btn_ok);
        alert_message.setText(msg);
        btn_cancel.setText(can);
        btn_ok.setText(ok);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnButtonClick!=null){
                    mOnButtonClick.onName("取消");
                }
                dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnButtonClick!=null){
                    mOnButtonClick.onName("确定");
                }
                dismiss();
            }
        });
    }
}
