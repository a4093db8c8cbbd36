// Stand-in for the Baidu LBS cloud search SDK (com.baidu.mapapi.cloud): searches geotable 55192, the
// merchants of com.rentenix.stubs.StubData, by distance or region (city or district), tag id (tags) and service id or word (q),
// page by page. The result reaches the listener on the main looper.
package com.baidu.mapapi.cloud;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.rentenix.stubs.StubData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CloudManager {
	public static final int GEOTABLE = 55192;
	private static final CloudManager instance = new CloudManager();
	private CloudListener listener;

	public static CloudManager getInstance() {
		return instance;
	}

	public void init(CloudListener listener) {
		this.listener = listener;
	}

	public void destroy() {
		listener = null;
	}

	/**
	 * Unlike the real SDK, which sends the search to Baidu's LBS cloud server and reports the
	 * answer later, this method filters StubData in the same process and returns true every time.
	 */
	public boolean nearbySearch(NearbySearchInfo info) {
		String[] p = info.location.split(",");
		double lng = Double.parseDouble(p[0]), lat = Double.parseDouble(p[1]);
		List<CloudPoiInfo> hits = new ArrayList<CloudPoiInfo>();
		for (CloudPoiInfo poi : search(info.geoTableId, info.tags, info.q, null)) {
			poi.distance = (int) Math.round(distance(lat, lng, poi.latitude, poi.longitude));
			if (poi.distance <= info.radius)
				hits.add(poi);
		}
		if ("distance:1".equals(info.sortby))
			Collections.sort(hits, new Comparator<CloudPoiInfo>() {
				@Override
				public int compare(CloudPoiInfo a, CloudPoiInfo b) {
					return a.distance - b.distance;
				}
			});
		deliver(hits, info.pageSize, info.pageIndex);
		return true;
	}

	public boolean localSearch(LocalSearchInfo info) {
		deliver(search(info.geoTableId, info.tags, info.q, info.region), info.pageSize, info.pageIndex);
		return true;
	}

	private static List<CloudPoiInfo> search(int table, String tags, String q, String region) {
		List<CloudPoiInfo> hits = new ArrayList<CloudPoiInfo>();
		if (table != GEOTABLE)
			return hits;
		for (int i = 0; i < StubData.MERCHANTS.size(); i++) {
			JSONObject m = StubData.MERCHANTS.getJSONObject(i);
			if (region != null && !region.isEmpty() && !region.startsWith(m.getString("city")) && !m.getString("address").contains(region))
				continue;
			if (tags != null && !tags.isEmpty() && !m.getJSONArray("tags").toJavaList(String.class).contains(tags.trim()))
				continue;
			if (q != null && !q.isEmpty() && !matches(m, q.trim()))
				continue;
			CloudPoiInfo poi = new CloudPoiInfo();
			poi.uid = m.getIntValue("uid");
			poi.title = m.getString("name");
			poi.address = m.getString("address");
			poi.latitude = m.getDoubleValue("lat");
			poi.longitude = m.getDoubleValue("lng");
			poi.extras.put("biz_uuid", m.getString("uuid"));
			List<String> serviceIds = new ArrayList<String>();
			for (Object s : m.getJSONArray("services"))
				serviceIds.add(((JSONObject) s).getString("id"));
			poi.extras.put("biz_tag", String.join(",", serviceIds)); // the app reads its service ids
			poi.extras.put("biz_badge", StubData.BIZ_IMAGES + "badge_" + poi.uid + ".png");
			poi.extras.put("biz_photo", StubData.BIZ_IMAGES + "photo_" + poi.uid + ".jpg");
			hits.add(poi);
		}
		return hits;
	}

	private static boolean matches(JSONObject m, String q) {
		if (m.getString("name").contains(q) || m.getString("address").contains(q))
			return true;
		for (int i = 0; i < m.getJSONArray("services").size(); i++) {
			JSONObject s = m.getJSONArray("services").getJSONObject(i);
			if (q.equals(s.getString("id")) || s.getString("name").contains(q))
				return true;
		}
		return false;
	}

	static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}

	private void deliver(List<CloudPoiInfo> hits, int pageSize, int pageIndex) {
		final CloudSearchResult result = new CloudSearchResult();
		result.total = hits.size();
		int from = Math.min(hits.size(), pageSize * pageIndex);
		result.poiList.addAll(hits.subList(from, Math.min(hits.size(), from + pageSize)));
		result.size = result.poiList.size();
		final CloudListener l = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// The error code is always 0 here, so a listener never receives a failed search
				// from this class.
				if (l != null)
					l.onGetSearchResult(result, 0);
			}
		});
	}
}
