/*
 * Robolectric test of ImageManager against a stubbed image host. It counts requests, loads one URL
 * twice, and checks that only the first load hits the server.
 */
package com.rentenix.android.cache.image;

import static com.rentenix.vehicle.app.NewsTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.rentenix.stubs.AppServer;
import com.rentenix.stubs.StubServer;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageManagerTest {

	@Test
	public void loadsTheServedImageThenTakesItFromTheCache() throws Exception {
		AtomicInteger hits = new AtomicInteger();
		AppServer app = new AppServer();
		// Every request to the stub host adds to hits before AppServer answers it.
		StubServer.mount("img.example", ex -> {
			hits.incrementAndGet();
			app.handle(ex);
		});
		StubServer.start();
		Context context = RuntimeEnvironment.getApplication();
		ImageView first = new ImageView(context);
		// The first load is asynchronous, so the test polls until the view has a drawable.
		ImageManager.getInstance(context).loadImage("http://img.example/car.png", first, false, new JobOptions());
		waitFor(() -> first.getDrawable() != null);
		assertEquals(120, ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth());

		ImageView second = new ImageView(context);
		// The second call, with a trailing 0, is checked without waiting, so the bitmap must
		// already be set from the cache.
		ImageManager.getInstance(context).loadImage("http://img.example/car.png", second, false, new JobOptions(), 0);
		assertEquals(90, ((BitmapDrawable) second.getDrawable()).getBitmap().getHeight());
		// A single hit shows the second load did not go to the network.
		assertEquals(1, hits.get());
	}
}
