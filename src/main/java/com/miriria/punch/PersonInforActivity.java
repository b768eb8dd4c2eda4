/*
 * Shows the signed-in employee's profile: onCreate reads the stored employee id and starts Task,
 * which posts a GetEmployeeInfo request to EmployeeHandler off the UI thread and stores the reply
 * in the shared field sr. onPostExecute then parses the reply, fills the name, a six-entry list
 * shown through ListAdapter, and the head picture. Failures and error replies are reported through
 * myDialog. Only the sixth row, the password row, reacts to taps and opens ModifyInforActivity.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.miriria.bean.PersonalInformationMode;
import com.miriria.netcore.ImageURL;
import com.miriria.netcore.Network;
import com.miriria.netcore.ServiceContent;
import com.miriria.netcore.ServiceResult;
import com.miriria.util.JsonUtils;

import java.util.ArrayList;

import org.json.JSONException;

public class PersonInforActivity extends ActionBarActivity{
	private ImageView person_detail_pic; // 图片
	private TextView name;
	private ListView listView; // 列表
	private ArrayList<String> list; // 数据列表
	/**
	 * Starts as an empty result so it is never null. Task replaces it on the background thread and
	 * reads it in onPostExecute.
	 */
	private ServiceResult sr = new ServiceResult();
	private PersonalInformationMode informationMode;

	private SharedPreferences sp;
	private String empid = "";
	private Dialog dialog;
	/**
	 * One Dialog instance is created lazily and reused; each call inflates fresh content, so a
	 * second message replaces the first rather than stacking.
	 */
	public void myDialog(String msg) {
		if (dialog == null) {
			dialog = new Dialog(this, R.style.dialog_style);
			// Not cancelable, so only the dialog's own button closes it.
			dialog.setCancelable(false);
		}
		// 以下两行关键代码，让布局设置给Dialog
		View v = View.inflate(this, R.layout.dialog_alone, null);
		dialog.setContentView(v);
		TextView textView = (TextView) v.findViewById(R.id.dialog_title);
		Button btn = (Button) v.findViewById(R.id.dialog_button);
		textView.setText(msg);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// Guards against calling show twice when a message arrives while the dialog is already
		// open.
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_infor);
		ActionBar actionBar = getSupportActionBar();
		actionBar.hide();
		sp = getSharedPreferences("TMMTC", MODE_PRIVATE);
		ImageButton back = (ImageButton) this.findViewById(R.id.person_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PersonInforActivity.this.finish();
			}
		});
		// Must be read before Task starts, because doInBackground sends this field; an empty
		// string is sent if nothing was saved.
		empid = sp.getString("empid", "");
		person_detail_pic = (ImageView) this.findViewById(R.id.head);
		name = (TextView) this.findViewById(R.id.person_name);
		name.setText("");
		list = new ArrayList<String>();
		listView = (ListView) this.findViewById(R.id.person_list);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adpter, View v, int position,
					long l) {
				// Index 5 is the password row; ListAdapter.isEnabled makes it the only tappable
				// row.
				switch (position) {
				case 5:// 修改密码
					Intent intent = new Intent(PersonInforActivity.this,
							ModifyInforActivity.class);
					PersonInforActivity.this.startActivity(intent);
					break;
				}
			}
		});

		// The argument selects the branch in doInBackground; any other value skips the request and
		// ends in the no_thing dialog.
		new Task().execute("PersonalInformationActivity");
	}

	/**
	 * Maps fixed positions to fields, so the list must be filled in the same order onPostExecute
	 * uses: mobile, email, landline, department, post, password.
	 */
	class ListAdapter extends BaseAdapter {
		private Context context;// 运行上下文
		private ArrayList<String> list; // 信息集合

		public ListAdapter(Context context, ArrayList<String> list) {
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View v, ViewGroup group) {
			ImageView img;
			TextView text;
			TextView textValue;
			TextView modif;
			if (v == null) {
				v = LayoutInflater.from(context).inflate(
						R.layout.person_info_item, null);
			}
			// 初始化Item布局中的组件img: 个人信息的图标 person_item_img
			// text: 每一项个人信息 person_item_name
			img = (ImageView) v.findViewById(R.id.person_item_img);
			text = (TextView) v.findViewById(R.id.person_item_name);
			textValue = (TextView) v.findViewById(R.id.person_item_value);
			// Recycled rows may still hold text from another position, so the value and the modify
			// label are cleared before each bind.
			textValue.setText("");
			modif = (TextView) v.findViewById(R.id.modif);
			modif.setText("");

			// 加载数据(设置每一项Item中的内容)
			switch (position) {
			case 0: // 手机号码
				img.setBackgroundResource(R.drawable.person_photo);
				text.setText(R.string.mobile);
				textValue.setText(list.get(position));
				break;
			case 1: // 邮箱
				img.setBackgroundResource(R.drawable.person_email);
				text.setText(R.string.mail);
				textValue.setText(list.get(position));
				break;
			case 2: // 固定电话
				img.setBackgroundResource(R.drawable.person_tel);
				text.setText(R.string.landline);
				textValue.setText(list.get(position));
				break;
			case 3: // 部门
				img.setBackgroundResource(R.drawable.person_partment);
				text.setText(R.string.department);
				textValue.setText(list.get(position));
				break;
			case 4: // 岗位
				img.setBackgroundResource(R.drawable.person_partment);
				text.setText(R.string.post);
				textValue.setText(list.get(position));
				break;
			case 5: // 密码
				img.setBackgroundResource(R.drawable.person_password);
				text.setText("\u5bc6\u7801\uff1a");
				textValue.setText(list.get(position));
				modif.setText("\u4fee\u6539");
				break;
			}
			return v;
		}

		@Override
		public boolean isEnabled(int position) {
			// Positions 0 to 4 return false, so only position 5 and later can be clicked.
			if (position > 4) { // 设置可选Item项的最小位置(0,1,2,3.4均为不可选的Item项)
				return true; // 设置其他Item项可选
			}
			return false; // 设置指定的Item项不可选
		}

	}

	class Task extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			// Returned unchanged on success, so onPostExecute can tell which request ran.
			String exeParam = params[0];
			try {
				if (exeParam.equals("PersonalInformationActivity")) {
					ServiceContent sc = new ServiceContent();
					sc.setClassname("EmployeeHandler");
					sc.setMethodname("GetEmployeeInfo");
					sc.addParameter("empid", empid);
					sr = Network.postDataService(sc);
				}
			} catch (Exception e) {
				// Any failure, including network errors, is reported as "ERROR" instead of
				// crashing the task.
				exeParam = "ERROR";
			}
			return exeParam;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result.equals("PersonalInformationActivity")) {
				// A server-side error arrives as a normal result with its flag set, and its own
				// message is shown.
				if (sr.GetIsError()) {
					myDialog(sr.getMessage());
				} else {
					informationMode = new PersonalInformationMode();
					// If parsing throws, the empty instance created just above is kept.
					try {
						informationMode = JsonUtils.parseObject(sr.getData(),
								PersonalInformationMode.class);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					name.setText(informationMode.getName());
					// Each successful load appends six entries in the order ListAdapter's switch
					// expects, with a fixed masked value for the password row.
					list.add(informationMode.getMobile());
					list.add(informationMode.getEmail());
					list.add(informationMode.getTel());
					list.add(informationMode.getDepname());
					list.add(informationMode.getPostname());
					list.add("\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf");// 密码
					listView.setAdapter(new ListAdapter(
							PersonInforActivity.this, list));
					//加载头像
					if (informationMode.getHead().equals("")) {
						// 默认头像显示
						if (informationMode.getGender().equals("1")) { // 男
							person_detail_pic
									.setImageResource(R.drawable.nan_04);
						} else { // 女
							person_detail_pic
									.setImageResource(R.drawable.nv_04);
						}
					} else {
						ImageURL image = new ImageURL();
						image.loadImage(informationMode.getHead(),
								person_detail_pic);
					}
					// Once the list is set, the page is moved back to the top.
					ScrollView sv = (ScrollView) findViewById(R.id.scrollView1);
					sv.smoothScrollTo(0, 0);// 滚动到顶
				}
			} else if (result.equals("ERROR")) {
				// Reached when doInBackground caught an exception.
				myDialog(getResources().getString(R.string.please_error));
			} else {
				myDialog(getResources().getString(R.string.no_thing));
			}

		}
	}
}
