// Stand-in for the app's own server (all "*.example" hosts, answered by path), working in memory: SMS codes
// (printed, see smsCode), users and logins with a fresh auth code each (older ones get error_code 1), each
// user's cars, binds, names, face images (kept and served back), feedback, news letters, baike items,
// merchants and services (StubData), the update info (version from the system property "stub.app.version",
// default 1) and its file, and a small generated image for any other .jpg/.png path.
package com.rentenix.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class AppServer implements HttpHandler {
	static class User {
		String uuid = UUID.randomUUID().toString(), authCode, phone, qq, weibo, nickname, head;
		int loginType;
		long loginTime, preLoginTime;
		final Map<String, JSONObject> cars = new LinkedHashMap<String, JSONObject>();

		JSONObject json() {
			JSONObject u = new JSONObject(true);
			u.put("user_UUID", uuid);
			u.put("auth_code", authCode);
			u.put("login_Type", loginType);
			u.put("nickname", nickname);
			u.put("headImageURL", head);
			u.put("reg_phone", phone);
			u.put("reg_qq_openId", qq);
			u.put("reg_weibo_openId", weibo);
			return u;
		}
	}

	private static final List<User> users = new ArrayList<User>();
	private static final Map<String, String> smsCodes = new LinkedHashMap<String, String>();
	private static final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
	/** The feedback received: comment, contact_info. */
	public static final List<JSONObject> feedback = Collections.synchronizedList(new ArrayList<JSONObject>());
	private static final SecureRandom random = new SecureRandom();

	/** The last SMS code "sent" to this phone (what its owner would read). */
	public static synchronized String smsCode(String phone) {
		return smsCodes.get(phone);
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] file;
		synchronized (AppServer.class) {
			file = files.get(path);
		}
		if (file != null)
			StubServer.send(ex, 200, "image/jpeg", file);
		else if (path.matches(".*\\.(jpg|jpeg|png)"))
			StubServer.send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", image(path));
		else if (path.startsWith("/app/download/"))
			StubServer.send(ex, 200, "application/vnd.android.package-archive",
					("stand-in package " + path).getBytes(StandardCharsets.UTF_8));
		else if (path.endsWith("showSingleDeatilOnWeb.api") || path.endsWith("newsLetter_showNewsLetterDetail.action"))
			page(ex, StubServer.params(ex).get("data"));
		else {
			Object out;
			if (path.endsWith("/UserUpdateFaceImg.api"))
				out = faceImage(ex, StubServer.params(ex));
			else
				out = answer(path, StubServer.params(ex));
			StubServer.send(ex, out == null ? 404 : 200, "application/json;charset=UTF-8",
					out == null ? new byte[0] : JSON.toJSONString(out).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static synchronized Object answer(String path, Map<String, String> p) {
		User user = null;
		if (path.contains("/loginCheck/")) {
			user = user(p.get("userUuid"));
			if (user == null || !String.valueOf(p.get("authCode")).equals(user.authCode))
				return fail(1, "登录已失效，请重新登录");
		}
		JSONObject data = p.get("data") != null && p.get("data").startsWith("{") ? JSON.parseObject(p.get("data")) : new JSONObject();
		JSONObject out = ok();
		switch (path.substring(path.lastIndexOf('/') + 1)) {
		case "UserGetPhoneCode.api": {
			String phone = String.valueOf(p.get("phone"));
			if (!phone.matches("\\d{11}"))
				return fail(0, "手机号码不正确");
			String code = String.format("%06d", random.nextInt(1000000));
			smsCodes.put(phone, code);
			// The code is only printed to standard output. A real server would send it by SMS.
			System.out.println("[stand-in SMS] to " + phone + ": 验证码 " + code);
			return out;
		}
		case "UserLogin.api": {
			JSONObject d = data.getJSONObject("dataUser");
			if (d == null)
				return fail(0, "参数错误");
			int type = d.getIntValue("login_Type");
			String id = type == 0 ? d.getString("reg_phone") : d.getString(type == 1 ? "reg_qq_openId" : "reg_weibo_openId");
			if (id == null || id.isEmpty())
				return fail(0, "参数错误");
			if (type == 0 && (d.getString("reg_phone_code") == null || !d.getString("reg_phone_code").equals(smsCodes.get(id))))
				return fail(0, "验证码错误");
			if (type == 0)
				smsCodes.remove(id);
			user = owner(type, id);
			if (user == null) {
				users.add(user = new User());
				bind(user, type, id);
				user.nickname = type == 0 ? id : d.getString("nickname");
				user.head = d.getString("headImageURL");
			}
			user.loginType = type;
			user.preLoginTime = user.loginTime;
			user.loginTime = System.currentTimeMillis();
			user.authCode = UUID.randomUUID().toString();
			out.put("dataUser", user.json());
			return out;
		}
		case "UserLoginVerify.do": {
			user = user(data.getString("userUUid"));
			if (user == null || !String.valueOf(data.getString("auth_code")).equals(user.authCode))
				return fail(1, "您的账号已在其他设备登录");
			out.put("preLoginTime", user.preLoginTime);
			return out;
		}
		case "UserCarsUpload.api": {
			JSONArray cars = data.getJSONArray("myCarList");
			for (int i = 0; cars != null && i < cars.size(); i++)
				putCar(user, cars.getJSONObject(i));
			out.put("userCarsList", new ArrayList<JSONObject>(user.cars.values()));
			return out;
		}
		case "UserCarsUpdate.api": {
			String type = String.valueOf(p.get("car_type")), id = data.getString("strCarId_UUID");
			if (!type.equals("1") && !user.cars.containsKey(id))
				return fail(0, "车辆不存在");
			if (type.equals("3"))
				out.put("dataCarDetail", user.cars.remove(id));
			else if (type.equals("1") || type.equals("2"))
				out.put("dataCarDetail", putCar(user, data));
			else
				return fail(0, "参数错误");
			return out;
		}
		case "UserUpdateBind.api":
		case "UserUpdateBindForce.api": {
			int type = Integer.parseInt(String.valueOf(p.get("bind_type")));
			String id = p.get("number");
			boolean force = path.endsWith("Force.api");
			if (id == null || id.isEmpty() || type < 0 || type > 2)
				return fail(0, "参数错误");
			if (type == 0 && !force && !String.valueOf(p.get("code")).equals(smsCodes.get(id)))
				return fail(0, "验证码错误");
			User other = owner(type, id);
			if (other != null && other != user) {
				if (!force)
					return fail(2, "该账号已绑定其他用户，是否强制绑定到当前用户？");
				bind(other, type, null);
			}
			if (type == 0)
				smsCodes.remove(id);
			bind(user, type, id);
			out.put("dataUser", user.json());
			return out;
		}
		case "UserUpdateUnbind.api": {
			int type = Integer.parseInt(String.valueOf(p.get("unbind_type")));
			if (type < 0 || type > 2)
				return fail(0, "参数错误");
			bind(user, type, null);
			out.put("dataUser", user.json());
			return out;
		}
		case "UserUpdateName.api": {
			String name = p.get("nickName");
			if (name == null || name.trim().isEmpty())
				return fail(0, "昵称不能为空");
			user.nickname = name.trim();
			out.put("name", user.nickname);
			return out;
		}
		case "UserIdeaFeedback.api": {
			if (p.get("comment") == null || p.get("comment").isEmpty())
				return fail(0, "意见不能为空");
			JSONObject f = new JSONObject(true);
			f.put("comment", p.get("comment"));
			f.put("contact_info", p.get("contact_info"));
			feedback.add(f);
			return out;
		}
		case "UserUsageRecord.api":
			return out;
		case "refresh.api":
		case "loadMore.api": {
			int i = indexOf(StubData.NEWS, "uuid", p.get("data"));
			boolean more = path.endsWith("loadMore.api");
			List<JSONObject> list = more ? (i < 0 ? new ArrayList<JSONObject>() : StubData.NEWS.subList(i + 1, StubData.NEWS.size()))
					: StubData.NEWS.subList(0, i < 0 ? StubData.NEWS.size() : i);
			out.put("newsLetterList", list.subList(0, Math.min(list.size(), StubData.NEWS_PAGE)));
			return out;
		}
		case "baikeDownApi.do": {
			List<JSONObject> all = new ArrayList<JSONObject>();
			for (JSONObject b : StubData.BAIKE)
				if (b.getIntValue("mType") == data.getIntValue("mType_baike"))
					all.add(b);
			int i = indexOf(all, "mBaikeUuid", data.getString("baike_uuid"));
			List<JSONObject> list = data.getIntValue("mType_query") == 2 ? (i < 0 ? new ArrayList<JSONObject>() : all.subList(i + 1, all.size()))
					: all.subList(0, i < 0 ? all.size() : i);
			out.put("baikeNewsList", list.subList(0, Math.min(list.size(), StubData.BAIKE_PAGE)));
			return out;
		}
		case "BizDetailQueryApi.api": {
			JSONObject m = StubData.merchant(p.get("bizUuid"));
			if (m == null)
				return fail(0, "商家不存在");
			JSONObject base = new JSONObject(true);
			base.put("uuid", m.get("uuid"));
			base.put("name", m.get("name"));
			base.put("address", m.get("address"));
			base.put("openingTimeOpen", m.get("open"));
			base.put("openingTimeClose", m.get("close"));
			base.put("phone", m.get("phone"));
			base.put("website", m.get("website"));
			JSONArray services = new JSONArray();
			for (int k = 0; k < m.getJSONArray("services").size(); k++) {
				JSONObject s = (JSONObject) m.getJSONArray("services").getJSONObject(k).clone();
				s.put("bizUUID", m.get("uuid"));
				services.add(s);
			}
			out.put("mDataBizBase", base);
			out.put("mDataBizServiceTypes", services);
			return out;
		}
		case "BizServerDetailQueryApi.api": {
			JSONObject m = StubData.merchant(p.get("bizUuid"));
			for (int k = 0; m != null && k < m.getJSONArray("services").size(); k++) {
				JSONObject s = m.getJSONArray("services").getJSONObject(k);
				if (s.getString("id").equals(p.get("serverId"))) {
					out.putAll(s);
					out.remove("id");
					out.put("bizName", m.get("name"));
					out.put("bizPhone", m.get("phone"));
					return out;
				}
			}
			return fail(0, "服务不存在");
		}
		case "getAppManagerInfo.api": {
			int v = Integer.getInteger("stub.app.version", 1);
			out.put("version", String.valueOf(v));
			out.put("name", "vehicle-" + v + ".apk");
			out.put("url", "http://app.carhelper.example/app/download/vehicle-" + v + ".apk");
			return out;
		}
		default:
			return null;
		}
	}

	private static JSONObject ok() {
		JSONObject o = new JSONObject(true);
		o.put("ret", true);
		o.put("error_code", 0);
		o.put("error_desc", "");
		return o;
	}

	private static JSONObject fail(int code, String desc) {
		JSONObject o = ok();
		o.put("ret", false);
		o.put("error_code", code);
		o.put("error_desc", desc);
		return o;
	}

	private static User user(String uuid) {
		for (User u : users)
			if (u.uuid.equals(uuid))
				return u;
		return null;
	}

	private static User owner(int type, String id) {
		for (User u : users)
			if (id.equals(type == 0 ? u.phone : type == 1 ? u.qq : u.weibo))
				return u;
		return null;
	}

	private static void bind(User u, int type, String id) {
		if (type == 0)
			u.phone = id;
		else if (type == 1)
			u.qq = id;
		else
			u.weibo = id;
	}

	private static JSONObject putCar(User user, JSONObject car) {
		String id = car.getString("strCarId_UUID");
		if (id == null || id.isEmpty())
			car.put("strCarId_UUID", id = UUID.randomUUID().toString());
		car.put("strUserId_UUID", user.uuid);
		user.cars.put(id, car);
		return car;
	}

	private static int indexOf(List<JSONObject> list, String key, String value) {
		for (int i = 0; i < list.size(); i++)
			if (list.get(i).getString(key).equals(value))
				return i;
		return -1;
	}

	/** The multipart POST's first file part is kept and served back at the URL returned. */
	private static Object faceImage(HttpExchange ex, Map<String, String> p) throws IOException {
		byte[] body = StubServer.body(ex);
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		byte[] part = type.contains("boundary=") ? filePart(body, "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")) : null;
		synchronized (AppServer.class) {
			User user = user(p.get("userUuid"));
			if (user == null || !String.valueOf(p.get("authCode")).equals(user.authCode))
				return fail(1, "登录已失效，请重新登录");
			if (part == null || part.length == 0)
				return fail(0, "没有收到图片");
			String path = "/images/user_face/" + user.uuid + "-" + files.size() + ".jpg";
			files.put(path, part);
			user.head = "http://" + StubServer.host(ex) + path;
			JSONObject out = ok();
			out.put("imageUrl", user.head);
			return out;
		}
	}

	private static byte[] filePart(byte[] body, String boundary) {
		String s = new String(body, StandardCharsets.ISO_8859_1);
		for (int at = s.indexOf(boundary); at >= 0; at = s.indexOf(boundary, at + 1)) {
			int head = s.indexOf("\r\n\r\n", at);
			int end = s.indexOf("\r\n" + boundary, head);
			if (head < 0 || end < 0)
				break;
			if (s.substring(at, head).contains("filename="))
				return s.substring(head + 4, end).getBytes(StandardCharsets.ISO_8859_1);
		}
		return null;
	}

	/** The web page of a news letter or baike item: title, picture, summary. */
	private static void page(HttpExchange ex, String uuid) throws IOException {
		String[] item = null;
		for (JSONObject n : StubData.NEWS)
			if (n.getString("uuid").equals(uuid))
				item = new String[] { n.getString("title"), n.getString("picUrl"), n.getString("summary") };
		for (JSONObject b : StubData.BAIKE) {
			List<JSONObject> all = new ArrayList<JSONObject>(b.getJSONArray("mSubNewsList").toJavaList(JSONObject.class));
			all.add(b);
			for (JSONObject x : all)
				if (x.getString("mBaikeUuid").equals(uuid))
					item = new String[] { x.getString("mTitle"), x.getString("mPic_url"), b.getString("mTitle") };
		}
		String html = item == null ? "<html><body><p>文章不存在</p></body></html>"
				: "<html><head><meta charset=\"utf-8\"><title>" + item[0] + "</title></head><body><h2>" + item[0]
						+ "</h2><img src=\"" + item[1] + "\"/><p>" + item[2] + "</p></body></html>";
		StubServer.send(ex, item == null ? 404 : 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
	}

	/** A 120x90 image of one colour chosen by the path. */
	private static byte[] image(String path) throws IOException {
		BufferedImage img = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
		for (int y = 0; y < 90; y++)
			for (int x = 0; x < 120; x++)
				img.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, path.endsWith(".png") ? "png" : "jpg", out);
		return out.toByteArray();
	}
}
