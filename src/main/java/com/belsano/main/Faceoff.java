/*
 * Shows a quick-login dialog that cannot be cancelled, prefilled with the last username and its
 * stored password from NB, and posts the entered credentials to the platform login endpoint
 * through NBHTTP. All state lives in static fields that start sets and the two button listeners
 * read later, so start must run before either button fires. On success the credentials are saved
 * back to NB and the callback receives code 200 with pfUid and pfToken. On failure a centered
 * toast shows the message and the dialog stays open.
 */
package com.belsano.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.belsano.helper.NBHTTPResult;
import com.belsano.helper.NBLoading;
import com.belsano.helper.NBResFinder;
import com.belsano.helper.NBResult;
import com.belsano.helper.NBUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 快速登录对话框，使用本机上次登录的账号
 */
class Faceoff {
	private static final String TAG = "FACEOFF";
	private static Faceoff sInstance = null;
	private static Activity sContext = null;
	private static NBResult sCallback = null;
	/**
	 * These are static, so a second start call replaces the dialog and views of the first, and the
	 * listeners always read the latest ones.
	 */
	private static Dialog sDialog;
	private static EditText sUsername, sPassword;
	private static String sLastUsername, sLastPassword;

	protected static synchronized Faceoff getInstance() {
		if (sInstance == null) {
			synchronized (Faceoff.class) {
				if (sInstance == null) {
					sInstance = new Faceoff();
				}
			}
		}
		return sInstance;
	}

	protected void start(Activity activity, NBResult callback) {
		sContext = activity;
		sCallback = callback;
		sLastUsername = NB.getInstance().getLastUsername();
		sLastPassword = NB.getInstance().getPassword(sLastUsername);
		LayoutInflater inflater = LayoutInflater.from(sContext);
		View v = inflater.inflate(NBResFinder.getId(sContext, "layout", "faceoff"), null);

		sUsername = v.findViewById(NBResFinder.getId(sContext, "id", "faceoff_u"));
		sUsername.setHint("用户名");
		sUsername.setText(sLastUsername);
		final Button otherBtn = v.findViewById(NBResFinder.getId(sContext, "id", "faceoff_o"));
		otherBtn.setText("切换");
		// The switch button is created hidden and gets no listener here.
		otherBtn.setVisibility(View.GONE);

		sPassword = v.findViewById(NBResFinder.getId(sContext, "id", "faceoff_p"));
		sPassword.setHint("密码");
		sPassword.setText(sLastPassword);
		Button editBtn = v.findViewById(NBResFinder.getId(sContext, "id", "faceoff_e"));
		editBtn.setText("修改/忘记密码");
		editBtn.setOnClickListener(new editBtnClick());
		Button goBtn = v.findViewById(NBResFinder.getId(sContext, "id", "faceoff_l"));
		goBtn.setText("立即登录");
		goBtn.setOnClickListener(new goBtnClick());

		sDialog = new Dialog(sContext);
		// Because it is not cancelable, the dialog closes only through the dismiss in a successful
		// login in goBtnClick.
		sDialog.setCancelable(false);
		sDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		sDialog.setContentView(v);
		sDialog.show();
		Window dialogWindow = sDialog.getWindow();
		dialogWindow.setBackgroundDrawableResource(NBResFinder.getId(sContext, "color", "transparent"));
		dialogWindow.getDecorView().setPadding(20, 20, 20, 20);
		// The dialog fills the width minus the 20px decor padding on each side, fits its height to
		// the content and is centered.
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);
	}

	private class editBtnClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			try {
				// Opens the password-recovery page in an external browser, passing the last
				// username and password URL-encoded along with the game ID and device UDID. Any
				// exception is silently dropped, including a missing browser or a null username,
				// which makes URLEncoder.encode throw.
				String url = "https://api.platform.example/passport/findpass?u=" + URLEncoder.encode(sLastUsername, "UTF-8") + "&g=" + ConstNB.GAME_ID
						+ "&d=" + NBUtils.getDeviceUDID(sContext) + "&p=" + URLEncoder.encode(sLastPassword, "UTF-8");
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				Uri content_url = Uri.parse(url);
				intent.setData(content_url);
				sContext.startActivity(intent);
			} catch (Exception e) {
			}
		}
	}

	private class goBtnClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			NBUtils.hiddenKeyboard(sContext);
			// The username is trimmed and lower-cased before it is sent and saved; the password is
			// sent exactly as typed.
			final String username = sUsername.getText().toString().trim().toLowerCase();
			final String password = sPassword.getText().toString();
			Map<String, String> params = new HashMap<>();
			params.put("username", username);
			params.put("password", password);
			NBLoading.getInstance().setLable("登录中...").show();
			NBHTTP.getInstance().post("https://api.platform.example/passport/user/login", NBHTTP.getCommonReqParams(params), new NBHTTPResult() {
				@Override
				public void onSuccess(JSONObject result) {
					NBLoading.getInstance().hide();
					JSONObject jsonData = result.optJSONObject("data");
					// A success reply without a data object is handled as a failure, so the
					// callback never fires without a uid and a token.
					if (jsonData == null) {
						onFailed(result);
						return;
					}
					// The credentials are remembered only after the server has accepted them.
					sLastUsername = username;
					sLastPassword = password;
					NB.getInstance().saveUserAndPwd(username, password);
					Map<String, String> loginResult = new HashMap<String, String>();
					loginResult.put("pfUid", jsonData.optString("uid"));
					// optString yields an empty string if uid or token is absent from data.
					loginResult.put("pfToken", jsonData.optString("token"));
					sDialog.dismiss();
					sCallback.onResult(200, loginResult);
				}

				@Override
				public void onFailed(JSONObject result) {
					NBLoading.getInstance().hide();
					// A missing code counts as 999, and its message is replaced by a generic retry
					// text. For 406 the stored password is cleared only if it matches the one just
					// tried, so a different saved password is kept.
					int code = result.optInt("code", 999);
					String msg = result.optString("msg");
					if (code == 999) {
						msg = "登录失败，请稍候再试(999)";
					} else if (code == 406) {
						if (password.equals(NB.getInstance().getPassword(username))) {
							NB.getInstance().clearPassword(username);
						}
					}
					Toast toast = Toast.makeText(sContext, msg, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			});
		}
	}

	private Faceoff() {
	}
}
