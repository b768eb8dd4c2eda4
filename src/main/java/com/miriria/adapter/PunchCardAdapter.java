/*
 * Binds a list of punch-card records to list rows, showing each record's sign-in and sign-out
 * date, time and status. getView inflates a row only when no recycled view is given, caches its
 * child views in a ViewHolder kept as the view's tag, then refills every child for the position. A
 * month header on each row is set by comparing that record's month with the next record's month,
 * with the fields preMonth, nextMonth and innerPosition as scratch values rewritten on each call.
 * Timestamps are read by fixed character positions: year 0–4, month 5–7, day 8–10, time from 11 to
 * the end.
 */
package com.miriria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miriria.bean.PunchCardMode;
import com.miriria.punch.R;

import java.util.ArrayList;
import java.util.List;

public class PunchCardAdapter extends BaseAdapter {

	Context context;
	/**
	 * Index of the record whose month is compared: the next record, or the same one on the last
	 * row.
	 */
	private int innerPosition;
	private String preMonth;
	private String nextMonth;

	/**
	 * The constructor replaces this with the caller's list reference, so later changes to that
	 * list are what getCount and getView read.
	 */
	List<PunchCardMode> list = new ArrayList<PunchCardMode>();
	boolean TAG = true;
	int num = 0;

	public PunchCardAdapter(Context context, List<PunchCardMode> list) {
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
		// Ids are just positions, so an id names a place in the list, not a record.
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// Returns false for every position, so no row reacts to taps or selection.
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with a null root, so no parent layout params from the XML root are applied
			// at inflation.
			convertView = inflater.inflate(R.layout.puch_item_new, null);
			viewHolder = new ViewHolder();
			viewHolder.imgState1 = (ImageView) convertView
					.findViewById(R.id.itemImgState1);
			viewHolder.txtState1 = (TextView) convertView
					.findViewById(R.id.itemWorkState1);
			viewHolder.workDate1 = (TextView) convertView
					.findViewById(R.id.itemDate);
			viewHolder.workTime1 = (TextView) convertView
					.findViewById(R.id.itemTime1);
			viewHolder.imgState2 = (ImageView) convertView
					.findViewById(R.id.itemImgState2);
			viewHolder.txtState2 = (TextView) convertView
					.findViewById(R.id.itemWorkState2);
			viewHolder.workTime2 = (TextView) convertView
					.findViewById(R.id.itemTime2);
			
			viewHolder.workYear = (TextView) convertView
					.findViewById(R.id.itemYear);
			
			viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.item_top);
			viewHolder.year=(TextView)convertView.findViewById(R.id.item_year);
			viewHolder.month=(TextView)convertView.findViewById(R.id.item_month);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Show the year/month header when the following entry lies in a different month, or when
		// this entry has no time of its own to compare
		if (list != null && list.size() > 0) {

			// Reset so a month from a previously bound row cannot carry over; if neither time is
			// long enough it stays null, which never equals nextMonth.
			preMonth = null;
			// Hidden first because a recycled row may still show a header from the position it was
			// last bound to.
			viewHolder.layout.setVisibility(View.GONE);

			// A length above 14 is treated as a full timestamp; when both times qualify, the
			// sign-out month overwrites the sign-in month.
			if (list.get(position).getSignintime().length() > 14) {
				preMonth = list.get(position).getSignintime().substring(5, 7);
			}
			if (list.get(position).getSignouttime().length() > 14) {
				preMonth = list.get(position).getSignouttime().substring(5, 7);
			}

			// The header set in this branch names the next record's year and month, not this
			// record's.
			if (position != list.size() - 1) {

				innerPosition = position + 1;

				if (list.get(innerPosition).getSignintime().length() > 14) {
					nextMonth = list.get(innerPosition).getSignintime()
							.substring(5, 7);
					if (!nextMonth.equals(preMonth)) {
						viewHolder.layout.setVisibility(View.VISIBLE);
						
						viewHolder.year.setText(list.get(innerPosition).getSignintime()
								.substring(0, 4)+"年");
						viewHolder.month.setText(nextMonth+"月");
					} else {
						viewHolder.layout.setVisibility(View.GONE);
					}
				}
				// Runs after the sign-in check and its outcome wins: if the next sign-in month
				// differs but the next sign-out month equals preMonth, the header ends hidden.
				if (list.get(innerPosition).getSignouttime().length() > 14) {
					nextMonth = list.get(innerPosition).getSignouttime()
							.substring(5, 7);
					if (!nextMonth.equals(preMonth)) {
						viewHolder.year.setText(list.get(innerPosition).getSignouttime()
								.substring(0, 4)+"年");
						viewHolder.layout.setVisibility(View.VISIBLE);
						viewHolder.month.setText(nextMonth+"月");
					} else {
						viewHolder.layout.setVisibility(View.GONE);
					}
				}
			} else {
				innerPosition = position;
				if (list.get(innerPosition).getSignintime().length() > 14) {
					nextMonth = list.get(innerPosition).getSignintime()
							.substring(5, 7);
					if (!nextMonth.equals(preMonth)) {
						viewHolder.layout.setVisibility(View.VISIBLE);
						viewHolder.year.setText(list.get(innerPosition).getSignintime()
								.substring(0, 4)+"年");
						viewHolder.month.setText(nextMonth+"月");
					} else {
						viewHolder.layout.setVisibility(View.GONE);
					}
				}
				if (list.get(innerPosition).getSignouttime().length() > 14) {
					nextMonth = list.get(innerPosition).getSignouttime()
							.substring(5, 7);
					if (!nextMonth.equals(preMonth)) {
						viewHolder.layout.setVisibility(View.VISIBLE);
						viewHolder.year.setText(list.get(innerPosition).getSignouttime()
								.substring(0, 4)+"年");
						viewHolder.month.setText(nextMonth+"月");
					} else {
						viewHolder.layout.setVisibility(View.GONE);
					}
				}
			}
		}
		
