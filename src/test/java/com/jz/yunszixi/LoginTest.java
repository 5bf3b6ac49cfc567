/*
 * Starts the app, signs in by phone and SMS code through the shared support helper, and checks the
 * session and the first screen. The session must hold a user whose phone is the one typed, and the
 * main screen's top fragment must be Home. The router is reset after each test so the next test
 * starts from an empty screen stack.
 */
package com.jz.yunszixi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.jz.yunszixi.network.session.UserSession;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J3: log in with phone and SMS code from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @After
    public void tearDown() throws Exception {
        AppTestSupport.resetRouter();
    }

    @Test
    public void logInWithPhoneAndSmsCode() {
        YszxIndexAct index = AppTestSupport.startAndLogIn("13800001111");
        assertNotNull(UserSession.INSTANCE.getUserInfo());
        assertEquals("13800001111", UserSession.INSTANCE.getUserInfo().getPhone());
        assertEquals(com.jz.yunszixi.ui.YszxHomeFragment.class, AppTestSupport.top(index).getClass());
    }
}
