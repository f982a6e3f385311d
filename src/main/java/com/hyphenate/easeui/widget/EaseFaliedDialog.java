/*
 * Shows a styled prompt dialog with a title, a message, an OK button and an optional Cancel
 * button, and reports which button was pressed to an optional callback. Constructors resolve the
 * title and message from string resources or take them as given, using the prompt string as the
 * default title. They also store the callback, a bundle and the cancel flag. onCreate binds these
 * to the layout. Either button dismisses the dialog, then passes true or false and the stored
 * bundle to the callback.
 */
package com.hyphenate.easeui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hyphenate.easeui.R;

/**
 * 提示框
 */
public class EaseFaliedDialog extends Dialog {

	private String msg;
	private String title;
	private AlertDialogUser user;
	private Bundle bundle;
	/**
	 * When false, the Cancel button keeps whatever visibility the layout gives it.
	 */
	private boolean showCancel = false;

	public EaseFaliedDialog(Context context, int msgId) {
		super(context, R.style.MyDialog);
		title = context.getResources().getString(R.string.prompt);
		msg = context.getResources().getString(msgId);
		// Touching outside cancels the dialog without going through onOk or onCancel, so the
		// callback gets no result in that case.
		setCanceledOnTouchOutside(true);
	}

	public EaseFaliedDialog(Context context, int titleId, int msgId) {
		super(context, R.style.MyDialog);
		title = context.getResources().getString(titleId);
		msg = context.getResources().getString(msgId);
		setCanceledOnTouchOutside(true);
	}

	/**
	 * Resource ids are resolved here, at construction; the bundle is handed back to the callback
	 * unchanged.
	 */
	public EaseFaliedDialog(Context context, int title, int msg, Bundle bundle, AlertDialogUser user, boolean isCancel) {
		super(context, R.style.MyDialog);
		this.title = context.getResources().getString(title);
		this.msg = context.getResources().getString(msg);
		this.user = user;
		this.bundle = bundle;
		this.showCancel = isCancel;
		setCanceledOnTouchOutside(true);
	}

	public EaseFaliedDialog(Context context, String msg) {
		super(context, R.style.MyDialog);
		title = context.getResources().getString(R.string.prompt);
		this.msg = msg;
		setCanceledOnTouchOutside(true);
	}

	public EaseFaliedDialog(Context context, String title, String msg) {
		super(context, R.style.MyDialog);
		this.title = title;
		this.msg = msg;
		setCanceledOnTouchOutside(true);
	}

	public EaseFaliedDialog(Context context, String title, String msg, Bundle bundle, AlertDialogUser user, boolean isCancel) {
		super(context, R.style.MyDialog);
		this.title = title;
		this.msg = msg;
		this.user = user;
		this.bundle = bundle;
		this.showCancel = isCancel;
		setCanceledOnTouchOutside(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ease_falied_dialog);
		Button btnCancel = findViewById(R.id.btn_cancel);
		Button btnOk = findViewById(R.id.btn_ok);
		TextView titleTv = findViewById(R.id.title);
		setTitle(title);
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.btn_ok) {
					onOk(v);
				} else if (v.getId() == R.id.btn_cancel) {
					onCancel(v);
				}
			}
		};
		btnCancel.setOnClickListener(listener);
		btnOk.setOnClickListener(listener);

		// Title or message can be null only through the String constructors; a null leaves the
		// layout's text in place.
		if (title != null) {
			titleTv.setText(title);
		}
		if (showCancel) {
			btnCancel.setVisibility(View.VISIBLE);
		}
		if (msg != null) {
			((TextView) findViewById(R.id.alert_message)).setText(msg);
		}

	}

	/**
	 * Dismisses first, then reports true; with no callback set, this only closes the dialog.
	 */
	public void onOk(View view) {
		dismiss();
		if (user != null) {
			user.onResult(true, bundle);
		}
	}

	/**
	 * Same as onOk, but reports false.
	 */
	public void onCancel(View view) {
		dismiss();
		if (user != null) {
			user.onResult(false, bundle);
		}
	}

	/**
	 * The bundle passed in is the one given at construction, which may be null.
	 */
	public interface AlertDialogUser {
		void onResult(boolean confirmed, Bundle bundle);
	}

}
