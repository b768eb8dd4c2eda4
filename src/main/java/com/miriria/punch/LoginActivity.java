/*
 * Logs an employee in: onCreate reads the device ID, wires focus listeners that clear and restore
 * the field hints, and sets up a login button that shows a loading dialog and runs Task once the
 * ID and both fields are present. Task posts the ID, employee number and password to the
 * EmployeeHandler service in the background, keeps the reply in sr and returns "login" or "ERROR".
 * On success onPostExecute writes the parsed profile plus the hashed password into the "TMMTC"
 * preferences, opens PunchActivity and finishes; otherwise myDialog shows a message and closes the
 * loading dialog.
 */
package com.miriria.punch;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.miriria.bean.PersonalInformationMode;
import com.miriria.netcore.Network;
import com.miriria.netcore.ServiceContent;
import com.miriria.netcore.ServiceResult;
import com.miriria.util.JsonUtils;
import com.miriria.util.SystemUtils;
import com.miriria.view.LoadingDialog;

import org.json.JSONException;

public class LoginActivity extends ActionBarActivity {
	
	private EditText et_name;
	private EditText et_pass;
	private TextView login_btn;
	private ServiceResult sr = new ServiceResult();
	private SharedPreferences.Editor edit;
	private SharedPreferences sp;
	private Dialog dialog;
	private Dialog dialog2;
	/**
	 * Set from the telephony service in onCreate; the login button refuses to proceed while it is
	 * null.
	 */
	private String imei = "";
	
	/**
	 * 显示提示信息对话框
	 */
	public void myDialog(String msg) {
		if (dialog2 == null) {
			dialog2 = new Dialog(this, R.style.dialog_style);
			dialog2.setCancelable(false);
		}
		View v = View.inflate(this, R.layout.dialog_alone, null);
		dialog2.setContentView(v);
		TextView textView = (TextView) v.findViewById(R.id.dialog_title);
		textView.setText(msg);
		Button btn = (Button) v.findViewById(R.id.dialog_button);
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog2.dismiss();
			}
		});
		if (!dialog2.isShowing()) {
			dialog2.show();
		}
		// myDialog is only called from onPostExecute, so closing the loading dialog here ends the
		// wait whenever a message replaces it; dialog must already exist, which onCreate ensures.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ActionBar actionBar = getSupportActionBar();
        actionBar.hide();
		sp = getSharedPreferences("TMMTC", Context.MODE_PRIVATE);
		// 加载刷新动画
		dialog = new LoadingDialog().createLoadingDialog(LoginActivity.this, getResources().getString(R.string.Sign_in_wait), false);
		TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		imei = tm.getDeviceId();
		et_name = (EditText) findViewById(R.id.username);
		et_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View view, boolean flag) {
				if (flag) {
					et_name.setHint("");
				} else {
					et_name.setHint("用户名");
				}
			}
		});
		et_pass = (EditText) findViewById(R.id.password);
		et_pass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View view, boolean flag) {
				if (flag) {
					et_pass.setHint("");
				} else {
					et_pass.setHint("密码");
				}
			}
		});
		login_btn = (TextView) findViewById(R.id.login_new);
		login_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (imei == null) {
					Toast.makeText(LoginActivity.this, getResources().getString(R.string.Device_number_can_not_login), Toast.LENGTH_LONG).show();
				} else {
					// An empty name or password is rejected locally with a toast, and no request
					// is sent.
					if (!et_name.getText().toString().equals("") && !et_pass.getText().toString().equals("")) {
						// Guarding show with isShowing means a repeated tap leaves the single
						// loading dialog in place.
						if (!dialog.isShowing()) {
							dialog.show();
						}
						new Task().execute("login");
					} else {
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.Password_or_account_empty), Toast.LENGTH_LONG).show();
					}
				}
			}
		});
	}
	
	public class Task extends AsyncTask<String, String, String> {
		
		@Override
		protected String doInBackground(String... params) {
			// params[0] is the command tag; it is returned unchanged on success so onPostExecute
			// knows which request finished.
			String exeParam = params[0];
			try {
				if (exeParam.equals("login")) {
					ServiceContent sc = new ServiceContent();
					sc.setClassname("EmployeeHandler");
					sc.setMethodname("EmployeeLogin");
					sc.addParameter("imei", imei);
					sc.addParameter("empnum", et_name.getText().toString());
					sc.addParameter("password", et_pass.getText().toString());
					sr = Network.postDataService(sc);
				}
			} catch (Exception e) {
				// An exception from the request becomes the "ERROR" tag, which onPostExecute maps
				// to the please_error message instead of reading sr.
				exeParam = "ERROR";
			}
			
			return exeParam;
		}
		
		@Override
		protected void onPostExecute(String param) {
			if (param.equals("login")) {
				if (sr.GetIsError()) {
					myDialog(sr.getMessage());
				} else {
					
					PersonalInformationMode loginModel = new PersonalInformationMode();
					// If parsing throws, the blank model created above is kept, so its getters
					// supply the values written to preferences.
					try {
						loginModel = JsonUtils.parseObject(sr.getData(), PersonalInformationMode.class);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					edit = sp.edit();
					edit.putString("empid", loginModel.getId());
					edit.putString("empnum", loginModel.getEmpnum());
					edit.putString("name", et_name.getText().toString());
					// Only the hashed form of the password is stored, while the employee number
					// text goes under "name" as typed.
					edit.putString("password", SystemUtils.hashPassword(et_pass.getText().toString()));
					edit.putString("myname", loginModel.getName());// 账户姓名
					edit.putString("head", loginModel.getHead());
					edit.putString("gender", loginModel.getGender());
					edit.putString("channel_id", loginModel.getChannelid());
					edit.putString("signintime", loginModel.getSignintime());// 签到时间
					edit.putString("signouttime", loginModel.getSignouttime());// 签退时间
					edit.putString("ontrack", loginModel.getOntrack());
					edit.putString("TAG", "YES");
					edit.putString("isboss", loginModel.getIsboss());
					edit.putString("post", loginModel.getPost());
					edit.putString("isaskleaveaudit", loginModel.getIsaskleaveaudit());
					edit.putString("isasktravelaudit", loginModel.getIsasktravelaudit());
					// commit writes synchronously, so the saved profile is in place before
					// PunchActivity starts and this screen finishes.
					edit.commit();
					Intent intent = new Intent(LoginActivity.this, PunchActivity.class);
					startActivity(intent);
					finish();
				}
			} else if (param.equals("ERROR")) {
				myDialog(getResources().getString(R.string.please_error));
			} else {
				myDialog(getResources().getString(R.string.no_thing));
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back sends the whole task to the background instead of finishing this activity, and
			// returning true marks the key as handled.
			moveTaskToBack(true);
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
