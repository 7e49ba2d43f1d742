package app.network.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.common.utils.SignUtils;
import com.zenraria.testsupport.AppHost;
import config.ApiUrls;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Request signing, the envelope and the error codes every screen's request rests on. */
@RunWith(RobolectricTestRunner.class)
public class RequestSignInterceptorTest {
  private StandInServer server;
  private final List<String> outcomes = new ArrayList<>();

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  private HttpCallBack record() {
    return new HttpCallBack() {
      @Override
      public void onSuccess(HttpResult result) {
        outcomes.add(result.isSuccess() + " " + result.getCode() + " " + result.getMsg() + " " + result.getData());
      }

      @Override
      public void onFailure(int code) {
        outcomes.add("failure " + code);
      }
    };
  }

  @Test
  public void signCoversEveryParamAndTheLoggedInUser() {
    CommonPrefs.saveUserId(10);
    HttpRequest request = HttpRequest.create(ApiUrls.EVENT_URL).addParam("eventid", "启动").addParam("sign", "stale");
    new RequestSignInterceptor().onBeforeRequest(request);
    Map<String, String> params = new HashMap<>(request.getParams());
    String sign = params.remove("sign");
    assertEquals("10", params.get("user_id"));
    assertEquals(SignUtils.signParams(params), sign);
  }

  @Test
  public void envelopeGivesCodeMessageAndDataText() {
    RequestSignInterceptor parser = new RequestSignInterceptor();
    String body = "{\"code\":200,\"msg\":\"\",\"data\":{\"coins\":5}}";
    assertTrue(parser.isSuccess(parser.parseCode(body)));
    assertEquals("{\"coins\":5}", parser.parseData(body));
    String error = "{\"code\":403,\"msg\":\"没有权限\"}";
    assertFalse(parser.isSuccess(parser.parseCode(error)));
    assertEquals("没有权限", parser.parseMessage(error));
    assertEquals("", parser.parseData(error));
    assertEquals(-1, parser.parseCode("not json"));
  }

  @Test
  public void serverRefusesAnUnsignedRequestAndClientRefusesABadUrl() {
    HttpRequest.create(ApiUrls.CHECK_UPDATE_URL).addParam("name", "红包商城").post(record());
    AppHost.await(() -> outcomes.size() == 1);
    assertTrue(outcomes.get(0), outcomes.get(0).startsWith("true 200"));

    com.zenraria.common.network.HttpConfig.setParser(new RequestSignInterceptor() {
      @Override
      public void onBeforeRequest(HttpRequest request) {
        request.addParam("sign", "forged");
      }
    });
    HttpRequest.create(ApiUrls.CHECK_UPDATE_URL).addParam("name", "红包商城").post(record());
    AppHost.await(() -> outcomes.size() == 2);
    assertEquals("false 401 签名错误 ", outcomes.get(1));

    HttpRequest.create("ftp://localhost/x").post(record());
    AppHost.await(() -> outcomes.size() == 3);
    assertEquals("failure -4000", outcomes.get(2));
  }
}
