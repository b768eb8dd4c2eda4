/*
 * Attendance screen. On creation it loads the employee's punch records into a list. The punch-in
 * and punch-out buttons post an attendance record, look up the current city and district, open
 * SucActivity and reload the list. Every service call runs in the inner Task, which posts from a
 * worker thread, stores the reply in the shared sr field and reacts on the UI thread; messages go
 * through myDialog over one reused Dialog.
 */
package com.miriria.punch;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.miriria.adapter.PunchCardAdapter;
import com.miriria.bean.PunchCardMode;
import com.miriria.bean.PunchWorkMode;
import com.miriria.bean.ReportMode;
import com.miriria.netcore.Network;
import com.miriria.netcore.ServiceContent;
import com.miriria.netcore.ServiceResult;
import com.miriria.util.JsonUtils;
import com.miriria.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class PunchActivity extends ActionBarActivity implements View.OnClickListener {
	
	private List<PunchCardMode> list = new ArrayList<PunchCardMode>();
	private PunchCardAdapter adapter;
	/**
	 * Holds the last reply from any Task: each task overwrites it in the background and reads it
	 * in onPostExecute. It starts as a non-error empty result.
	 */
	private ServiceResult sr = new ServiceResult();
	private SharedPreferences sp;
	private Dialog dialog;
	private Dialog dialog2;
	private String imei = "";
	/**
	 * Punch kind sent to the service, "0" for punching in and "1" for punching out; punch sets it
	 * before the task starts.
	 */
	private String deoid = "";
	/**
	 * findPlace fills these on the task's worker thread and onPostExecute reads them; they are
	 * empty when no location or address is found.
	 */
	private String city = "";
	private String district = "";
	private Geocoder geocoder;
	
	/**
	 * 显示提示信息对话框
	 */
	public void myDialog(String msg) {
		// The dialog is built once and reused. Each call replaces its content view, and show is
		// skipped when the dialog is already visible.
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
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_punch);
		ActionBar actionBar = getSupportActionBar();
		actionBar.hide();
		sp = getSharedPreferences("TMMTC", Context.MODE_PRIVATE);
		dialog = new LoadingDialog().createLoadingDialog(PunchActivity.this, getResources().getString(R.string.loading), false);
		TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		imei = tm.getDeviceId();
		geocoder = new Geocoder(this);
		TextView name = (TextView) findViewById(R.id.punch_name);
		name.setText(sp.getString("myname", ""));
		findViewById(R.id.punch_in).setOnClickListener(this);
		findViewById(R.id.punch_out).setOnClickListener(this);
		findViewById(R.id.punch_person).setOnClickListener(this);
		findViewById(R.id.punch_set).setOnClickListener(this);
		ListView listView = (ListView) findViewById(R.id.punch_list);
		adapter = new PunchCardAdapter(this, list);
		listView.setAdapter(adapter);
		// 加载考勤记录
		dialog.show();
		new Task().execute("list");
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 上班打卡
		case R.id.punch_in:
			punch("0");
			break;
		// 下班打卡
		case R.id.punch_out:
			punch("1");
			break;
		case R.id.punch_person:
			startActivity(new Intent(PunchActivity.this, PersonInforActivity.class));
			break;
		case R.id.punch_set:
			startActivity(new Intent(PunchActivity.this, SetActivity.class));
			break;
		}
	}
	
	private void punch(String deoid) {
		this.deoid = deoid;
		dialog.show();
		new Task().execute("punch");
	}
	
	/**
	 * 由最近一次定位得到所在城市和区县，无法定位时为空
	 */
	private void findPlace() {
		city = "";
		district = "";
		try {
			LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			// Enabled providers are tried in the order returned. The first one with a last-known
			// location is used, and the loop stops there even if geocoding finds nothing.
			for (String provider : lm.getProviders(true)) {
				Location location = lm.getLastKnownLocation(provider);
				if (location != null) {
					List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
					if (!addresses.isEmpty()) {
						city = addresses.get(0).getLocality();
						district = addresses.get(0).getSubLocality();
					}
					break;
				}
			}
		} catch (Exception e) {
			// Failures such as a missing location permission or a geocoder IO error are only
			// logged, which leaves the fields empty.
			e.printStackTrace();
		}
	}
	
	/**
	 * The argument selects the call, "list" or "punch". It is passed back to onPostExecute
	 * unchanged, or replaced by "ERROR" when posting throws.
	 */
	class Task extends AsyncTask<String, String, String> {
		
		@Override
		protected String doInBackground(String... params) {
			String exeParam = params[0];
			try {
				ServiceContent sc = new ServiceContent();
				sc.setClassname("AttendanceHandler");
				sc.addParameter("empid", sp.getString("empid", ""));
				if (exeParam.equals("list")) {
					sc.setMethodname("GetAttendanceList");
				} else if (exeParam.equals("punch")) {
					sc.setMethodname("AddAttendance");
					sc.addParameter("imei", imei);
					sc.addParameter("deoid", deoid);
					// The place is looked up after the request parameters are built and is never
					// added to them; it only feeds the extras of the success screen.
					findPlace();
				}
				// This overload throws on network or JSON failures, which turns them into "ERROR".
				// A refusal by the service itself arrives as a result with its error flag set.
				sr = Network.postDataService(sc);
			} catch (Exception e) {
				exeParam = "ERROR";
			}
			return exeParam;
		}
		
		@Override
		protected void onPostExecute(String result) {
			dialog.dismiss();
			if (result.equals("ERROR")) {
				myDialog(getResources().getString(R.string.please_error));
			} else if (sr.GetIsError()) {
				myDialog(sr.getMessage());
			} else if (result.equals("list")) {
				// The list is cleared before parsing, so a parse failure leaves only the rows read
				// before it rather than stale records.
				list.clear();
				try {
					// The data text is a JSON object whose rows value is parsed as a JSON array;
					// each element becomes one PunchCardMode.
					ReportMode report = JsonUtils.parseObject(sr.getData(), ReportMode.class);
					JSONArray rows = new JSONArray(report.getRows());
					for (int i = 0; i < rows.length(); i++) {
						list.add(JsonUtils.parseObject(rows.getString(i), PunchCardMode.class));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				adapter.notifyDataSetChanged();
			} else if (result.equals("punch")) {
				PunchWorkMode workMode = new PunchWorkMode();
				try {
					workMode = JsonUtils.parseObject(sr.getData(), PunchWorkMode.class);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Intent intent = new Intent(PunchActivity.this, SucActivity.class);
				intent.putExtra("time", workMode.getSigntime());
				intent.putExtra("city", city);
				intent.putExtra("district", district);
				startActivity(intent);
				// Reloading after a successful punch makes the new record appear in the list.
				new Task().execute("list");
			} else {
				myDialog(getResources().getString(R.string.no_thing));
			}
		}
	}
}
