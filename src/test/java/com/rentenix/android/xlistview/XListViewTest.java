package com.rentenix.android.xlistview;

import static com.rentenix.vehicle.app.NewsTest.drag;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ArrayAdapter;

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
		activity.setContentView(list);
		shadowOf(Looper.getMainLooper()).idle();

		drag(list, 100, 400);
		assertEquals(Arrays.asList("refresh"), calls);
		list.stopRefresh();
		drag(list, 400, 100);
		assertEquals(Arrays.asList("refresh", "more"), calls);

		assertEquals(1, list.getHeaderViewsCount());
		assertEquals("a", list.getItemAtPosition(1));
	}
}
