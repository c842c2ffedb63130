/*
 * Starts GameActivity with System.out captured in a UTF-8 buffer and waits until the init callback
 * is printed. It then restores System.out, echoes what was captured and checks for code 11 with
 * its success text.
 */
package com.belsano.manifest;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.TestSupport;

/** The start: the example game runs PoolSDK's init on the stand-ins and prints the init callback. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	@Test
	public void startsAndPrintsInitResult() throws Exception {
		TestSupport.freshChannel();
		PrintStream out = System.out;
		final ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			Robolectric.buildActivity(GameActivity.class).setup();
			TestSupport.until(() -> buf.toString("UTF-8").contains("poolSdkCallBack"));
		} finally {
			System.setOut(out);
		}
		System.out.print(buf.toString("UTF-8"));
		assertTrue(buf.toString("UTF-8").contains("poolSdkCallBack: 11 初始化成功"));
	}
}
