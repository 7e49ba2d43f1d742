package app.network.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.network.SharedCookieJar;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.common.utils.SignUtils;
import com.zenraria.testsupport.AppHost;
import config.ApiUrls;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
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
  /**
   * One entry per finished request in completion order: "<isSuccess> <code> <msg> <data>" on
   * success, "failure <code>" otherwise.
   */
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
        // An empty data leaves the trailing space seen in "false 401 签名错误 ", and a null msg or
        // data would show as "null".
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
    // A stale sign is already present, so the check below proves the hook replaces it and does not
    // sign over it.
    HttpRequest request = HttpRequest.create(ApiUrls.EVENT_URL).addParam("eventid", "启动").addParam("sign", "stale");
    new RequestSignInterceptor().onBeforeRequest(request);
    // The signature is removed before recomputing because it cannot cover itself. Every other
    // parameter, user_id included, must feed SignUtils.signParams for the two to match.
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
    // An envelope without data gives "" rather than null, and text that is not JSON gives the code
    // -1.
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

    // The swapped parser only writes a forged sign and leaves out user_id and the real signature.
    // The server answers 401 in a normal envelope, which arrives through onSuccess with isSuccess
    // false.
    com.zenraria.common.network.HttpConfig.setParser(new RequestSignInterceptor() {
      @Override
      public void onBeforeRequest(HttpRequest request) {
        request.addParam("sign", "forged");
      }
    });
    HttpRequest.create(ApiUrls.CHECK_UPDATE_URL).addParam("name", "红包商城").post(record());
    AppHost.await(() -> outcomes.size() == 2);
    assertEquals("false 401 签名错误 ", outcomes.get(1));

    // A non-HTTP address ends in onFailure with code -4000.
    HttpRequest.create("ftp://localhost/x").post(record());
    AppHost.await(() -> outcomes.size() == 3);
    assertEquals("failure -4000", outcomes.get(2));
  }

  /**
   * Counts accepted sockets across bareServer instances; a test resets it before measuring reuse.
   */
  private final AtomicInteger connections = new AtomicInteger();

  /**
   * A bare HTTP server on a free port: it answers the GET requests in turn with the replies (null
   * answers nothing; a reply starting with "!" closes its connection once written) and counts
   * connections.
   */
  private String bareServer(String... replies) throws Exception {
    ServerSocket server = new ServerSocket(0);
    // Shared by all connections of one server, so replies are used in request order across
    // sockets.
    AtomicInteger next = new AtomicInteger();
    Thread accept = new Thread(() -> {
      try {
        while (true) {
          // The loop exits only by exception, which is why both threads are daemons that cannot
          // keep the test JVM alive.
          Socket socket = server.accept();
          connections.incrementAndGet();
          Thread serve = new Thread(() -> {
            try {
              BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
              for (String line; (line = in.readLine()) != null; ) {
                if (!line.isEmpty()) continue;             // a GET ends at its blank line
                // Each blank line takes the next reply. A request beyond the replies given throws,
                // and the catch ends that connection's thread silently.
                String reply = replies[next.getAndIncrement()];
                // A null reply leaves the connection open and silent, which is how the timeout
                // test gets no answer at all.
                if (reply == null) continue;
                socket.getOutputStream().write(reply.replace("!", "").getBytes(StandardCharsets.UTF_8));
                // Closing right after a short body leaves the client with fewer bytes than
                // Content-Length promised.
                if (reply.startsWith("!")) socket.close();
              }
            } catch (Exception ignored) {
            }
          });
          serve.setDaemon(true);
          serve.start();
        }
      } catch (Exception ignored) {
      }
    });
    accept.setDaemon(true);
    accept.start();
    return "http://localhost:" + server.getLocalPort() + "/x";
  }

  @Test
  public void aServerThatNeverAnswersFailsAfterTheReadTimeout() throws Exception {
    // The server reads the request and never writes back, so only the client's read timeout can
    // end the call, and exactly one outcome may result.
    HttpRequest.create(bareServer((String) null)).get(record());
    AppHost.settle(15_000);                                    // ten seconds, not ten thousand
    assertEquals(Collections.singletonList("failure -1000"), outcomes);
  }

  @Test
  public void aBodyThatBreaksOffFailsAndAnErrorStatusFreesItsConnection() throws Exception {
    // Content-Length promises 50 bytes, but only the start of the envelope is sent before the
    // close. Reading the body fails with -1000 instead of parsing partial JSON.
    HttpRequest.create(bareServer("!HTTP/1.1 200 OK\r\nContent-Length: 50\r\n\r\n{\"code\":200")).get(record());
    AppHost.await(() -> outcomes.size() == 1);
    assertEquals("failure -1000", outcomes.get(0));

    connections.set(0);
    String url = bareServer("HTTP/1.1 404 Not Found\r\nContent-Length: 9\r\n\r\nnot found",
        "HTTP/1.1 200 OK\r\nContent-Length: 30\r\n\r\n{\"code\":200,\"msg\":\"\",\"data\":1}");
    HttpRequest.create(url).get(record());
    AppHost.await(() -> outcomes.size() == 2);
    // The second request starts only after the first has finished, so the pooled connection is
    // free to be taken again.
    HttpRequest.create(url).get(record());
    AppHost.await(() -> outcomes.size() == 3);
    // An HTTP error status reaches onFailure with the status itself as the code.
    assertEquals("failure 404", outcomes.get(1));
    assertTrue(outcomes.get(2), outcomes.get(2).startsWith("true 200"));
    assertEquals(1, connections.get());                        // the second request reused the first's connection
  }

  @Test
  public void aCookieFromAnotherPlaceKeepsTheLoginSession() {
    SharedCookieJar jar = new SharedCookieJar();
    HttpUrl api = HttpUrl.get("http://localhost:8787/user/login");
    HttpUrl page = HttpUrl.get("http://127.0.0.1:8787/static/web/index.html");
    jar.saveFromResponse(api, Collections.singletonList(Cookie.parse(api, "SESSION=first; Path=/")));
    jar.saveFromResponse(page, Collections.singletonList(Cookie.parse(page, "lang=zh")));
    HttpUrl next = HttpUrl.get("http://localhost:8787/coins/list");
    assertEquals("[SESSION=first; path=/]", jar.loadForRequest(next).toString());
    // A new SESSION for the same host and path replaces the first instead of adding a second.
    jar.saveFromResponse(api, Collections.singletonList(Cookie.parse(api, "SESSION=second; Path=/")));
    assertEquals("[SESSION=second; path=/]", jar.loadForRequest(next).toString());
  }
}
