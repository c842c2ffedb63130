/*
 * Shows a full-screen checkout dialog that lists the pay methods from the server pay config, lets
 * the user pick one, and sends the order to a payment flow or back to the caller. start() filters
 * the config's "pay" array into mPayMethods, builds the view, and either creates the dialog or
 * swaps its content. PayAdapter draws mPayMethods and records which row is checked. Choosing
 * "alipay" or "weixin" hands the order to NBPayAli or NBPayWx with a local NBResult that swaps in
 * a success or failure screen. Other choices and the close buttons report straight to
 * mBelsanoResult with the order id, amount and goods id, and every dismissal clears the paying
 * flag on NB.
 */
package com.belsano.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belsano.helper.NBPayInfo;
import com.belsano.helper.NBResFinder;
import com.belsano.helper.NBResult;
import com.belsano.helper.NBUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds one checkout session: mPayMethods and mPayDialog are reused when start() runs again from
 * the failure screen, so the dialog content is replaced and no second dialog is opened.
 */
@SuppressLint("InflateParams") class NBPay {

	private final String TAG = "NBPay";

	// 全部支持的支付方式列表
	private Set<String> mSupportAllPayMethodNames = new HashSet<String>(
			Arrays.asList(new String[] { "pf", "alipay", "weixin" }));
	/**
	 * Static, so every NBPay instance shares the Activity passed to the most recent constructor;
	 * all resource lookups and view inflation go through it.
	 */
	private static Activity sContext;
	private NBPayInfo mPayInfo;
	/**
	 * Server order data, read for the "pay" array, "sdk_order_id", "sdk_order_amount" and
	 * "pf_goods_id"; the last three are copied into each result map sent to mBelsanoResult.
	 */
	private JSONObject mSdkPayInfo;
	private NBResult mBelsanoResult;
	/**
	 * One map per shown method with the keys method, name, intro, img (a drawable id) and checked;
	 * start() marks only the first entry checked and onItemClick marks only the tapped one, so one
	 * row is checked at a time.
	 */
	private List<Map<String, Object>> mPayMethods = new ArrayList<Map<String, Object>>();
	private Dialog mPayDialog;

	protected NBPay(Activity context, NBPayInfo payInfo, JSONObject sdkPayInfo,
			NBResult belsanoResult) {
		sContext = context;
		mPayInfo = payInfo;
		mSdkPayInfo = sdkPayInfo;
		mBelsanoResult = belsanoResult;
	}

