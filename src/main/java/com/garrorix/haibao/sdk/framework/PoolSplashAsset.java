/*
 * Splash entry that shows one image from the app's assets. loadImage decodes the file off the main
 * thread with an AsyncTask. Back on the main thread, it puts the bitmap into the shared image view
 * and reports success, or reports failure.
 */
package com.garrorix.haibao.sdk.framework;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class PoolSplashAsset extends PoolSplashBaseImage {

	private String assetPath;
	
	public PoolSplashAsset(View layout, ImageView imageView,
			String assetPath) {
		super(layout, imageView);
		this.assetPath = assetPath;
	}
	
	@Override
	void loadImage(final Activity context, final ImageView imageView,
			final LoadSplashCallback callback) {
		
		final AsyncTask<Object, Integer, Object> task = new AsyncTask<Object, Integer, Object>(){
			@Override
			protected Bitmap doInBackground(Object... params) {
				Bitmap bitmap = null;
				try (InputStream is = context.getAssets().open(assetPath)) {
					bitmap = BitmapFactory.decodeStream(is);
				} catch (IOException e) {
					PoolSdkLog.logError("load asset splash failed : " + assetPath, e);
				}
				return bitmap;
			}

			@Override
			protected void onPostExecute(Object result) {
				
				// Null covers both an IOException when opening the asset and data that
				// BitmapFactory cannot decode.
				if (result == null){
					callback.onLoadFailed();
				} else {
					imageView.setImageBitmap((Bitmap) result);
					callback.onLoadSuccess();
				}
			}
			
		};
		task.execute(assetPath);
	}


}
