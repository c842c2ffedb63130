/*
 * Plays splashes strictly in the order they were added, starting each one only from the previous
 * one's onFinish, and notifies the caller after the last.
 */
package com.garrorix.haibao.sdk.framework;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PoolSplashSequence {

	private List<PoolSplash> list = new ArrayList<PoolSplash>();
	
	public void addSplash(PoolSplash splash){
		list.add(splash);
	}
	
	public void play(Activity context, PoolSplashListener listener){
		play(context, listener, 0);
	}
	
	private void play(final Activity context, final PoolSplashListener listener, final int index){
		// With two splashes: index 0 finishes, index 1 plays, then index 2 is past the end and the
		// caller's listener fires. An empty list fires it immediately.
		if (index >= list.size()){
			listener.onFinish();
			return;
		}
		
		PoolSplash base = list.get(index);
		base.play(context, new PoolSplashListener() {
			@Override
			public void onFinish() {
				play(context, listener, index + 1);
			}
		});
	}
}
