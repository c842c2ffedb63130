/*
 * Adapts a list of goods maps for an Android list view, where each map holds name, amount and key
 * strings under the keys from PoolSDKCode. Each row is built as a vertical layout with two
 * left-aligned text lines: 商品 followed by the name and 价格 followed by the amount.
 */
package com.garrorix.haibao.sdk.framework;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class PoolSdkGoodsListAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<HashMap<String, String>> mListData = new ArrayList<HashMap<String, String>>();
	
	public PoolSdkGoodsListAdapter(Context context, ArrayList<HashMap<String, String>> datas)
	{
		mContext = context;
		mListData = datas;
	}
	
	@Override
	public int getCount() {
		return mListData.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the row's key string rather than the whole map, or null if the row has no key
		// entry.
		return mListData.get(position).get(PoolSDKCode.POOLSDK_GOODS_KEY);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row view is built on every call and convertView is not reused; the left padding of
		// 30 is in pixels.
		LinearLayout itemLayout = new LinearLayout(mContext);
		itemLayout.setOrientation(LinearLayout.VERTICAL);
		itemLayout.setGravity(Gravity.CENTER);
		itemLayout.setPadding(30, 0, 0, 0);
		TextView goodsText = new TextView(mContext);
		TextView moneyText = new TextView(mContext);
		goodsText.setGravity(Gravity.LEFT);
		moneyText.setGravity(Gravity.LEFT);
		HashMap<String, String> map = mListData.get(position);
		goodsText.setText("商品：" + map.get(PoolSDKCode.POOLSDK_GOODS_NAME_KEY));
		moneyText.setText("价格：" + map.get(PoolSDKCode.POOLSDK_GOODS_AMOUNT_KEY));
		itemLayout.addView(goodsText);
		itemLayout.addView(moneyText);
		return itemLayout;
	}

}
