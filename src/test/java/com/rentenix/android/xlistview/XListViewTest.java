/*
 * Robolectric test of XListView. It checks that the header row has no height at rest, that a
 * downward drag refreshes, that an upward drag loads more, and that a tap on the first row clicks
 * item "a". It also checks that the header is counted as position 0.
 */
package com.rentenix.android.xlistview;

import static com.rentenix.vehicle.app.NewsTest.drag;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XListViewTest {

	@Test
	public void pullDownRefreshesPullUpLoadsMoreAndRowZeroIsTheHeader() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		XListView list = new XListView(activity);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] { "a", "b" }));
		list.setPullLoadEnable(true);
		final List<String> calls = new ArrayList<String>();
		list.setXListViewListener(new XListView.IXListViewListener() {
			public void onRefresh() {
				calls.add("refresh");
			}

			public void onLoadMore() {
				calls.add("more");
			}
		});
		list.setOnItemClickListener((parent, row, position, id) -> calls.add("click " + parent.getItemAtPosition(position)));
		activity.setContentView(list);
		settle();
		// Child 0 is the header, which has no height until it is pulled.
		assertEquals(0, list.getChildAt(0).getHeight()); // nothing pulled: the header takes no room

		// Dragging from y 20 to 400 starts on row "a" but must count as a pull, not a click.
		drag(list, 20, 400); // from row "a"
		settle();
		assertEquals(Arrays.asList("refresh"), calls); // a pull is no tap on the row
		// Refresh must end before the next gesture, then the upward drag calls onLoadMore.
		list.stopRefresh();
		drag(list, 400, 100);
		settle();
		assertEquals(Arrays.asList("refresh", "more"), calls);
		settle();
		assertEquals(0, list.getChildAt(0).getHeight());

		long t = SystemClock.uptimeMillis();
		// With the header at height 0, a tap at y 20 lands on the first item row.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 20, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 20, 0));
		settle();
		assertEquals("click a", calls.get(2));

		assertEquals(1, list.getHeaderViewsCount());
		// The header takes position 0, so the first item is at 1.
		assertEquals("a", list.getItemAtPosition(1));
	}

	private static void settle() {
		// Runs the main looper for one second of virtual time so posted work and scroll animations
		// finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}
