/*
 * A stand-in for the traffic-police violation sites of three districts, in the page shapes their
 * parsers read: 4101 豫A (ASP.NET form, code image + ASP.NET_SessionId), 4104 豫D (no code),
 * 33 浙A (code image + JSESSIONID, GBK). Each looks the plate up in a small table and checks the
 * code and the VIN part it is sent. mount() puts it on StubServer for the hosts in HOSTS.
 */
package com.rentenix.stubs.police;

import com.rentenix.stubs.StubServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class PoliceSites implements HttpHandler {
	public static final List<String> HOSTS = Arrays.asList("bespeak.zzjtgl.cn", "www.pdsjj.gov.cn", "www.zjsgat.gov.cn");
	/** The last code drawn into an image (also printed), as a user would read it. */
	public static volatile String lastCode;

	/** hphm -> {vin, owner}; hphm -> rows {date, place, content, cjfs/cjjg, fine, points, paid} */
	private static final Map<String, String[]> CARS = new HashMap<>();
	private static final Map<String, String[][]> RULES = new HashMap<>();
	static {
		CARS.put("豫A12345", new String[] { "LFV2A21K8E3123456", "张伟" });
		RULES.put("豫A12345", new String[][] {
				{ "2014-03-02 08:15:00", "中原路与桐柏路交叉口", "机动车违反禁止标线指示的", "电子监控", "100", "3", "未交款" },
				{ "2014-01-20 18:40:00", "金水路经三路口", "机动车不按规定车道行驶", "电子监控", "200", "2", "已交款" } });
		CARS.put("豫A54321", new String[] { "LSGPC52U4DF654321", "李娜" });
		CARS.put("豫D12345", new String[] { "LGBF5AE05CR112233", "王强" });
		RULES.put("豫D12345", new String[][] {
				{ "2014-02-11 09:30:00", "建设路与中兴路口", "机动车闯红灯", "平顶山交警支队", "200", "6", "未交款" } });
		CARS.put("浙A12345", new String[] { "LVSHCAMB3CE445566", "陈静" });
		RULES.put("浙A12345", new String[][] {
				{ "2014-04-05 14:20:00", "文三路学院路口", "机动车违反规定停放", "杭州市公安局交警支队", "150", "0", "未交款" } });
	}

	private final Map<String, String> codes = new ConcurrentHashMap<>();
	private final Random random = new Random();

	/** Mounts the sites on the shared stand-in server (StubServer). */
	public static void mount() {
		PoliceSites sites = new PoliceSites();
		for (String host : HOSTS)
			StubServer.mount(host, sites);
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String host = StubServer.host(ex);
		String path = ex.getRequestURI().getPath();
		String cookie = ex.getRequestHeaders().getFirst("Cookie");
		boolean gbk = host.equals("www.zjsgat.gov.cn");
		String charset = gbk ? "GBK" : "UTF-8";
		Map<String, String> form = gbk ? parseForm(new String(StubServer.body(ex), "ISO-8859-1"), charset) : StubServer.params(ex);
		byte[] out;
		String type = "text/html; charset=" + charset;
		if (path.endsWith("GetYzmCode.aspx") || path.endsWith("Kaptcha.jpg")) {
			String tag = gbk ? "JSESSIONID" : "ASP.NET_SessionId";
			String sid = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
			String code = String.valueOf(1000 + random.nextInt(9000));
			codes.put(sid, code);
			lastCode = code;
			System.out.println("police stand-in " + host + " code " + code);
			ex.getResponseHeaders().add("Set-Cookie", tag + "=" + sid + "; path=/");
			out = codeImage(code);
			type = "image/png";
		} else if (path.equals("/zxywbl/jdc_cx.aspx")) {
			out = page4101(form, codes.get(sessionOf(cookie))).getBytes(charset);
		} else if (path.equals("/searchInfoController.do")) {
			out = page4104(form).getBytes(charset);
		} else if (path.equals("/was/common.do")) {
			out = page33(form, codes.get(sessionOf(cookie))).getBytes(charset);
		} else {
			StubServer.send(ex, 404, "text/plain", new byte[0]);
			return;
		}
		StubServer.send(ex, 200, type, out);
	}

	private static String sessionOf(String cookie) {
		return cookie == null ? "" : cookie.replaceFirst("^[^=]*=", "").trim();
	}

	/** For the GBK site (StubServer.params reads UTF-8 only). */
	private static Map<String, String> parseForm(String body, String charset) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0)
				form.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), charset));
		}
		return form;
	}

	/** The car when the plate is known and the VIN ends with the part sent. */
	private static String[] car(String hphm, String vinPart) {
		String[] car = CARS.get(hphm);
		return car != null && vinPart != null && vinPart.length() > 0 && car[0].endsWith(vinPart) ? car : null;
	}

	private static String page4101(Map<String, String> f, String code) {
		String form = "<form id=\"form1\"><input name=\"txtHphm\" id=\"txtHphm\"/>";
		if (code == null || !code.equals(f.get("txtYzm")))
			return form + "<input name=\"txtYzm\" id=\"txtYzm\" value=\"验证码填写有误\"/></form>";
		String hphm = f.get("txtHphm");
		String[] car = CARS.get(hphm);
		if (car == null || !car[0].equals(f.get("txtClsbdh")))
			return form + "<input name=\"txtYzm\" id=\"txtYzm\" value=\"\"/><span>号牌号码或车辆识别代号填写有误</span></form>";
		String[][] rules = RULES.get(hphm);
		if (rules == null)
			return "<div id=\"Panel2\"><span id=\"lblInfo\">恭喜您，没有您的违法信息！</span></div>";
		StringBuilder sb = new StringBuilder("<div id=\"Panel1\"><table><tr><td>机动车所有人</td><td>号牌号码</td></tr><tr><td>")
				.append(car[1]).append("</td><td>").append(hphm).append("</td></tr></table>")
				.append("<table><tr><td>违法时间</td><td>违法地点</td><td>违法行为</td><td>采集方式</td><td>罚款金额</td><td>缴款状态</td></tr>");
		for (String[] r : rules)
			sb.append(row(r[0], r[1], r[2], r[3], r[4], r[6]));
		return sb.append("</table></div>").toString();
	}

	private static String page4104(Map<String, String> f) {
		String hphm = f.get("hphm");
		String[][] rules = car(hphm, f.get("clsbm")) == null ? null : RULES.get(hphm);
		if (rules == null)
			return "<p>无违法信息</p>";
		StringBuilder sb = new StringBuilder("<table><tr><td>号牌号码</td><td>号牌种类</td><td>违法时间</td><td>违法地点</td><td>违法行为</td></tr>");
		for (String[] r : rules)
			sb.append(row(hphm, "小型汽车", r[0], r[1], r[2]));
		return sb.append("</table>").toString();
	}

	private static String page33(Map<String, String> f, String code) {
		if (code == null || !code.equals(f.get("yzm")))
			return "<p>对不起，由于未知原因，查询出现异常，请重新查询</p>";
		String hphm = f.get("carid");
		String[][] rules = car(hphm, f.get("carno")) == null ? null : RULES.get(hphm);
		if (rules == null)
			return "<p>没有查询到非现场违法记录</p>";
		StringBuilder sb = new StringBuilder("<table bgcolor=\"ffffff\"><tr><td>");
		for (String[] r : rules)
			sb.append("<table width=\"95%\">").append(row("号牌号码", hphm, "号牌种类", "小型汽车"))
					.append(row("违法地点", r[1], "违法行为", r[2])).append(row("违法时间", r[0]))
					.append(row("缴款状态", r[6], "处理机关", r[3])).append("</table>");
		return sb.append("</td></tr></table>").toString();
	}

	private static String row(String... cells) {
		StringBuilder sb = new StringBuilder("<tr>");
		for (String c : cells)
			sb.append("<td>").append(c).append("</td>");
		return sb.append("</tr>").toString();
	}

	/** 5x7 digit glyphs, one int per row, high bit left. */
	private static final int[][] DIGITS = { { 14, 17, 19, 21, 25, 17, 14 }, { 4, 12, 4, 4, 4, 4, 14 },
			{ 14, 17, 1, 2, 4, 8, 31 }, { 31, 2, 4, 2, 1, 17, 14 }, { 2, 6, 10, 18, 31, 2, 2 },
			{ 31, 16, 30, 1, 1, 17, 14 }, { 6, 8, 16, 30, 17, 17, 14 }, { 31, 1, 2, 4, 8, 8, 8 },
			{ 14, 17, 17, 14, 17, 17, 14 }, { 14, 17, 17, 15, 1, 2, 12 } };

	private static byte[] codeImage(String code) throws IOException {
		int s = 4;
		BufferedImage img = new BufferedImage((code.length() * 6 + 1) * s, 9 * s, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++) {
				int c = x / s - 1, col = c % 6, row = y / s - 1;
				boolean on = c >= 0 && c / 6 < code.length() && col < 5 && row >= 0 && row < 7
						&& (DIGITS[code.charAt(c / 6) - '0'][row] >> (4 - col) & 1) == 1;
				img.setRGB(x, y, on ? 0x203080 : 0xF0F0E0);
			}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
