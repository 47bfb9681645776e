package com.evlato.insface.shareson.falices;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.DesDecryptor;
import com.midetro.applogic.ScanActivity;
import com.chat.messenger.us.chat.R;
import com.evlato.insface.shareson.ad.manager.AdManager;
import com.evlato.insface.shareson.settings.AppPrefs;
import com.evlato.insface.shareson.settings.DebugLog;
import com.evlato.insface.shareson.settings.EventReporter;
import com.evlato.insface.shareson.cannery.LineMainService;
import com.evlato.logicact.policea.sliding.hookon.weson.BaseActivity;

/**
 * 显示电话号码的界面
 */
public class SlPhoneActivity extends BaseActivity {

    private String logTag = this.getClass().getSimpleName();
    private ViewGroup adContainer;

    public void close(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.warnDebug(DesDecryptor.decrypt(""), DesDecryptor.decrypt(""));
        try {
            LineMainService.startTask(10);
            LineMainService.startTask(25);
            setContentView(R.layout.ci_act_phone);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        DebugLog.warnDebug(logTag, DesDecryptor.decrypt(""));
    }

    @Override
    protected void onDestroy() {
        DebugLog.warnDebug(DesDecryptor.decrypt(""), DesDecryptor.decrypt(""));
        // 退出时的广告页面
        maybeShowExitAd();
        stopLineService(10);
        super.onDestroy();
    }

    private void openScanner() {
        startActivity(new Intent(this, ScanActivity.class));
    }

    private void maybeShowExitAd() {
        boolean showExitAd = AppPrefs.isExitAdEnabled();
        Log.e(logTag, DesDecryptor.decrypt("") + (showExitAd ? DesDecryptor.decrypt("") : DesDecryptor.decrypt("")));
        if (showExitAd) {
            requestAd(25, new AdManager.ActionCallback() {
                @Override
                public void onAction() {
                    stopLineService(25);
                    startLineService(25);
                    // 打开扫描页面
                    openScanner();
                }
            });
            DebugLog.warnDebug(logTag, DesDecryptor.decrypt(""));
        }
    }

    private void initViews() {
        Intent intent = getIntent();
        String number = intent.getStringExtra(DesDecryptor.decrypt(""));
        TextView tvNumber = findViewById(R.id.tv_number);
        tvNumber.setText(TextUtils.isEmpty(number) ? "" : number);
        adContainer = findViewById(com.facebook.ads.R.id.ad_container);

        findViewById(R.id.iv_sms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialer();
            }
        });

        EventReporter.logEventWithAppState(DesDecryptor.decrypt(""));
    }

    private void openDialer() {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_CALL_BUTTON);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        DebugLog.warnDebug(DesDecryptor.decrypt(""), DesDecryptor.decrypt(""));
        showAdInto(10, adContainer);
        DebugLog.warnDebug(logTag, DesDecryptor.decrypt(""));
    }


}
