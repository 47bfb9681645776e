package com.midetro.applogic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chat.messenger.us.chat.R;
import com.evlato.insface.shareson.settings.DebugLog;
import com.evlato.logicact.policea.sliding.hookon.weson.BaseActivity;
import com.evlato.logicact.policea.sliding.hookon.weson.ChatUSSplashActivity;

import java.util.ArrayList;
import java.util.Random;

public class ScanActivity extends BaseActivity {

    private static final String TAG = ScanActivity.class.getSimpleName();


    TextView backButton;
    RecyclerView appList;

    private ArrayList<AppInfo> apps;

    ViewGroup adContainer;
    RelativeLayout adsBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.warnDebug(TAG,"onCreate");
        setContentView(R.layout.insatll_app_list);
        startLineService(48);
        findViews();
        setupAppList();

        showAdInto(48,adContainer);
        DebugLog.warnDebug(TAG,"onCreated");

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && tryLaunchSplash()){
            finish();
            return true;
        }

        return super.onKeyDown(keyCode,event);
    }

    private void openSplash() {
        Intent intent = new Intent(this,ChatUSSplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    // Opens the splash screen on about 15% of back presses
    private boolean tryLaunchSplash(){
        Random random = new Random();
        int number = random.nextInt(100);
        if (number < 15) {
            openSplash();
            return true;
        }
        return  false;
    }



    private void setupAppList() {

        apps = new ArrayList<>();
        apps.addAll(InstalledAppManager.getInstance(this).apps);

        appList.setLayoutManager(new GridLayoutManager(this, 3));
        appList.setItemAnimator(new DefaultItemAnimator());

        SimpleRecyclerAdapter adapter = new SimpleRecyclerAdapter(apps, R.layout.install_app_item) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindItemView((ItemViewHolder) holder, position);
            }

            public void bindItemView(ItemViewHolder holder, int position) {
                TextView nameView = holder.findView(R.id.tv_name);
                ImageView icon = holder.findView(R.id.iv_app);
                nameView.setText(apps.get(position).getAppName());
                icon.setImageDrawable(apps.get(position).getIcon());
            }
        };

        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String packageName;
                try {
                    packageName = apps.get(position).getPackageName();
                    launchApp(ScanActivity.this, packageName);
                    finish();
                } catch (Exception ignore) {
                }
            }
        });

        appList.setAdapter(adapter);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScanActivity.this.finish();
            }
        });
    }

    private void launchApp(Context context, String packageName) {
        context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
    }

    private void findViews() {
        backButton = findViewById(R.id.back);
        adsBanner = findViewById(R.id.adsBanner);
        appList = findViewById(R.id.item_install_app);
        adContainer = findViewById(com.facebook.ads.R.id.ad_container);
    }




    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLineService(48);
    }
}
