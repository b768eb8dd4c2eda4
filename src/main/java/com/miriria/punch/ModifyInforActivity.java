/*
 * Lets a logged-in employee change the password: the confirm button checks that all three fields
 * are filled and that the two new entries match, then shows the loading dialog and runs Task. Task
 * sends the stored empid with the old and new passwords to the EmployeeHandler service and returns
 * "Personalpwd" or "ERROR". onPostExecute saves the hashed new password to the "TMMTC" preferences
 * on success and, in every case, shows a message through myDialog, which also closes the loading
 * dialog.
 */
package com.miriria.punch;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.miriria.netcore.Network;
import com.miriria.netcore.ServiceContent;
import com.miriria.netcore.ServiceResult;
import com.miriria.util.SystemUtils;
import com.miriria.view.LoadingDialog;

public class ModifyInforActivity extends ActionBarActivity implements View.OnClickListener {
	
	private EditText modify_password1;
	private EditText modify_password2;
	private EditText modify_password_old;
	private Button confirm;
	private ServiceResult sr = new ServiceResult();
	private SharedPreferences sp;
	/**
	 * Here dialog2 is the loading indicator and dialog the message box, the reverse of
	 * LoginActivity's naming.
	 */
	private Dialog dialog2;
	private Dialog dialog;

	
	/**
	 * 显示提示信息对话框
	 */
	public void myDialog(String msg) {
		if (dialog == null) {
			dialog = new Dialog(this, R.style.dialog_style);
			dialog.setCancelable(false);
		}
		View v = LayoutInflater.from(this).inflate(R.layout.dialog_alone, null);
		dialog.setContentView(v);
		TextView textView = (TextView) v.findViewById(R.id.dialog_title);
		textView.setText(msg);
		Button btn = (Button) v.findViewById(R.id.dialog_button);
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		if (!dialog.isShowing()) {
			dialog.show();
		}
		// Showing a result message always ends the wait; dialog2 is created in onCreate, so it
		// exists before any click can reach here.
		if (dialog2.isShowing()) {
			dialog2.dismiss();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_information);
		ActionBar actionBar = getSupportActionBar();
        actionBar.hide();
		sp = getSharedPreferences("TMMTC", Context.MODE_PRIVATE);
		ImageButton left = (ImageButton) findViewById(R.id.modify_left);
		left.setOnClickListener(this);
		modify_password_old = (EditText) findViewById(R.id.modify_password_old);
		modify_password1 = (EditText) findViewById(R.id.modify_password1);
		modify_password2 = (EditText) findViewById(R.id.modify_password2);
		dialog2 = new LoadingDialog().createLoadingDialog(ModifyInforActivity.this, getResources().getString(R.string.Being_revised), true);
		confirm = (Button) findViewById(R.id.change_confirm_btn);
		confirm.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.modify_left:
			finish();
			break;
		// 确定
		case R.id.change_confirm_btn:
			String old = modify_password_old.getText().toString();
			String new1 = modify_password1.getText().toString();
			String new2 = modify_password2.getText().toString();
			// Example: an old password "a" with new entries "b" and "c" passes the empty check but
			// fails the equality check and shows the mismatch message; the old password is never
			// compared locally, only sent to the server.
			if (old.length() == 0 || new1.length() == 0 || new2.length() == 0) {
				myDialog(getResources().getString(R.string.passwords_no_empty));
			} else if (new1.equals(new2)) {
				dialog2.show();
				new Task().execute("Personalpwd");
			} else {
				myDialog(getResources().getString(R.string.Two_passwords_no_match));
			}
			break;
		}
	}
	
	class Task extends AsyncTask<String, String, String> {
		
		@Override
		protected String doInBackground(String... params) {
			String exeParam = params[0];
			try {
				if (exeParam.equals("Personalpwd")) {
					ServiceContent sc = new ServiceContent();
					sc.reset();
					sc.setClassname("EmployeeHandler");
					sc.setMethodname("ModifyPasswold");
					// The employee ID comes from the preferences written at login; if it is
					// absent, an empty string is sent.
					sc.addParameter("empid", sp.getString("empid", ""));
					sc.addParameter("oldpwd", modify_password_old.getText().toString());
					sc.addParameter("newpwd", modify_password1.getText().toString());
					sr = Network.postDataService(sc);
				}
			} catch (Exception e) {
				// A thrown exception skips the sr result and maps to the please_error message.
				exeParam = "ERROR";
			}
			
			return exeParam;
		}
		
		@Override
		protected void onPostExecute(String result) {
			if (result.equals("Personalpwd")) {
				if (sr.GetIsError()) {
					myDialog(sr.getMessage());
				} else {
					SharedPreferences.Editor edit = sp.edit();
					// Replaces the hash stored at login with the hash of the new password, then
					// shows the server's message as confirmation.
					edit.putString("password", SystemUtils.hashPassword(modify_password1.getText().toString()));
					edit.commit();
					myDialog(sr.getMessage());
				}
			} else if (result.equals("ERROR")) {
				myDialog(getResources().getString(R.string.please_error));
			} else {
				myDialog(getResources().getString(R.string.no_thing));
			}
		}
	}
	
}
