/*
 * Runs a pick-then-crop flow with no screen of its own. It opens the system image picker, resolves
 * the chosen content URI to a file path, and starts CropImage sized to the display with a
 * timestamped PNG save path under the product directory. When cropping succeeds it starts
 * LockActivity with the cropped path under "ImagePath", the same key ChooseBgFragment reads from
 * its arguments, and finishes.
 */
package com.peldadex.lockscreen.core.setting.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.peldadex.lockscreen.core.LockActivity;
import com.peldadex.lockscreen.core.LockManager;
import com.peldadex.lockscreen.cropimage.CropImage;
import com.peldadex.lockscreen.utils.LOG;
import com.peldadex.publiclibrary.utils.Utils;

import java.io.File;

public class ChooseBgMidActivity extends Activity {
	/**
	 * Request codes tell the picker result and the crop result apart in onActivityResult.
	 */
	private static final int REQUEST_CROP = 10002;
	protected static final int REQUEST_PICK = 10001;
	private LockManager manager;

	private void startCropImage(String fileName) {
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra("image-path", fileName);
		intent.putExtra("scale", true);
		// Aspect ratio and output size both equal the display size in pixels, so the crop fits a
		// full-screen background.
		intent.putExtra("aspectX", Utils.getDisplayWidth(this));
		intent.putExtra("aspectY", Utils.getDisplayHeight(this));
		intent.putExtra("outputX", Utils.getDisplayWidth(this));
		intent.putExtra("outputY", Utils.getDisplayHeight(this));
		String path = manager.getAppInfo().getProductPath().getAbsolutePath();
		LOG.e("startCropImage path:" + path);
		// A millisecond timestamp gives each crop its own file instead of overwriting an earlier
		// one.
		String cropName = System.currentTimeMillis() + ".png";
		String savePath = path + File.separator + cropName;
		intent.putExtra("save-path", savePath);
		startActivityForResult(intent, REQUEST_CROP);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or crop leaves nothing to show.
		if (resultCode != RESULT_OK) {
			// finish does not return, so the checks below still run, but both also need RESULT_OK
			// and are skipped.
			finish();
		}
		if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {
			if (data != null) {
				Uri mImageCaptureUri = data.getData();
				/* 取得真实路径 */
				String[] proj = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(mImageCaptureUri,
						proj, null, null, null);
				String imgPath = null;
				// A provider may give no cursor, no row or no data column: then there is no picture.
				if (cursor != null) {
					if (cursor.moveToFirst() && cursor.getColumnIndex(proj[0]) >= 0) {
						imgPath = cursor.getString(cursor
								.getColumnIndex(proj[0]));
					}
					cursor.close();
				}
				if (imgPath != null) {
					startCropImage(imgPath);
				} else {
					finish();
				}
			}
		}
		if (requestCode == REQUEST_CROP && resultCode == RESULT_OK) {
			if (data != null) {
				// 裁剪后的图片路径通过action返回
				String imagePath = data.getAction();
				Intent intent = new Intent(ChooseBgMidActivity.this,
						LockActivity.class);
				// Extras for LockActivity: the ifCropImage flag and the cropped file's path.
				intent.putExtra("ifCropImage", true);
				intent.putExtra("ImagePath", imagePath);
				startActivity(intent);
				this.finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		manager = (LockManager) getApplication();
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// The picker opens at once; this activity has no screen of its own. A recreated activity
		// still waits for the picker it opened.
		if (savedInstanceState == null) {
			startActivityForResult(intent, REQUEST_PICK);
		}
	}
}
