/*
 * Checks DictManager's console output for one group and lookups in the vehicle tables by code and
 * by child group.
 */
package com.rentenix.dict;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class DictManagerTest {
	@Test
	public void mainPrintsSealTypeGroupFromXml() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		// System.out is redirected into a UTF-8 buffer and restored in finally, so a failure can't
		// leave output redirected.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			DictManager.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		String n = System.lineSeparator();
		// Expects one code-and-name line per entry, in order, each ended by the platform line
		// separator.
		assertEquals("01 单位公章" + n + "02 财务专用章" + n + "03 合同专用章" + n
				+ "04 发票专用章" + n + "05 法定代表人名章" + n + "99 其他专用章" + n, out.toString("UTF-8"));
	}

	@Test
	public void vehicleTablesFileEntriesUnderTheirCodes() {
		DictGroup brands = DictManager.getGroup(DictConstant.GB_VEH_BRAND_LIST);
		assertEquals("TORINO(都灵) RENAULT(雷诺) DELICA(德利卡) MINICA(米尼卡) PATROL(帕特尔) VIKING(海盗) VILLAGER(村民)",
				String.join(" ", brands.get("0320040011"), brands.get("0320040021"), brands.get("1580020011"),
						brands.get("1580020021"), brands.get("3920020301"), brands.get("8260080391"), brands.get("8260080401")));
		assertEquals("继承", DictManager.getGroup(DictConstant.GB_VEH_01_ACQUIRE).get("C"));
		// Keys of child group "N" are expected in this order.
		assertEquals("[N21, N22, N23, N24]", DictManager.getGroup(DictConstant.GB_VEH_04_TYPE).getChildGroup("N").keySet().toString());
	}
}
