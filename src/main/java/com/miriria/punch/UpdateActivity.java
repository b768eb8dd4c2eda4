/*
 * Update page that reads the extras SetActivity sends. tag chooses between two states: latest
 * version with the button disabled, or new version showing the version name. The description fills
 * the change text. Pressing the enabled button disables it, shows a loading label and hands
 * filepath to AppFileDownUtils.
 */
package com.miriria.punch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.miriria.util.AppFileDownUtils;

public class UpdateActivity extends Activity {
    private String code_name = "";
    private String description = "";
    private int tag;
    private Button update;
    private TextView genxinneirong;
    private TextView check;
    private Intent intent;
    private String filepath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_updata);
        ImageButton ib = (ImageButton) findViewById(R.id.updata_back);
        ib.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        intent = getIntent();
        // A missing extra defaults to 0, which lands in the latest-version branch below.
        tag = intent.getIntExtra("tag", 0);
        code_name = intent.getStringExtra("name");
        description = intent.getStringExtra("description");
        filepath = intent.getStringExtra("filepath");
        check = (TextView) findViewById(R.id.jiance);
        genxinneirong = (TextView) findViewById(R.id.gengxinneirong1);
        genxinneirong.setText(description);
        update = (Button) findViewById(R.id.update_btn);
        update.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          // Disabled first so a second press cannot start another
                                          // download.
                                          update.setEnabled(false);
                                          update.setText(getResources().getString(R.string.loading_updata));
                                          // Created inside onClick, which runs on the main thread,
                                          // so the Handler is bound to the main looper.
                                          Handler handler = new Handler();
                                          AppFileDownUtils appup = new AppFileDownUtils(UpdateActivity.this, handler, filepath);
                                          // Invoked through run directly, on the same thread as
                                          // this click.
                                          appup.run();
                                      }
                                  }
        );
        // The listener is attached before this check, but disabling the button here keeps it from
        // firing when tag is 0.
        if (tag == 0) { //如果已为最新版本
            check.setText(getResources().getString(R.string.latest_version));
            update.setText(getResources().getString(R.string.no_updata));
            update.setEnabled(false);
        } else {
            check.setText(getResources().getString(R.string.find_version) + code_name);
            update.setText(getResources().getString(R.string.now_updata));
        }
    }
}
