/*
 * Checks the app's web screens against pages served locally. It covers which links each
 * WebViewClient takes over and where it sends them, screen titles, the JavaScript bridge, and
 * error handling in the talent list. It also covers the authorisation redirect that stores the
 * relation id, a trade provider routed at /ali/bc, and geolocation allowed with only the
 * approximate permission. Robolectric's WebView loads nothing, so the tests call the clients and
 * chrome clients directly and read back the last loaded URL or data. The ARouter and AliBcUtils
 * static state a test changes is put back in finally.
 */
package com.cyvera.store;

import static com.cyvera.store.StoreTests.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.activity.ComponentActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.cyvera.miniprogram.MiniProgramActivity;
import com.cyvera.provider.IAliBcProvider;
import com.cyvera.store.ui.home.find.MomActivity;
import com.cyvera.store.ui.home.find.PeopleDetailActivity;
import com.cyvera.store.ui.home.find.ProductJsBridge;
import com.cyvera.store.ui.other.PeopleActivity;
import com.cyvera.store.ui.other.webview.AuthWebActivity;
import com.cyvera.store.ui.other.webview.StoreWebActivity;
import com.cyvera.store.ui.store.good_detail.GoodDetailActivity;
import com.cyvera.store.utils.StoreSdk;
import com.cyvera.store.utils.StoreUtils;
import com.cyvera.store.utils.alibc.AliBcUtils;
import com.cyvera.store.utils.alibc.BrowserChromeClient;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.store.R;
import com.zenraria.testsupport.AppHost;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
  /**
   * The page every web screen here is opened on; links with the same base stay in the WebView.
   */
  private static final String PAGE = "http://localhost:8787/static/web/index.html";
  private StandInServer server;
  private final StoreTests.Screens screens = new StoreTests.Screens();

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
  }

  @After
  public void tearDown() {
    screens.close();
    server.stop();
  }


  /**
   * Every web screen reads the address to load from the url extra.
   */
  private <T extends Activity> T open(Class<T> type, String url) {
    return screens.open(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("url", url));
  }

  private static WebView web(Activity screen) {
    // The screens place their WebView as the first child of this container.
    return (WebView) ((ViewGroup) screen.findViewById(R.id.act_store_web)).getChildAt(0);
  }

  /** The page asks to go to a link: true when the screen took it over. */
  private static boolean link(WebView web, String url) {
    WebViewClient client = shadowOf(web).getWebViewClient();
    // By the WebViewClient contract, true means the screen handled the link itself and the WebView
    // does not load it.
    return client.shouldOverrideUrlLoading(web, url);
  }

  /** A GET the page makes: the page itself (main frame) or one of its pictures or scripts. */
  private static WebResourceRequest request(String url, boolean mainFrame) {
    // Only the URL and the main-frame flag matter to the checks; the other methods return fixed
    // plain-GET values.
    return new WebResourceRequest() {
      @Override public Uri getUrl() { return Uri.parse(url); }
      @Override public boolean isForMainFrame() { return mainFrame; }
      @Override public boolean isRedirect() { return false; }
      @Override public boolean hasGesture() { return false; }
      @Override public String getMethod() { return "GET"; }
      @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
    };
  }

  @Test
  public void storeWebPagesAndTheirLinks() {
    StoreWebActivity page = open(StoreWebActivity.class, PAGE);
    assertEquals(PAGE, shadowOf(web(page)).getLastLoadedUrl());
    // The page never really loads, so the title callback is fired by hand.
    shadowOf(web(page)).getWebChromeClient().onReceivedTitle(web(page), "红包商城");
    assertEquals("红包商城", page.getTitle().toString());
    // A link within the same page is left to the WebView.
    assertFalse(link(web(page), PAGE + "?id=600000000001"));
    shadowOf(page).clickMenuItem(R.id.menu1);
    // The first menu item closes the screen.
    assertTrue(page.isFinishing());

    // 辣妈优选 and the talent articles: a goods link opens the goods' coupon (login first)
    MomActivity mom = open(MomActivity.class, PAGE);
    shadowOf(web(mom)).getWebChromeClient().onReceivedTitle(web(mom), "别的标题");
    // This screen keeps its own title whatever the page reports.
    assertEquals("辣妈优选", mom.getTitle().toString());
    assertFalse(link(web(mom), PAGE + "#list"));
    // Goods links are taken over even when no user is logged in, and the login screen is started
    // instead.
    assertTrue(link(web(mom), "https://m.shop.example/item?id=600000000001"));
    assertEquals("com.zenraria.user.login.view.LoginActivity", next().getComponent().getClassName());
    StoreTests.login("xiaoming", "123456");
    // Once a user is logged in, the same link fetches the goods' coupon link from the server and
    // opens it in the mini program screen. That happens asynchronously, hence the wait.
    assertTrue(link(web(mom), "https://m.shop.example/item?id=600000000001"));
    AppHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    Intent coupon = next();
    assertEquals(MiniProgramActivity.class.getName(), coupon.getComponent().getClassName());
    assertTrue(coupon.getStringExtra("url").contains("600000000001"));

    PeopleDetailActivity article = open(PeopleDetailActivity.class, "https://www.haodanku.com/talent/article?id=9");
    assertTrue(link(web(article), "https://m.shop.example/item?id=600000000034"));
    AppHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    assertTrue(next().getStringExtra("url").contains("600000000034"));
    ProductJsBridge bridge = (ProductJsBridge) shadowOf(web(article)).getJavascriptInterface("android");
    // The bridge reads itemid_enc from the JSON and opens that goods' detail screen.
    bridge.openProduct("1", "{\"itemid_enc\":\"600000000150\"}", 0);
    Intent detail = next();
    assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals("600000000150", detail.getStringExtra("itemid"));
    // A link back to the talent list closes the article instead of loading it.
    assertTrue(link(web(article), "https://www.haodanku.com/talent/mobile_index_talentsub"));
    assertTrue(article.isFinishing());
  }

  @Test
  public void theTalentListOpensItsArticles() {
    Activity home = screens.open(Activity.class, null);
    StoreSdk.startPeopleAct(home);
    PeopleActivity people = screens.open(PeopleActivity.class, next());
    assertEquals("达人说", ((androidx.appcompat.widget.Toolbar) people.findViewById(com.zenraria.common.R.id.toolbar)).getTitle().toString());
    WebView list = (WebView) ((ViewGroup) people.findViewById(R.id.frag_people_fl)).getChildAt(0);
    // The talent list is loaded from a fixed address, whatever intent opened the screen.
    assertEquals("https://www.haodanku.com/talent/mobile_index_talentsub", shadowOf(list).getLastLoadedUrl());
    String article = "https://www.haodanku.com/talent/article?id=9";
    // Article links leave the list and open in their own screen, with the url passed on.
    assertTrue(shadowOf(list).getWebViewClient().shouldOverrideUrlLoading(list, article));
    Intent intent = next();
    assertEquals(PeopleDetailActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals(article, intent.getStringExtra("url"));

    // a picture of the list that fails to load leaves the list shown; the list itself failing blanks it
    WebViewClient client = shadowOf(list).getWebViewClient();
    // A failed picture or script request loads nothing in place of the list.
    client.onReceivedError(list, request("https://img.haodanku.com/talent/1.png", false), null);
    assertNull(shadowOf(list).getLastLoadData());
    client.onReceivedError(list, request("https://www.haodanku.com/talent/mobile_index_talentsub", true), null);
    // A failed main-frame request replaces the page with loaded data.
    assertNotNull(shadowOf(list).getLastLoadData());
  }

  @Test
  public void taobaoAuthorisationSavesTheRelationId() {
    StoreTests.login("laowang", "123456");
    Activity mine = screens.open(Activity.class, null);
    StoreUtils.startAuthWeb(mine);
    AuthWebActivity auth = screens.open(AuthWebActivity.class, next());
    String authorize = shadowOf(web(auth)).getLastLoadedUrl();
    // The screen loads the OAuth authorize page itself.
    assertTrue(authorize.startsWith("https://oauth.taobao.com/authorize?"));
    assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web(auth).getSettings().getMixedContentMode());
    // Pages on the way to the redirect, such as the login page, load normally.
    assertFalse(link(web(auth), "https://login.taobao.com/member/login.jhtml"));

    // Taobao sends the browser back to the redirect_uri the screen gave it, with the token
    String redirect = Uri.parse(authorize).getQueryParameter("redirect_uri");
    // The token arrives in the fragment of the redirect address. Taking that link over toasts
    // success, saves the channel and finishes the screen, and the saved relation id does not
    // appear in the link.
    assertEquals("授权成功", StoreTests.toastOf(() ->
        assertTrue(link(web(auth), redirect + "#access_token=6201a0c7&token_type=Bearer&expires_in=86400"))));
    assertEquals("2100000012", CommonPrefs.getChannel());
    assertTrue(auth.isFinishing());
  }

  /** A trade provider as one at /ali/bc would be: it keeps the links it is asked to open. */
  public static class TradeProvider implements IAliBcProvider {
    /**
     * The list is static because ARouter creates the provider itself; the test reads what that
     * instance recorded.
     */
    static final List<String> opened = new ArrayList<>();
    @Override public void init(Context context) {}
    @Override public void initSdk(Application app, String key, String secret, String pid, String channel) {}
    @Override public void initWebView(WebView web, WebViewClient client, WebChromeClient chrome) {}
    @Override public void loadUrl(WebView web, WebViewClient client, WebChromeClient chrome, String url) { opened.add(url); }
    @Override public void loadUrlWithHeaders(WebView web, WebViewClient client, WebChromeClient chrome, String url) {}
    @Override public void loadUrlWithTitle(WebView web, WebViewClient client, WebChromeClient chrome, String url) {}
  }

  @Test
  public void aTradeProviderAtAliBcOpensTheLinksInsteadOfTheInAppBrowser() throws Exception {
    Map<String, RouteMeta> routes = StoreTests.Routes.warehouse("routes");
    // Put straight into ARouter's route map, so the lookup of /ali/bc resolves to this class.
    routes.put("/ali/bc", RouteMeta.build(RouteType.PROVIDER, TradeProvider.class, "/ali/bc", "ali", null, -1, Integer.MIN_VALUE));
    // AliBcUtils keeps the provider it resolved in a static field, which finally resets so later
    // tests resolve it again.
    Field cached = AliBcUtils.class.getDeclaredField("provider");
    cached.setAccessible(true);
    try {
      // A null WebView and null clients suffice because this provider ignores them. The url
      // reaches loadUrl, and no in-app browser screen starts.
      new AliBcUtils().openUrl(null, null, null, "http://localhost:8787/static/coupon/600000000001.html");
      assertEquals(List.of("http://localhost:8787/static/coupon/600000000001.html"), TradeProvider.opened);
      assertNull(next());
    } finally {
      routes.remove("/ali/bc");
      // ARouter's created instance of the provider is removed too, along with the route.
      StoreTests.Routes.warehouse("providers").remove(TradeProvider.class);
      cached.set(null, null);
    }
  }

  @Test
  public void aPageGetsTheLocationWhenTheUserAllowsOnlyTheApproximateOne() {
    ActivityController<ComponentActivity> screen = Robolectric.buildActivity(ComponentActivity.class).create();
    // Built between create() and start(), while a ComponentActivity still accepts result-callback
    // registrations.
    BrowserChromeClient chrome = new BrowserChromeClient(screen.get());
    ComponentActivity activity = screen.start().resume().get();
    boolean[] allowed = {false};
    // The callback records the allow flag the client passes on.
    chrome.onGeolocationPermissionsShowPrompt(PAGE, (origin, allow, retain) -> allowed[0] = allow);
    String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    // Answers the client's own permission request, with the fine location denied and the coarse
    // one granted.
    activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked,
        new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
    assertTrue(allowed[0]);
    // With the approximate location granted, no dialog is raised.
    assertNull(ShadowAlertDialog.getLatestDialog());
    // The lifecycle is finished by hand, since Screens does not hold this activity.
    screen.pause().stop().destroy();
  }
}
