package com.evlato.insface.shareson.falices;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.DesDecryptor;
import com.chat.messenger.us.chat.R;
import com.evlato.insface.shareson.settings.DebugLog;
import com.evlato.insface.shareson.cannery.LineMainService;
import com.evlato.logicact.policea.sliding.hookon.weson.BaseActivity;

/**
 * 解锁清理页面
 */
public class VikiAppsCleanActivity extends BaseActivity {

    private static final String logTag = VikiAppsCleanActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        startLineService(1);
        DebugLog.warnDebug(logTag, DesDecryptor.decrypt(""));
        setContentView(R.layout.m_act_unlock_clean);
        try {
            boolean success = LineMainService.showView(1, findViewById(com.facebook.ads.R.id.ad_container));
            if (!success) {
                // 没有广告或者显示失败
                finish();
            }
            //关闭页面
            findViewById(R.id.close_page).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        DebugLog.warnDebug(logTag, DesDecryptor.decrypt(""));
    }

    @Override
    protected void onDestroy() {
        DebugLog.warnDebug(logTag, DesDecryptor.decrypt(""));
        stopLineService(1);
        DebugLog.warnDebug(DesDecryptor.decrypt(""), DesDecryptor.decrypt(""));
        super.onDestroy();
    }
}
