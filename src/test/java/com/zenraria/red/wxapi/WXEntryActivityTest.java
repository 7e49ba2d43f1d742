/*
 * Checks that the WeChat entry screen turns auth responses into EventMessage events: a success
 * carries the auth code, and a denial carries an error text that ends with its code. Receiver
 * records events in arrival order, so the first entry is the success and the second the denial.
 */
package com.zenraria.red.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zenraria.testsupport.AppHost;
import event.EventBusHelper;
import event.EventMessage;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
  public static class Receiver {
    final List<EventMessage> got = new ArrayList<>();

    @Subscribe
    public void on(EventMessage message) {
      got.add(message);
    }
  }

  @Test
  public void authResponseBecomesTheLoginEvent() throws Exception {
    // Only the application setup done by start is needed, so the server is stopped at once.
    AppHost.start().stop();
    Receiver receiver = new Receiver();
    EventBusHelper.register(receiver);
    try {
      SendAuth.Resp ok = new SendAuth.Resp();
      ok.errCode = BaseResp.ErrCode.ERR_OK;
      ok.code = "auth-code-1";
      WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
      activity.onResp(ok);
      // The screen finishes after handing on a response.
      assertTrue(activity.isFinishing());

      SendAuth.Resp denied = new SendAuth.Resp();
      denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
      Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(denied);
      // The main looper is idled before the events are read, so any posted to it have arrived.
      shadowOf(Looper.getMainLooper()).idle();

      assertEquals("WX_AUTH_SUCCESS", receiver.got.get(0).type);
      assertEquals("auth-code-1", receiver.got.get(0).data);
      assertEquals("WX_ERR_CANCEL", receiver.got.get(1).type);
      assertEquals("授权失败，Code:" + BaseResp.ErrCode.ERR_AUTH_DENIED, receiver.got.get(1).data);
    } finally {
      // Unregistered even on failure, so the receiver does not collect events in later tests.
      EventBusHelper.unregister(receiver);
    }
  }
}
