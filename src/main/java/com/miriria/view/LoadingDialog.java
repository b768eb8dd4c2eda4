/*
 * Builds, but does not show, a Dialog in dialog_style that displays the given text under
 * R.id.loading_text; callers show and dismiss it.
 */
package com.miriria.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.miriria.punch.R;

public class LoadingDialog {
	
	/**
	 * 带进度圈和提示文字的等待对话框
	 */
	public Dialog createLoadingDialog(Context context, String msg, boolean cancelable) {
		View v = View.inflate(context, R.layout.loading_dialog, null);
		TextView text = (TextView) v.findViewById(R.id.loading_text);
		text.setText(msg);
		Dialog dialog = new Dialog(context, R.style.dialog_style);
		// False keeps the back key from dismissing the dialog.
		dialog.setCancelable(cancelable);
		dialog.setContentView(v);
		return dialog;
	}
}
