/*
 * Shows the about screen: onCreate hides the action bar, wires the back button and starts a Task
 * that fetches the about content from the AboutHandler service. The Task's background step stores
 * the reply in the shared sr field and returns its command string, or "ERROR" if the call threw.
 * onPostExecute then either fills the product and legal text views from the parsed AboutModel, or
 * shows the reply's message or a generic error through myDialog, which reuses one non-cancelable
 * dialog.
 */
package com.miriria.punch;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.miriria.bean.AboutModel;
import com.miriria.netcore.Network;
import com.miriria.netcore.ServiceContent;
import com.miriria.netcore.ServiceResult;
import com.miriria.util.JsonUtils;

import org.json.JSONException;

public class AboutActivity extends ActionBarActivity {
	private TextView product_txt;
	private TextView legal_txt;
	private Dialog dialog;
	private AboutModel aboutModel;
	public ServiceResult sr = new ServiceResult();
	
	/**
	 * 显示提示信息对话框
	 */
	public void myDialog(String msg) {
		// The dialog is created once and reused; each call replaces its content with a fresh
		// layout, so a second message overwrites the first instead of stacking.
		if (dialog == null) {
			dialog = new Dialog(this, R.style.dialog_style);
			dialog.setCancelable(false);
		}
		View v = View.inflate(this, R.layout.dialog_alone, null);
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
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		ActionBar actionBar = getSupportActionBar();
        actionBar.hide();
		// 返回按钮设置
		ImageButton back = (ImageButton) findViewById(R.id.about_back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AboutActivity.this.finish();
			}
		});
		product_txt = (TextView) findViewById(R.id.product_txt);
		legal_txt = (TextView) findViewById(R.id.legal_txt);
		//获得相关信息
		new Task().execute("about");
	}
	
	
	
	class Task extends AsyncTask<String, String, String> {
		
		@Override
		protected String doInBackground(String... params) {
			String exeParam = params[0];
			try {
				if (exeParam.equals("about")) {
					ServiceContent sc = new ServiceContent();
					sc.setClassname("AboutHandler");
					sc.setMethodname("GetAbout");
					sr = Network.postDataService(sc);
				}
			} catch (Exception e) {
				// Any failure, including a network exception, is turned into the "ERROR" tag,
				// which onPostExecute maps to the please_error message.
				exeParam = "ERROR";
			}
			
			return exeParam;
		}
		
		@Override
		protected void onPostExecute(String result) {
			if (result.equals("about")) {
				if (sr.GetIsError()) {
					myDialog(sr.getMessage());
				} else {
					aboutModel = new AboutModel();
					// If parsing throws, the empty AboutModel created above is kept and its
					// getters supply the text.
					try {
						aboutModel = JsonUtils.parseObject(sr.getData(), AboutModel.class);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					product_txt.setText(aboutModel.getIntroduce());
					legal_txt.setText(aboutModel.getClause());
				}
			} else if (result.equals("ERROR")) {
				myDialog(getResources().getString(R.string.please_error));
			} else {
				myDialog(getResources().getString(R.string.no_thing));
			}
		}
	}
	
}
