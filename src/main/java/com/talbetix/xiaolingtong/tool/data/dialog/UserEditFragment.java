/*
 * A full-screen dialog for editing one line of text: the title, hint and starting text go in as
 * fragment arguments, and the trimmed result goes back through OnSaveClickListener. showDialogs
 * builds the fragment, puts the three strings in a Bundle, attaches the listener and shows it with
 * a fade transition. initArgument copies the strings into fields, and initView must run after it
 * so it can put them into the views. initListener then routes both buttons to onClick. The
 * listener lives only in a field, not in the arguments, so a fragment the framework re-creates has
 * no listener and commit then only dismisses.
 */
package com.talbetix.xiaolingtong.tool.data.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.talbetix.xiaolingtong.tool.R;
import com.talbetix.xiaolingtong.tool.section.base.BaseActivity;
import com.talbetix.xiaolingtong.tool.section.base.BaseDialogFragment;
import com.hyphenate.easeui.utils.StatusBarCompat;

public class UserEditFragment extends BaseDialogFragment implements View.OnClickListener {
    private TextView clickCancel;
    private TextView clickCommit;
    private TextView name;
    private EditText etContent;
    private OnSaveClickListener listener;
    private String content;
    private String title;
    private String hint;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the dialog's own title bar, so the layout's title TextView is the
        // only heading.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
        StatusBarCompat.setLightStatusBar(mContext, true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, when the dialog and its window exist, so the full-size
        // parameters apply to the shown dialog.
        setDialogFullParams();
    }

    /**
     * 获取布局ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_edit;
    }


    /**
     * 获取Fragment参数
     */
    @Override
    public void initArgument() {
        super.initArgument();
        final Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing keys leave the field null, and the matching view in initView then shows no
            // text.
            title = getArguments().getString("title");
            hint = getArguments().getString("hint");
            content = getArguments().getString("content");
        }
    }

    /**
     * 初始化View
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        clickCancel = (TextView) findViewById(R.id.click_cancel);
        name = (TextView) findViewById(R.id.title);
        clickCommit = (TextView) findViewById(R.id.click_commit);
        etContent = (EditText) findViewById(R.id.et_content);
        // Uses the fields set in initArgument; if initView ran first, all three views would get
        // null.
        name.setText(title);
        etContent.setHint(hint);
        etContent.setText(content);
    }

    /**
     * 初始化监听器
     */
    @Override
    public void initListener() {
        super.initListener();
        clickCancel.setOnClickListener(this);
        clickCommit.setOnClickListener(this);
    }

    // 监听器
    public void setOnSaveClickListener(OnSaveClickListener listener) {
        this.listener = listener;
    }

    // 实现监听
    @Override
    public void onClick(View view) {
        String contentx;
        switch (view.getId()) {
            case R.id.click_cancel:
                // Cancel closes the dialog without calling the listener, so the caller never
                // learns that an edit was dropped.
                dismiss();
                break;
            case R.id.click_commit:
                // Trimmed, so input made only of spaces reaches the listener as an empty string;
                // the listener has to reject that itself.
                contentx = etContent.getText().toString().trim();
                if (null != listener) {
                    listener.onSaveClick(view, contentx);
                }
                // The dialog closes whether or not a listener is set, and only after the listener
                // has run.
                dismiss();
                break;
            default:
                break;
        }

    }

    // 监听接口
    public interface OnSaveClickListener {
        void onSaveClick(View view, String content);
    }

    /**
     * Only delegates to showDialogs, so both entry points behave the same.
     */
    public static void showDialog(BaseActivity activity, String title, String content, String hint, OnSaveClickListener listener) {
        showDialogs(activity, title, content, hint, listener);
    }

    public static void showDialogs(BaseActivity activity, String title, String content, String hint, OnSaveClickListener listener) {
        UserEditFragment editFragment = new UserEditFragment();
        editFragment.setOnSaveClickListener(listener);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("hint", hint);
        editFragment.setArguments(bundle);
        FragmentTransaction beginTransaction = activity.getSupportFragmentManager().beginTransaction();
        beginTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // The tag is null, so this dialog cannot be found again by tag, and calling this twice
        // stacks two dialogs.
        editFragment.show(beginTransaction, null);
    }

}
