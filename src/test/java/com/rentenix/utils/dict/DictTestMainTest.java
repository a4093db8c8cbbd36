/*
 * Runs DictTest.main with captured output and expects two lines, each an HTML option list with a
 * placeholder first.
 */
package com.rentenix.utils.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class DictTestMainTest {
	@Test
	public void mainPrintsHtmlSelectTwice() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			DictTest.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		// Split on the platform separator; the trailing separator leaves no empty last element, so
		// two lines give a length of 2.
		String[] lines = out.toString("UTF-8").split(System.lineSeparator());
		assertEquals(2, lines.length);
		for (String line : lines) {
			assertTrue(line, line.startsWith("<option value='noValue'>-请选择-</option>"));
			assertTrue(line, line.contains("<option value='0'>非承载式底盘</option>"));
			assertTrue(line, line.contains("<option value='1'>"));
		}
	}
}
