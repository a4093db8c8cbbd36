package com.rentenix.android.cache.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads images of URLs into ImageViews off the main thread, through a memory cache and the
 * DiskLruImageCache.
 */
public class ImageManager {

	private static final String TAG = "ImageManager";
	private static ImageManager sInstance;

	private final DiskLruImageCache mDiskCache;
	private final LruCache<String, Bitmap> mMemoryCache;
	// the URL each ImageView waits for, so a recycled row shows only its latest image
	private final Map<ImageView, String> mWaiting = new WeakHashMap<ImageView, String>();
	private final ExecutorService mExecutor = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, TAG);
			t.setDaemon(true);
			return t;
		}
	});

	private ImageManager(Context context) {
		mDiskCache = DiskLruImageCache.getInstance(context);
		mMemoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount() / 1024;
			}
		};
	}

	public static synchronized ImageManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new ImageManager(context.getApplicationContext());
		}
		return sInstance;
	}

	public void loadImage(String url, ImageView imageView, boolean refresh, JobOptions options) {
		loadImage(url, imageView, refresh, options, 0);
	}

	public void loadImage(final String url, final ImageView imageView, final boolean refresh, JobOptions options,
			int defaultResId) {
		if (url == null || url.length() == 0) {
			return;
		}
		Bitmap bitmap = mMemoryCache.get(url);
		if (bitmap != null) {
			mWaiting.remove(imageView);
			imageView.setImageBitmap(bitmap);
			return;
		}
		mWaiting.put(imageView, url);
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap loaded = fetch(url);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (loaded != null) {
							mMemoryCache.put(url, loaded);
						}
						if (url.equals(mWaiting.get(imageView))) {
							mWaiting.remove(imageView);
							if (loaded != null) {
								imageView.setImageBitmap(loaded);
							}
						}
					}
				});
			}
		});
	}

	private Bitmap fetch(String url) {
		byte[] data = mDiskCache.get(url);
		boolean fromDisk = data != null;
		if (!fromDisk) {
			data = download(url);
			if (data == null) {
				return null;
			}
		}
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bitmap != null && !fromDisk) {
			mDiskCache.put(url, data);
		}
		return bitmap;
	}

	private byte[] download(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.w(TAG, url + ": HTTP " + conn.getResponseCode());
				return null;
			}
			InputStream in = conn.getInputStream();
			try {
				return DiskLruImageCache.readAll(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Log.w(TAG, url + ": " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
