/*
 * Shows a punch success screen with the time and location passed in the starting intent, and
 * closes on the first touch anywhere.
 */
package com.miriria.punch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MotionEvent;
import android.widget.TextView;

public class SucActivity extends ActionBarActivity {
    private TextView time;
    private TextView address;
    private Intent intent;
    private String strTime;
    private String strCity;
    private String strDistrict;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suc);
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();
        init();
    }

    private void init() { //初始化并显示考勤成功信息
        intent = getIntent();
        time = (TextView) findViewById(R.id.suc_time); //时间
        strTime = intent.getStringExtra("time");
        // Keeps characters from index 11 onward, so a 19-character timestamp shows only its last
        // 8; a value of 11 characters or fewer shows empty text.
        if(strTime.length()>11){
            time.setText(strTime.substring(11));
        }else{
            time.setText("");
        }
        address = (TextView) findViewById(R.id.suc_address);//位置
        strCity = intent.getStringExtra("city");
        strDistrict = intent.getStringExtra("district");
        // City and district are joined with one space.
        address.setText(strCity+" "+strDistrict);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {  //触屏自动关闭
        // finish only schedules the close, so the event still goes on to the superclass handler.
        finish();
        return super.onTouchEvent(event);
    }
}
