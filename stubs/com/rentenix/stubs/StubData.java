// Data of the stand-ins: the merchants of Baidu cloud geotable 55192 and of the app's own server (service ids
// and names as in assets/servicetype), the news letters and the encyclopedia (baike) items.
package com.rentenix.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class StubData {
	public static final String BIZ_IMAGES = "http://app.vehicle-service.example/images/biz/";

	private static String phones(String a, String b) {
		return "[{\"pname\":\"销售\",\"pphone\":\"" + a + "\",\"cls\":\"com.dorrelix.form.PhoneForm\"},"
				+ "{\"pname\":\"售后\",\"pphone\":\"" + b + "\",\"cls\":\"com.dorrelix.form.PhoneForm\"}]";
	}

	public static final JSONArray MERCHANTS = JSON.parseArray("""
		[{"uid":1,"uuid":"9b1e7c7a-0001-4f00-8000-000000000001","name":"郑州东风汽车4S店","city":"郑州",
		  "address":"郑州市金水区花园路88号","lat":34.7702,"lng":113.6721,"tags":[1],
		  "open":"08:30","close":"18:00","website":"http://dongfeng-zz.example",
		  "services":[{"id":101,"name":"小保养","description":"更换机油机滤，全车检查","bpsupport":true,"manual_price":80,"parts_price":260},
		              {"id":102,"name":"大保养","description":"机油三滤、火花塞更换","bpsupport":true,"manual_price":200,"parts_price":680},
		              {"id":301,"name":"钣金修复","description":"局部钣金整形","bpsupport":false,"manual_price":300,"parts_price":0}]},
		 {"uid":2,"uuid":"9b1e7c7a-0002-4f00-8000-000000000002","name":"顺达快修","city":"郑州",
		  "address":"郑州市二七区大学路12号","lat":34.7390,"lng":113.6450,"tags":[2],
		  "open":"08:00","close":"20:00","website":"",
		  "services":[{"id":101,"name":"小保养","description":"30分钟快保","bpsupport":true,"manual_price":50,"parts_price":220},
		              {"id":103,"name":"轮胎更换","description":"拆装动平衡","bpsupport":false,"manual_price":40,"parts_price":450}]},
		 {"uid":3,"uuid":"9b1e7c7a-0003-4f00-8000-000000000003","name":"洁美汽车美容","city":"郑州",
		  "address":"郑州市中原区建设路56号","lat":34.7580,"lng":113.6120,"tags":[3],
		  "open":"09:00","close":"21:00","website":"",
		  "services":[{"id":201,"name":"洗车","description":"精洗内外","bpsupport":false,"manual_price":30,"parts_price":0},
		              {"id":202,"name":"打蜡","description":"进口车蜡","bpsupport":false,"manual_price":80,"parts_price":60},
		              {"id":203,"name":"内饰清洗","description":"座椅顶棚深度清洁","bpsupport":false,"manual_price":150,"parts_price":20}]},
		 {"uid":4,"uuid":"9b1e7c7a-0004-4f00-8000-000000000004","name":"驰远轮胎","city":"郑州",
		  "address":"郑州市管城区紫荆山路200号","lat":34.7480,"lng":113.6890,"tags":[4,2],
		  "open":"08:30","close":"19:00","website":"",
		  "services":[{"id":103,"name":"轮胎更换","description":"四轮定位免费","bpsupport":true,"manual_price":30,"parts_price":520}]},
		 {"uid":5,"uuid":"9b1e7c7a-0005-4f00-8000-000000000005","name":"新乡宏达4S店","city":"新乡",
		  "address":"新乡市红旗区平原路66号","lat":35.3010,"lng":113.9260,"tags":[1],
		  "open":"08:30","close":"17:30","website":"http://hongda-xx.example",
		  "services":[{"id":102,"name":"大保养","description":"原厂配件保养","bpsupport":true,"manual_price":220,"parts_price":700},
		              {"id":302,"name":"全车喷漆","description":"烤漆房整车喷漆","bpsupport":false,"manual_price":2000,"parts_price":1500}]},
		 {"uid":6,"uuid":"9b1e7c7a-0006-4f00-8000-000000000006","name":"新乡亮车坊","city":"新乡",
		  "address":"新乡市卫滨区胜利路8号","lat":35.3120,"lng":113.8990,"tags":[3],
		  "open":"09:00","close":"20:00","website":"",
		  "services":[{"id":201,"name":"洗车","description":"普洗","bpsupport":false,"manual_price":25,"parts_price":0}]}]
		""");

	static {
		for (int i = 0; i < MERCHANTS.size(); i++) {
			JSONObject m = MERCHANTS.getJSONObject(i);
			m.put("phone", phones("0371-6000" + m.getString("uid") + "01", "0371-6000" + m.getString("uid") + "02"));
		}
	}

	public static JSONObject merchant(String uuid) {
		for (int i = 0; i < MERCHANTS.size(); i++)
			if (MERCHANTS.getJSONObject(i).getString("uuid").equals(uuid))
				return MERCHANTS.getJSONObject(i);
		return null;
	}

	public static final int NEWS_PAGE = 20, BAIKE_PAGE = 10;
	private static final long BASE = 1401411600000L; // 2014-05-30 09:00 +08:00
	private static final String[] NEWS_TOPICS = { "油价调整窗口下周开启|成品油价格或小幅上调。",
			"郑州新增电子警察路口|市区新增一批违法抓拍点位。", "小排量购置税优惠延续|1.6L及以下车型继续减半征收。",
			"高速公路节假日免费通行|七座及以下小客车免收通行费。", "驾照新规即将实施|考试科目与记分规则调整。",
			"雨季行车安全提示|涉水行驶须注意车速。", "二手车交易量稳步增长|评估与过户流程更加规范。",
			"新能源车补贴政策出台|购车可享多项地方补贴。" };
	private static final String[] BAIKE_TYPES = { "汽车品牌", "嫩模豪车", "新车评测", "新款谍照", "汽车保养", "事故处理" };
	private static final String[][] BAIKE_TOPICS = { { "德系品牌的造车哲学", "日系品牌的省油秘诀", "国产品牌的崛起之路" },
			{ "车展豪车盘点", "超跑与车模同框", "豪华轿车内饰赏析" }, { "紧凑型SUV横评", "中级轿车试驾", "新能源车续航实测" },
			{ "新款SUV路试谍照", "改款轿车内饰曝光", "全新旅行车雪地测试" }, { "机油多久换一次", "轮胎保养小常识", "雨季刹车系统检查" },
			{ "轻微事故快速处理", "保险理赔流程", "事故现场拍照要点" } };

	/** 24 news letters, newest first; the newest 3 are headlines (primaryType 1). */
	public static final List<JSONObject> NEWS = new ArrayList<JSONObject>();
	/** Per baike type 1..6: 12 top items, newest first, each with 2 sub-items. */
	public static final List<JSONObject> BAIKE = new ArrayList<JSONObject>();

	static {
		for (int i = 0; i < 24; i++) {
			String[] t = NEWS_TOPICS[i % NEWS_TOPICS.length].split("\\|");
			JSONObject n = new JSONObject(true);
			n.put("uuid", String.format("nl-%04d", 24 - i));
			n.put("primaryType", i < 3 ? 1 : 2);
			n.put("type", 1);
			n.put("title", t[0] + "（第" + (24 - i) + "期）");
			n.put("summary", t[1]);
			n.put("picUrl", "http://app.newsportal.example/images/news/" + n.getString("uuid") + ".jpg");
			n.put("authorUuid", "author-1");
			n.put("authorName", "汽车云编辑部");
			n.put("gmtIssue", BASE - i * 8 * 3600000L);
			NEWS.add(n);
		}
		for (int type = 1; type <= 6; type++)
			for (int i = 0; i < 12; i++) {
				String topic = BAIKE_TOPICS[type - 1][i % 3], uuid = String.format("bk-%d-%02d", type, 12 - i);
				JSONObject b = baike(uuid, null, type, BAIKE_TYPES[type - 1] + "第" + (12 - i) + "期：" + topic,
						BASE - (i * 24 + type) * 3600000L, 0);
				List<JSONObject> subs = new ArrayList<JSONObject>();
				for (int k = 1; k <= 2; k++)
					subs.add(baike(uuid + "-" + k, uuid, type, topic + "（要点" + k + "）", b.getLongValue("mPutDate"), k));
				b.put("mSubNewsList", subs);
				BAIKE.add(b);
			}
	}

	private static JSONObject baike(String uuid, String parent, int type, String title, long date, int order) {
		JSONObject b = new JSONObject(true);
		b.put("mBaikeUuid", uuid);
		b.put("mParentId", parent);
		b.put("mType", type);
		b.put("mTitle", title);
		b.put("mPic_url", "http://app.vehicle.example/images/baike/" + uuid + ".jpg");
		b.put("mPutDate", date);
		b.put("mIntOrder", order);
		return b;
	}
}
