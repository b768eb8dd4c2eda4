/*
 * Settings screen with rows for about, update check, clearing, logout and sharing, and each row
 * acts on the first touch. On creation it checks connectivity and, when online, runs Task in the
 * background. Task's onPostExecute replaces model and sets tag to 1 only when the server reply
 * carries version data that parses. The update row later forwards tag and the model fields to
 * UpdateActivity, so that page depends on whether the check finished before the tap. The share row
 * opens a bottom sheet that sends to WeChat or QQ directly or starts WeiBoShareActivity, and QQ
 * results come back through onActivityResult to the Tencent instance.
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
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miriria.bean.ClientVersionModel;
import com.miriria.netcore.Network;
import com.miriria.netcore.ServiceContent;
import com.miriria.netcore.ServiceResult;
import com.miriria.util.JsonUtils;
import com.miriria.util.SystemUtils;
import com.miriria.util.VersionNameUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;

public class SetActivity extends ActionBarActivity {
    private LinearLayout about;
    private LinearLayout update;
    private LinearLayout clear;
    private LinearLayout exit;
    private LinearLayout share;
    /**
     * Preferences file opened in onCreate; the exit row removes the "name" key from it.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private SystemUtils su;
    /**
     * Message dialog built once by initDialog and reused for every later message.
     */
    private Dialog dialog;
    private Dialog shareDialog;
    /**
     * Starts as an empty model so the update row can read it before a server reply arrives, or
     * when none does; only a successful parse in Task replaces it.
     */
    private ClientVersionModel model;
    /**
     * Written by Task on the background thread and read in onPostExecute, which runs after
     * doInBackground returns.
     */
    private ServiceResult sr;
    private Tencent mTencent;
    /**
     * Stays 0 until the version check parses a reply, then becomes 1; it is forwarded to
     * UpdateActivity, where 0 means no newer version.
     */
    private int tag;
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();
        sp = getSharedPreferences("TMMTC", Context.MODE_PRIVATE);
        su = new SystemUtils(this);
        // init only attaches listeners, and they read model and tag at touch time, so assigning
        // model on the next line is still in time.
        init();
        model = new ClientVersionModel();
        // Runs after model exists, because a failed or offline check leaves that empty model in
        // place.
        CheckVersion(); //检查最新版本
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);

        //这里的APP_ID是建立QQ互联时创建的应用APP的ID
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    }

    /**
     * Builds or refreshes the share sheet and shows it. The Dialog object is created once, but the
     * layout is inflated again on each call, so every button listener here belongs to the current
     * view.
     */
    private void getShareDialog(Context context) {
        if (shareDialog == null) {
            shareDialog = new Dialog(context, R.style.dialog_style);
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.share_dialog, null);
        // Not cancelable, so back or an outside tap leaves it open; only the four buttons below
        // dismiss it.
        shareDialog.setCancelable(false);
        shareDialog.setContentView(v); //设置视图
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Window window = shareDialog.getWindow();
        // Anchors the sheet to the bottom edge; the width below is set on the same attributes
        // object.
        window.setGravity(Gravity.BOTTOM);  //设置显示在底部
        WindowManager.LayoutParams params = window.getAttributes(); //获取对话框当前的参数值
        params.width = display.getWidth();    //宽度为屏幕宽度
        ImageButton wx_share = (ImageButton) v.findViewById(R.id.wx_share);
        wx_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends first and dismisses after, so the sheet closes whether or not the WeChat
                // request was accepted.
                mmShare();
                shareDialog.dismiss();
            }
        });
        ImageButton xl_share = (ImageButton) v.findViewById(R.id.xl_share);
        xl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Weibo sharing happens in its own activity, which sends the message in its
                // onCreate and then finishes.
                Intent intent = new Intent(SetActivity.this, WeiBoShareActivity.class);
                startActivity(intent);
                shareDialog.dismiss();
            }
        });
        ImageButton qq_share = (ImageButton) v.findViewById(R.id.qq_share);
        qq_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareQQ();
                shareDialog.dismiss();
            }
        });
        Button cancel=(Button)v.findViewById(R.id.share_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        // Keeps the sheet from being shown twice when another touch arrives while it is already
        // open.
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    /**
     * Wires the back button and the five setting rows. Each row uses a touch listener, not a click
     * listener. ACTION_DOWN highlights the row and performs its action at once. ACTION_UP, and for
     * some rows ACTION_CANCEL, restores the selector background.
     */
    private void init() {
        ImageButton button = (ImageButton) findViewById(R.id.set_back);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        about = (LinearLayout) findViewById(R.id.set_about);
        about.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        about.setBackgroundResource(R.color.set_focus);
                        Intent intent = new Intent(SetActivity.this, AboutActivity.class);
                        startActivity(intent);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        about.setBackgroundResource(R.drawable.set_selector);
                        break;
                }
                // Returning true consumes ACTION_DOWN, so the view keeps delivering the later UP
                // or CANCEL that resets the background.
                return true;
            }
        });
        update = (LinearLayout) findViewById(R.id.set_update);   //升级
        update.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        update.setBackgroundResource(R.color.set_focus);
                        Intent intent = new Intent(SetActivity.this, UpdateActivity.class);
                        // tag is 1 only if Task has already completed with a parsed reply; tapping
                        // earlier sends 0 along with the model's current, possibly empty, fields.
                        intent.putExtra("tag", tag);
                        intent.putExtra("type", model.getClienttype());
                        intent.putExtra("name", model.getVersionname());
                        intent.putExtra("code", model.getVersioncode());
                        intent.putExtra("filepath", model.getFilepath());
                        intent.putExtra("description", model.getDescription());
                        startActivity(intent);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        update.setBackgroundResource(R.drawable.set_selector);
                        break;
                }
                return true;
            }
        });
        clear = (LinearLayout) findViewById(R.id.clear);
        clear.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        clear.setBackgroundResource(R.color.set_focus);
                        Toast.makeText(SetActivity.this, R.string.data_clear_success, Toast.LENGTH_SHORT).show();
                        break;
                    case MotionEvent.ACTION_UP:
                        clear.setBackgroundResource(R.drawable.set_selector);
                        break;
                }
                return true;
            }
        });
        exit = (LinearLayout) findViewById(R.id.exit);
        exit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        exit.setBackgroundResource(R.color.set_focus);
                        Intent intent = new Intent(SetActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // The login screen is started before the stored name is removed; commit
                        // writes synchronously, so the key is gone once this case returns.
                        editor = sp.edit();
                        editor.remove("name");
                        editor.commit();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        exit.setBackgroundResource(R.drawable.set_selector);
                        break;
                }
                return true;
            }
        });
        share = (LinearLayout) findViewById(R.id.share);
        share.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        share.setBackgroundResource(R.color.set_focus);
                        // Called on each touch-down, so repeated taps reuse one Dialog and
                        // re-inflate its layout.
                        getShareDialog(SetActivity.this);
                        break;
                    case MotionEvent.ACTION_UP:
                        share.setBackgroundResource(R.drawable.set_selector);
                        break;
                }
                return true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the result to the Tencent instance, which is how the BaseUiListener passed in
        // shareQQ receives its callbacks.
        mTencent.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Shows text in a single-button dialog that back cannot cancel; only its button closes it. The
     * Dialog is reused, and its layout and listener are replaced on each call.
     */
    private void initDialog(String text) {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.dialog_style);
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.dialog_alone, null);
        dialog.setContentView(v);
        dialog.setCancelable(false);
        TextView title = (TextView) v.findViewById(R.id.dialog_title);
        title.setText(text);
        Button btn = (Button) v.findViewById(R.id.dialog_button); //关闭当前对话框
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

    /**
     * 微信分享
     */
    private void mmShare() {
        // Builds a webpage message and sends it to a WeChat chat session through the api created
        // in onCreate.
        String url = "http://app.example/Download.html";
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "示例应用";
        msg.description = "我分享了一个应用下载地址给你";
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds is the transaction id that identifies this request in
        // the response.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    private void shareQQ() {
        String title = "示例应用";
        String summary = "我分享了一个应用下载地址给你";
        String url = "http://app.example/Download.html";
        final Bundle params = new Bundle();
        // Keys and values read by shareToQQ; the result comes back through onActivityResult and
        // BaseUiListener.
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl",
                url);
        mTencent.shareToQQ(this, params, new BaseUiListener());
    }

    /**
     * QQ分享监听器类
     */
    private class BaseUiListener implements IUiListener {
        /**
         * All three callbacks are empty, so share success, error and cancellation all pass without
         * any feedback to the user.
         */
        @Override
        public void onComplete(Object response) {

        }

        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onCancel() {
        }
    }


    /**
     * Starts the version check. When offline it only shows the network error dialog, and tag stays
     * 0. When online it starts Task with selector 0, the only operation Task handles.
     */
    public void CheckVersion() {
        if (!su.getNetworkEnabled()) {
            initDialog(getResources().getString(R.string.network_error));
        } else {
            new Task().execute(0); //访问服务
        }
    }

    /**
     * 异步检查最新版本
     */
    class Task extends AsyncTask<Integer, Void, Integer> {
        /**
         * Runs off the main thread. For selector 0 it builds a request naming the server handler
         * class and method, with the client type and this build's version code, and posts it. The
         * reply goes into the field sr, not the return value, and the selector itself is returned
         * so onPostExecute picks the matching branch.
         */
        @Override
        public Integer doInBackground(Integer... integers) {
            switch (integers[0]) {
                case 0:
                    ServiceContent sc = new ServiceContent();
                    sc.setClassname("ClientVersionHandler");
                    sc.setMethodname("CheckVersion");
                    sc.addParameter("type", "android");    //客户端类型
                    sc.addParameter("vcode", String.valueOf(VersionNameUtils.getVersionName(getApplicationContext()).getVersionCode()));
                    sr = Network.postDataService("http://app.example/ServiceCenter.axd", sc);
                    break;
            }
            return integers[0];
        }

        /**
         * Runs on the main thread after doInBackground. A message of "1" means the reply carries
         * version data, which is parsed into model, and then tag becomes 1. Any other message
         * leaves model and tag as they were.
         */
        @Override
        public void onPostExecute(Integer integer) {
            switch (integer) {
                case 0:
                    if (sr.getMessage().equals("1")) { //返回数据
                        try {
                            model = JsonUtils.parseObject(sr.getData(), ClientVersionModel.class); //解析数据
                            tag = 1;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }
}