		if (list != null && list.size() > 0) {

			// The sign-in time fills year, date and first time; without one, spaces blank these so
			// a recycled row shows no stale values.
			if (list.get(position).getSignintime().length() > 14) {
				viewHolder.workYear.setText(list.get(position).getSignintime()
						.substring(0, 4)+"年");
				viewHolder.workDate1.setText(list.get(position).getSignintime()
						.substring(5,7)+"月"+list.get(position).getSignintime()
						.substring(8,10)+"日");
				viewHolder.workTime1.setText(list.get(position).getSignintime()
						.substring(11));
			} else {

				viewHolder.workYear.setText(" ");
				viewHolder.workDate1.setText(" ");
				viewHolder.workTime1.setText("   ");
			}

			// When present, the sign-out time overwrites the year and date set above, so a row
			// with both times shows the sign-out date.
			if (list.get(position).getSignouttime().length() > 14) {
				viewHolder.workYear.setText(list.get(position).getSignouttime()
						.substring(0, 4)+"年");
				viewHolder.workDate1.setText(list.get(position).getSignouttime()
						.substring(5,7)+"月"+list.get(position).getSignouttime()
						.substring(8,10)+"日");
				viewHolder.workTime2.setText(list.get(position).getSignouttime()
						.substring(11));
			} else {
				viewHolder.workTime2.setText("   ");
			}

			// State codes: "0" not clocked, "1" normal, "-1" late, "-2" left early. Any other
			// value sets the "no" icon and clears the text. State strings and times must not be null.
			if (list.get(position).getSigninstate().equals("0")) {
				viewHolder.txtState1.setText("未打卡");
				viewHolder.imgState1.setImageResource(R.drawable.no);

			} else if (list.get(position).getSigninstate().equals("1")) {
				viewHolder.txtState1.setText("正常");
				viewHolder.imgState1.setImageResource(R.drawable.ok);

			} else if (list.get(position).getSigninstate().equals("-1")) {
				viewHolder.txtState1.setText("迟到");
				viewHolder.imgState1.setImageResource(R.drawable.late);
			} else if (list.get(position).getSigninstate().equals("-2")) {
				viewHolder.txtState1.setText("早退");
				viewHolder.imgState1.setImageResource(R.drawable.early);
			}else{
				viewHolder.txtState1.setText("");
				viewHolder.imgState1.setImageResource(R.drawable.no);
			}

			if (list.get(position).getSignoutstate().equals("0")) {

				viewHolder.txtState2.setText("未打卡");
				viewHolder.imgState2.setImageResource(R.drawable.no);
			} else if (list.get(position).getSignoutstate().equals("1")) {
				viewHolder.txtState2.setText("正常");
				viewHolder.imgState2.setImageResource(R.drawable.ok);
			} else if (list.get(position).getSignoutstate().equals("-1")) {
				viewHolder.txtState2.setText("迟到");
				viewHolder.imgState2.setImageResource(R.drawable.late);
			} else if (list.get(position).getSignoutstate().equals("-2")) {
				viewHolder.txtState2.setText("早退");
				viewHolder.imgState2.setImageResource(R.drawable.early);
			}else{
				viewHolder.txtState2.setText("");
				viewHolder.imgState2.setImageResource(R.drawable.no);
			}

		}

		return convertView;
	}
    
	
	/**
	 * Holds child views found once per inflated row, so rebinding a recycled row skips the
	 * findViewById lookups.
	 */
	class ViewHolder {
		TextView txtState2;
		ImageView imgState2;
		TextView txtState1;
		ImageView imgState1;
		TextView workTime2;
		TextView workDate1;
		TextView workTime1;
		TextView workYear;
		LinearLayout layout;
		TextView year;
		TextView month;
	}
}
