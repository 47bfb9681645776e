package com.evlato.insface.shareson.falices;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.DesDecryptor;
import com.chat.messenger.us.chat.R;
import com.evlato.insface.shareson.ad.task.ViewSlot;
import com.evlato.insface.shareson.ad.manager.AdManager;
import com.evlato.insface.shareson.settings.DebugLog;
import com.evlato.logicact.policea.sliding.hookon.weson.ChatUSMainActivity;

import java.lang.ref.SoftReference;

public class UnknowActivity extends Activity implements View.OnClickListener {
	private static final String logTag = UnknowActivity.class
			.getCanonicalName();

	// 用于广告渲染
	private static SoftReference<ViewSlot> cachedAdRef = null;
	private ViewSlot cachedAd = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 收到广告打开的请求
		setContentView(R.layout.t_act_int);
		try {

			DebugLog.warnDebug(logTag, DesDecryptor.decrypt(""));

			findViewById(R.id.close).setOnClickListener(this);

			// 如果没有广告内容的话，直接打开主页面
			if (cachedAdRef == null) {
				openMainScreen();
				return;
			}
			cachedAd = cachedAdRef.get();
			if (cachedAd == null || cachedAd.item == null) {
				openMainScreen();
				return;
			}
			View adView = cachedAd.getView();
			if (adView == null) {
				openMainScreen();
				return;
			}

			FrameLayout adContainer = findViewById(com.facebook.ads.R.id.ad_container);

			ViewParent parent = adView.getParent();
			if (parent != null && parent instanceof ViewGroup) {
				((ViewGroup) parent).removeView(adView);
			}
			adContainer.addView(adView);
		} catch (Exception e) {
			e.printStackTrace();
		}
		DebugLog.warnDebug(logTag, DesDecryptor.decrypt(""));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DebugLog.warnDebug(logTag, DesDecryptor.decrypt(""));
		try {
			if (cachedAd != null && cachedAd.item != null) {
				AdManager.release(cachedAd.item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置广告数据
	 */
	public static void setCachedAd(ViewSlot viewSlot) {
		cachedAdRef = new SoftReference<ViewSlot>(viewSlot);
	}

	public static void launch(final Context ctx) {
		DebugLog.warnDebug(logTag, DesDecryptor.decrypt(""));
		Intent intent = new Intent(ctx, UnknowActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ctx.startActivity(intent);
	}

	private void openMainScreen() {
		DebugLog.warnDebug(logTag, DesDecryptor.decrypt(""));
		startActivity(new Intent(this, ChatUSMainActivity.class));
		finish();
	}

	@Override
	public void onClick(View v) {
		DebugLog.warnDebug(logTag, DesDecryptor.decrypt(""));
		switch (v.getId()) {
		case R.id.close:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void finish() {
		super.finish();
	}
}
