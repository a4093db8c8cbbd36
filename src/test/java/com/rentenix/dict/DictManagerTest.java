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
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			DictManager.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		String n = System.lineSeparator();
		assertEquals("01 单位公章" + n + "02 财务专用章" + n + "03 合同专用章" + n
				+ "04 发票专用章" + n + "05 法定代表人名章" + n + "99 其他专用章" + n, out.toString("UTF-8"));
	}
}
