/*
 * Declares the calls a game makes into the channel SDK: listener registration and init, each
 * taking an NBResult, then account, payment, role-report and exit calls, plus Activity lifecycle
 * pass-throughs. Every method except isExitGame returns void, so outcomes can only come back
 * through callbacks such as that NBResult.
 */
package com.belsano.helper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.Map;

/**
 * 渠道 SDK 对游戏提供的接口
 */
public interface BELSANOInterface {
	void registerListener(Context context, NBResult result);

	void init(Context context, NBResult result);

	void login();

	void submitServerAndRole(NBServerRoleSubmitTypes submitType, Map<String, String> playerinfo);

	void pay(NBPayInfo payInfo);

	void logout();

	void switchAccount();

	void exit();

	boolean isExitGame();

	void bindPhone();

	void onStart();

	void onRestart();

	void onPause();

	void onResume();

	void onStop();

	void onDestory();

	void finish();

	void onNewIntent(Intent intent);

	void onAttachedToWindow();

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onConfigurationChanged(Configuration newConfig);

	void onWindowFocusChanged(boolean hasFocus);

	void onSaveInstanceState(Bundle outState);
}
