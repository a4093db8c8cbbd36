package com.rentenix.android.cache.image;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageManagerTest {

	@Test
	public void loadsTheServedImageThenTakesItFromTheCache() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
		final byte[] body = png.toByteArray();
		final AtomicInteger hits = new AtomicInteger();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/car.png", new HttpHandler() {
			public void handle(HttpExchange ex) throws java.io.IOException {
				hits.incrementAndGet();
				ex.sendResponseHeaders(200, body.length);
				ex.getResponseBody().write(body);
				ex.close();
			}
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		try {
			Context context = RuntimeEnvironment.getApplication();
			ImageView first = new ImageView(context);
			ImageManager.getInstance(context).loadImage("http://img.example/car.png", first, false, new JobOptions());
			for (int i = 0; i < 500 && first.getDrawable() == null; i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertEquals(3, ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth());

			ImageView second = new ImageView(context);
			ImageManager.getInstance(context).loadImage("http://img.example/car.png", second, false, new JobOptions(), 0);
			assertEquals(2, ((BitmapDrawable) second.getDrawable()).getBitmap().getHeight());
			assertEquals(1, hits.get());
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			server.stop(0);
		}
	}
}