	protected void start() {
		NBUtils.log(TAG, "NBPay开始");
		JSONArray payList = mSdkPayInfo.optJSONArray("pay");
		// Cleared so that a retry from the failure screen rebuilds the list instead of appending
		// duplicates.
		mPayMethods.clear();
		for (int i = 0, len = payList.length(); i < len; i++) {
			// Each item has its own try, so a malformed entry, such as a non-object element that
			// gives a null payItem, is logged and skipped while the rest are still read.
			try {
				JSONObject payItem = payList.optJSONObject(i);
				String method = payItem.optString("method");
				// Methods outside mSupportAllPayMethodNames are dropped silently, and the icon is
				// looked up by name as pay_icon_<method>, e.g. pay_icon_weixin.
				if (mSupportAllPayMethodNames.contains(method)) {
					Map<String, Object> item = new HashMap<String, Object>();
					item.put("method", method);
					item.put("name", payItem.optString("name"));
					item.put("intro", payItem.optString("intro"));
					item.put("img",
							NBResFinder.getId(sContext, "drawable", "pay_icon_"
									+ method));
					// Only the first accepted method starts checked, because the list is empty
					// only when that method is added; e.g. config [card, alipay, weixin] checks
					// alipay, since card is not supported.
					item.put("checked", mPayMethods.size() == 0);
					mPayMethods.add(item);
				}
			} catch (Exception e) {
				NBUtils.log(TAG, "支付配置错误，忽略此支付项:" + i);
				e.printStackTrace();
			}
		}
		LayoutInflater inflater = LayoutInflater.from(sContext);
		View payView = inflater.inflate(NBResFinder.getId(sContext, "layout",
				"nbpay"), null);
		TextView nbpayGoodsName = payView.findViewById(NBResFinder
				.getId(sContext, "id", "nbpay_goods_name"));
		nbpayGoodsName.setText(mPayInfo.getGoodsName());
		TextView nbpayAmount = payView.findViewById(NBResFinder
				.getId(sContext, "id", "nbpay_amount"));
		// The amount is an integer in hundredths shown with two decimals, e.g. sdk_order_amount
		// 1234 becomes "12.34元"; a missing key gives 0 and "0.00元".
		nbpayAmount.setText(String.format("%.2f元", mSdkPayInfo
				.optInt("sdk_order_amount") / 100.0));
		ListView payMethod = payView.findViewById(NBResFinder.getId(
				sContext, "id", "pay_method"));
		final PayAdapter adapter = new PayAdapter(sContext);
		payMethod.setAdapter(adapter);
		payMethod.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		payMethod.setDivider(new ColorDrawable(Color.GRAY));
		payMethod.setDividerHeight(1);
		// Measures every row and sets the ListView height to the sum plus the dividers, e.g. three
		// 60px rows give 180 + 1*2 = 182px, so the list takes its full height without scrolling
		// internally.
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Calling getView here also sets adapter.currChecked for the checked row, and
			// setItemChecked below depends on that before the list is ever drawn.
			View listItem = adapter.getView(i, null, payMethod);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = payMethod.getLayoutParams();
		params.height = totalHeight
				+ (payMethod.getDividerHeight() * (adapter.getCount() - 1));

		payMethod.setLayoutParams(params);
		payMethod.setItemChecked(adapter.getCurrChecked(), true);
		// Moves the checked flag to the tapped row and redraws it; the redraw's getView calls
		// update currChecked, which the submit handler reads.
		payMethod.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				for (int i = 0; i < mPayMethods.size(); i++) {
					mPayMethods.get(i).put("checked", false);
				}
				mPayMethods.get(position).put("checked", true);
				adapter.notifyDataSetChanged();
			}
		});
		View nbpayClose = payView.findViewById(NBResFinder
				.getId(sContext, "id", "nbpay_close"));
		// Closing the method list dismisses the dialog, which clears the paying flag through the
		// dismiss listener, then reports 306 with the order id, amount and goods id to the caller.
		nbpayClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPayDialog.dismiss();
				Map<String, String> params = new HashMap<String, String>();
				params.put("sdkOrderId", mSdkPayInfo.optString("sdk_order_id"));
				params.put("sdkOrderAmount",
						mSdkPayInfo.optString("sdk_order_amount"));
				params.put("sdkGoodsId", mSdkPayInfo.optString("pf_goods_id"));
				mBelsanoResult.onResult(306, params);
			}
		});
		// Result sink handed to NBPayAli and NBPayWx. Code 304 replaces the dialog content with
		// the success screen. Code 306 leaves the method list showing, so another method can be
		// chosen. Any other code shows the failure screen.
		final NBResult nbpayResult = new NBResult() {
			@Override
			public void onResult(int code, Map<String, String> params) {
				switch (code) {
				case 304:
					showNBPaySuccess(params);
					break;
				case 306:
					break;
				default:
					showNBPayFailed(params);
					break;
				}
			}
		};
		View submitBtn = payView.findViewById(NBResFinder.getId(
				sContext, "id", "nbpay_submit"));
		submitBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the row recorded by the adapter, not the ListView's own checked state.
				String method = (String) mPayMethods.get(adapter
						.getCurrChecked()).get("method");
				NBUtils.log(TAG, "NBPay:选择支付方式：" + method);
				// A new NBPayAli or NBPayWx is created on each tap, and this dialog stays open
				// underneath so the result screens can be shown in it.
				if (method.equals("alipay")) {
					new NBPayAli(sContext).start(mPayInfo, mSdkPayInfo,
							nbpayResult);
				} else if (method.equals("weixin")) {
					new NBPayWx(sContext).start(mPayInfo, mSdkPayInfo,
							nbpayResult);
				} else {
					// The remaining supported method, which from mSupportAllPayMethodNames can
					// only be "pf", is not paid here: the dialog is closed and 302 with the order
					// fields goes back to the caller.
					mPayDialog.dismiss();
					Map<String, String> params = new HashMap<String, String>();
					params.put("sdkOrderId",
							mSdkPayInfo.optString("sdk_order_id"));
					params.put("sdkOrderAmount",
							mSdkPayInfo.optString("sdk_order_amount"));
					params.put("sdkGoodsId",
							mSdkPayInfo.optString("pf_goods_id"));
					mBelsanoResult.onResult(302, params);
				}
			}
		});
		// The first call creates a full-screen, title-less dialog sized to the display. A retry
		// from the failure screen only swaps in the new view and keeps the existing dismiss
		// listener.
		if (mPayDialog == null) {
			DisplayMetrics metrics = new DisplayMetrics();
			WindowManager manager = sContext.getWindowManager();
			manager.getDefaultDisplay().getMetrics(metrics);
			mPayDialog = new Dialog(sContext, NBResFinder.getId(sContext,
					"style", "FullScreen"));
			mPayDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			mPayDialog.setContentView(payView);
			mPayDialog.getWindow().setLayout(metrics.widthPixels,
					metrics.heightPixels);
			mPayDialog.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					// Runs on every dismissal path, including those in the result screens, so NB's
					// paying flag is cleared however the flow ends.
					NB.getInstance().setPaying(false);
				}
			});
			mPayDialog.show();
		} else {
			mPayDialog.setContentView(payView);
		}

		ScrollView scrollView = payView.findViewById(NBResFinder
				.getId(sContext, "id", "nbpay_scrollview"));
		scrollView.smoothScrollTo(0, 20);
	}

	/**
	 * Replaces the dialog content with the success screen and reports 304 to the caller at once.
	 * The incoming params are not read; the report is rebuilt from mSdkPayInfo.
	 */
	private void showNBPaySuccess(final Map<String, String> params) {
		LayoutInflater inflater = LayoutInflater.from(sContext);
		View finishView = inflater.inflate(NBResFinder.getId(sContext,
				"layout", "nbpay_finish"), null);
		View nbPayFinishClose = finishView
				.findViewById(NBResFinder.getId(sContext, "id",
						"nbpay_finish_close"));
		// Both the close control and the button only dismiss, so no further result is sent after
		// the 304.
		nbPayFinishClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPayDialog.dismiss();
			}
		});
		finishView.findViewById(NBResFinder.getId(sContext, "id",
				"nbpay_finish_icon"));
		TextView nbPayFinishTitle = finishView
				.findViewById(NBResFinder.getId(sContext, "id",
						"nbpay_finish_title"));
		nbPayFinishTitle.setText("充值成功");
		nbPayFinishTitle.setTextColor(Color.GREEN);
		TextView nbPayFinishIntro = finishView
				.findViewById(NBResFinder.getId(sContext, "id",
						"nbpay_finish_intro"));
		nbPayFinishIntro.setText("如超过5分钟仍未到帐，请尝试重新登录游戏");
		Button finishBtn = finishView.findViewById(NBResFinder.getId(
				sContext, "id", "nbpay_finish_btn"));
		finishBtn.setText("返回游戏");
		finishBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPayDialog.dismiss();
			}
		});
		mPayDialog.setContentView(finishView);
		Map<String, String> payParam = new HashMap<String, String>();
		payParam.put("sdkOrderId", mSdkPayInfo.optString("sdk_order_id"));
		payParam.put("sdkOrderAmount",
				mSdkPayInfo.optString("sdk_order_amount"));
		payParam.put("sdkGoodsId", mSdkPayInfo.optString("pf_goods_id"));
		mBelsanoResult.onResult(304, payParam);
	}

	/**
	 * Replaces the dialog content with the failure screen without reporting yet. The caller gets
	 * 305 only if the user closes this screen, while the button calls start() to rebuild the
	 * method list inside the same dialog.
	 */
	private void showNBPayFailed(final Map<String, String> params) {
		LayoutInflater inflater = LayoutInflater.from(sContext);
		View finishView = inflater.inflate(NBResFinder.getId(sContext,
				"layout", "nbpay_finish"), null);
		View nbPayFinishClose = finishView
				.findViewById(NBResFinder.getId(sContext, "id",
						"nbpay_finish_close"));
		nbPayFinishClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPayDialog.dismiss();
				Map<String, String> params = new HashMap<String, String>();
				params.put("sdkOrderId", mSdkPayInfo.optString("sdk_order_id"));
				params.put("sdkOrderAmount",
						mSdkPayInfo.optString("sdk_order_amount"));
				params.put("sdkGoodsId", mSdkPayInfo.optString("pf_goods_id"));
				mBelsanoResult.onResult(305, params);
			}
		});
		ImageView nbPayFinishIcon = finishView
				.findViewById(NBResFinder.getId(sContext, "id",
						"nbpay_finish_icon"));
		nbPayFinishIcon.setImageResource(NBResFinder.getId(sContext,
				"drawable", "icon_no"));
		TextView nbPayFinishTitle = finishView
				.findViewById(NBResFinder.getId(sContext, "id",
						"nbpay_finish_title"));
		nbPayFinishTitle.setText("充值失败");
		nbPayFinishTitle.setTextColor(Color.RED);
		TextView nbPayFinishIntro = finishView
				.findViewById(NBResFinder.getId(sContext, "id",
						"nbpay_finish_intro"));
		nbPayFinishIntro.setText("如支付平台已扣费，请勿重复发起支付");
		TextView nbPayFinishExtra = finishView
				.findViewById(NBResFinder.getId(sContext, "id",
						"nbpay_finish_extra"));
		nbPayFinishExtra.setText("仍有问题，请联系客服");
		Button finishBtn = finishView.findViewById(NBResFinder.getId(
				sContext, "id", "nbpay_finish_btn"));
		finishBtn.setText("切换支付方式");
		finishBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Because mPayDialog is already set, start() takes the setContentView branch, and
				// the checked method resets to the first entry.
				start();
			}
		});
		mPayDialog.setContentView(finishView);
	}

	/**
	 * Draws the rows of mPayMethods. currChecked is set as a side effect of getView: it holds the
	 * last drawn row whose checked flag is true and stays 0 until such a row is drawn.
	 */
	private class PayAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private int currChecked;

		public PayAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mPayMethods.size();
		}

		public int getCurrChecked() {
			return currChecked;
		}

		@Override
		public Object getItem(int position) {
			return mPayMethods.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as its id, since the maps carry no id of their own.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// On first use, inflates the row and caches its child views in a ViewHolder stored as
			// the view's tag; a recycled convertView reuses them.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(NBResFinder.getId(sContext,
						"layout", "pay_method"), null);
				holder.img = convertView.findViewById(NBResFinder
						.getId(sContext, "id", "pay_method_img"));
				holder.name = convertView.findViewById(NBResFinder
						.getId(sContext, "id", "pay_method_name"));
				holder.intro = convertView.findViewById(NBResFinder
						.getId(sContext, "id", "pay_method_intro"));
				holder.radioBtn = convertView
						.findViewById(NBResFinder.getId(sContext, "id",
								"pay_method_radio"));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Unboxed by the if below, so each map needs a Boolean under checked, as start()
			// always puts one.
			Boolean isChecked = (Boolean) mPayMethods.get(position).get(
					"checked");
			if (isChecked) {
				currChecked = position;
			}
			holder.img.setImageResource((Integer) mPayMethods.get(position).get(
					"img"));
			holder.name.setText((String) mPayMethods.get(position).get("name"));
			holder.intro.setText((String) mPayMethods.get(position).get("intro"));
			holder.radioBtn.setChecked(isChecked);
			return convertView;
		}
	}

	private final class ViewHolder {
		public ImageView img;
		public TextView name;
		public TextView intro;
		public RadioButton radioBtn;
	}
}
