package com.rentenix.vehicle.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.rentenix.api.DataApiResult;
import com.rentenix.stubs.StubServer;
import com.rentenix.vehicle.api.UserLoginVerifyApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DionApiAsynTaskTest {
	@Test
	public void staleAuthCodeReachesServerThroughProxyAndIsRefused() throws Exception {
		StubServer.start();
		UserLoginVerifyApi api = new UserLoginVerifyApi();
		api.auth_code = "stale";
		api.userUUid = "no-such-user";
		DataApiResult result = new DionApiAsynTask().execute(api).get(20, TimeUnit.SECONDS);
		assertFalse(result.ret);
		assertEquals(1, result.error_code);
	}
}
