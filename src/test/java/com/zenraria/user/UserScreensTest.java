/*
 * Robolectric tests that drive the user screens (login, profile editing, messages, settings)
 * against the StandInServer that AppHost.start() returns for each test. Screens are opened from
 * the intents that ARouter builds for their routes and started through open(), so tearDown can
 * destroy them. The tests click views and wait for answers that arrive later with AppHost.await.
 * Toasts are read through toastOf, which first resets ToastUtils2's throttle. The app's EventBus
 * messages are collected into events by this test's own subscriber.
 */
package com.zenraria.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.common.utils.StorageDirs;
import com.zenraria.common.utils.ToastUtils2;
import com.zenraria.comtool.utils.PactActivity;
import com.zenraria.testsupport.AppHost;
import com.zenraria.user.info.view.DeleteUserActivity;
import com.zenraria.user.info.view.EditNameActivity;
import com.zenraria.user.info.view.EditPasswordActivity;
import com.zenraria.user.info.view.UserInfoActivity;
import com.zenraria.user.login.view.LoginActivity;
import com.zenraria.user.msg.view.MsgActivity;
import com.zenraria.user.msg.view.MsgAdapter;
import com.zenraria.user.set.SetActivity;
import com.zenraria.utils.LoginApi;
import com.zenraria.utils.WechatAuth;
import config.ApiConfig;
import config.ApiUrls;
import event.EventBusHelper;
import event.EventMessage;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {
  /**
   * Started in setUp and stopped as the last step of tearDown.
   */
  private StandInServer server;
  /**
   * Types of every EventMessage delivered while this test is registered, in order of delivery. The
   * login, logout and delete steps wait on or check this list.
   */
  private final List<String> events = new ArrayList<>();
  /**
   * Every screen started by open(); tearDown destroys them all so that no screen outlives its
   * test.
   */
  private final List<ActivityController<?>> screens = new ArrayList<>();

  /**
   * Called for each EventMessage while registered in setUp; only the type field is kept.
   */
  @Subscribe
  public void on(EventMessage message) {
    events.add(message.type);
  }

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
    EventBusHelper.register(this);
  }

  @After
  public void tearDown() throws Exception {
    // Screens are destroyed before the server is stopped.
    screens.forEach(ActivityController::destroy);
    allowToasts();                       // for the tests after these
    EventBusHelper.unregister(this);
    server.stop();
  }

  /** Starts a screen; tearDown closes it (its EventBus subscription and requests go with it). */
  private <T extends Activity> T open(Class<T> type, Intent intent) {
    // setup() runs create, start, post-create, resume and visible, so the views exist and take
    // clicks when this returns.
    ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
    screens.add(screen);
    return screen.get();
  }

  /** The intent that ARouter starts for a path (the route table under test). */
  private static Intent routed(String path, String name) {
    // Navigating with the application as context starts the activity through it. The shadow
    // application keeps that intent, which getNextStartedActivity takes and removes.
    ARouter.getInstance().build(path).withString("name", name).navigation(RuntimeEnvironment.getApplication());
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  /** Clicks and answers the toast it shows (ToastUtils2 drops toasts within 5 s of the last one). */
  private static String toastOf(Runnable click) throws Exception {
    // Resetting first means that the toast found afterwards is this click's and not an earlier
    // one, and that the throttle lets it through.
    allowToasts();
    click.run();
    AppHost.await(() -> ShadowToast.getLatestToast() != null);
    // The toast carries its own view, so the text is read from its toast_tv_msg TextView in the
    // common module.
    return ((TextView) ShadowToast.getLatestToast().getView()
        .findViewById(com.zenraria.common.R.id.toast_tv_msg)).getText().toString();
  }

  private static void allowToasts() throws Exception {
    // lastToastTime is set by reflection, with a null target because it is static. Zero puts the
    // last toast far in the past. Renaming the field makes every toast check fail with
    // NoSuchFieldException.
    Field last = ToastUtils2.class.getDeclaredField("lastToastTime");
    last.setAccessible(true);
    last.setLong(null, 0L);
    ShadowToast.reset();
  }

  private static void login(String name, String password) {
    // A one-element array lets the anonymous callback change a value that the await lambda reads,
    // since captured locals must be effectively final.
    boolean[] done = {false};
    LoginApi.create(new LoginApi.LoginCallback() {
      @Override public void onSuccess() { done[0] = true; }
      @Override public void onFail(int code, String msg) { throw new AssertionError(msg); }
    }).loginWithPassword(name, password);
    AppHost.await(() -> done[0]);
  }

  private static String loginError(String name, String password) {
    // Starts as null so that await can tell "no answer yet" from an answer. A success becomes the
    // text "logged in", which never matches an expected error, so the caller's assertEquals fails.
    String[] error = {null};
    LoginApi.create(new LoginApi.LoginCallback() {
      @Override public void onSuccess() { error[0] = "logged in"; }
      @Override public void onFail(int code, String msg) { error[0] = msg; }
    }).loginWithPassword(name, password);
    AppHost.await(() -> error[0] != null);
    return error[0];
  }

  private static String pactOpenedBy(Activity activity, int id) {
    // The click must start PactActivity directly; its pactName extra tells which agreement page it
    // shows.
    activity.findViewById(id).performClick();
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(PactActivity.class.getName(), intent.getComponent().getClassName());
    return intent.getStringExtra("pactName");
  }

  @Test
  public void loginScreen() throws Exception {
    LoginActivity login = open(LoginActivity.class, routed("/user/login", null));
    EditText name = login.findViewById(R.id.act_login_et_name);
    EditText password = login.findViewById(R.id.act_login_et_password);
    // The name field starts empty, so the first click is refused for the missing name before the
    // agreement box is checked.
    assertEquals("", name.getText().toString());
    assertEquals("请输入用户名", toastOf(() -> login.findViewById(R.id.act_login_tv_next).performClick()));

    name.setText("xiaoming");
    password.setText("wrong");
    // With both fields filled but the agreement box unchecked, both the password button and the
    // WeChat button stop at the agreement toast.
    assertEquals("请先同意协议后操作", toastOf(() -> login.findViewById(R.id.act_login_tv_next).performClick()));
    assertEquals("请先同意协议后操作", toastOf(() -> login.findViewById(R.id.act_login_wechat).performClick()));
    ((CheckBox) login.findViewById(R.id.act_login_check)).setChecked(true);
    // Once the box is checked, the wrong password reaches the server, its 400 message becomes the
    // toast, and no user id is stored.
    assertEquals("用户名或密码错误", toastOf(() -> login.findViewById(R.id.act_login_tv_next).performClick()));
    assertFalse(CommonPrefs.hasUserId());

    // no WeChat here: the request goes nowhere and the screen waits under its spinner
    assertFalse(WechatAuth.getApi().isWXAppInstalled());
    // Now that the agreement is accepted, the WeChat click shows the progress dialog, and the
    // screen stays open because no auth answer ever comes.
    login.findViewById(R.id.act_login_wechat).performClick();
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    assertFalse(login.isFinishing());

    // The agreement link and the privacy link each open PactActivity with their own pactName.
    assertEquals("serviceAgreement", pactOpenedBy(login, R.id.act_login_agreement));
    assertEquals("privacy", pactOpenedBy(login, R.id.act_login_pact));

    password.setText("123456");
    // With the seeded password the login succeeds: the screen finishes, the seeded user id 10 is
    // stored, and LOGIN_SUCCESS arrives later, which is why the await is needed.
    assertEquals("登录成功", toastOf(() -> login.findViewById(R.id.act_login_tv_next).performClick()));
    assertTrue(login.isFinishing());
    assertEquals(10, CommonPrefs.getUserId());
    AppHost.await(() -> events.contains("LOGIN_SUCCESS"));

    // A fresh LoginActivity with no intent fills in the name from the last successful login.
    LoginActivity again = open(LoginActivity.class, null);
    assertEquals("xiaoming", ((EditText) again.findViewById(R.id.act_login_et_name)).getText().toString());
  }

  @Test
  public void userInfoScreens() throws Exception {
    // The profile screens need a logged-in user, so this test logs in through LoginApi instead of
    // the login screen.
    login("xiaoming", "123456");
    UserInfoActivity info = open(UserInfoActivity.class, routed("/user/info", "xiaoming"));
    TextView shownName = info.findViewById(R.id.act_user_info_tv_name_);
    assertEquals("xiaoming", shownName.getText().toString());

    info.findViewById(R.id.act_user_info_tv_name).performClick();
    // Taken as a for-result start so that the name screen's result can be handed back to info by
    // hand, since Robolectric does not pass results between activities on its own.
    ShadowActivity.IntentForResult editName = shadowOf(info).getNextStartedActivityForResult();
    EditNameActivity nameScreen = open(EditNameActivity.class, editName.intent);
    ((EditText) nameScreen.findViewById(R.id.act_edit_info_et_name)).setText("xiaoming2");
    nameScreen.findViewById(R.id.act_edit_info_tv_next).performClick();
    // The new name is sent to the server, and the screen finishes only after the answer, hence the
    // await.
    AppHost.await(nameScreen::isFinishing);
    // Passing the name screen's result intent to info makes it show the new name.
    shadowOf(info).receiveResult(editName.intent, Activity.RESULT_OK, shadowOf(nameScreen).getResultIntent());
    assertEquals("xiaoming2", shownName.getText().toString());

    info.findViewById(R.id.act_user_info_tv_password).performClick();
    EditPasswordActivity passwordScreen = open(EditPasswordActivity.class, shadowOf(info).getNextStartedActivity());
    EditText password = passwordScreen.findViewById(R.id.act_edit_info_et_password);
    // Five characters are refused on the spot; the toast asks for at least six.
    password.setText("12345");
    assertEquals("请输入至少6位密码", toastOf(() -> passwordScreen.findViewById(R.id.act_edit_info_tv_next).performClick()));
    password.setText("654321");
    passwordScreen.findViewById(R.id.act_edit_info_tv_next).performClick();
    AppHost.await(passwordScreen::isFinishing);
    // The old password no longer logs in and the renamed user logs in with the new one, which
    // proves that both edits reached the server.
    assertEquals("用户名或密码错误", loginError("xiaoming", "123456"));
    login("xiaoming2", "654321");

    info.findViewById(R.id.act_user_info_tv_exit).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(com.zenraria.common.R.id.dialog_tv_right).performClick();   // 退出登录
    // Confirming the logout clears the stored user id at once, and EXIT_LOGIN follows. The main
    // looper is then idled for 500 ms so that a finish posted with a delay inside that time has
    // run before the check.
    assertFalse(CommonPrefs.hasUserId());
    AppHost.await(() -> events.contains("EXIT_LOGIN"));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    assertTrue(info.isFinishing());

    // Logged in again for the delete flow. events is cleared so that the later EXIT_LOGIN check
    // sees only what the deletion posts.
    login("xiaoming2", "654321");
    events.clear();
    UserInfoActivity info2 = open(UserInfoActivity.class, routed("/user/info", "xiaoming2"));
    info2.findViewById(R.id.act_user_info_tv_delete).performClick();
    ShadowActivity.IntentForResult delete = shadowOf(info2).getNextStartedActivityForResult();
    // The delete screen is started for result with request code 200. receiveResult below finds
    // that code from the same intent.
    assertEquals(200, delete.requestCode);
    DeleteUserActivity deleteScreen = open(DeleteUserActivity.class, delete.intent);
    deleteScreen.findViewById(R.id.delete).performClick();
    // The deletion has gone through once the stored user id is gone. The looper is then idled so
    // the screen can finish with RESULT_OK.
    AppHost.await(() -> !CommonPrefs.hasUserId());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    assertTrue(deleteScreen.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(deleteScreen).getResultCode());
    assertTrue(events.contains("EXIT_LOGIN"));
    // Handing RESULT_OK back to info2 makes it finish as well.
    shadowOf(info2).receiveResult(delete.intent, Activity.RESULT_OK, null);
    assertTrue(info2.isFinishing());
    // The deleted account no longer logs in with its password.
    assertEquals("用户名或密码错误", loginError("xiaoming2", "654321"));
  }

  @Test
  public void messagesScreen() throws Exception {
    // The admin account sends eight messages to uid 10, which is xiaoming's id (see the login
    // test), before xiaoming logs in to read them.
    login("admin", "admin123");
    // Counts only the answers the server marks as successful. Each post answers on its own, so the
    // await waits until all eight are in.
    int[] sent = {0};
    for (int i = 1; i <= 8; i++) {
      HttpRequest.create(ApiUrls.SEND_MESSAGE).addParam("uid", "10").addParam("content", "管理员消息" + i)
          .post(new HttpCallBack() {
            @Override public void onSuccess(HttpResult result) { if (result.isSuccess()) sent[0]++; }
            @Override public void onFailure(int code) {}
          });
    }
    AppHost.await(() -> sent[0] == 8);
    login("xiaoming", "123456");

    MsgActivity screen = open(MsgActivity.class, routed("/user/msg", null));
    RecyclerView list = screen.findViewById(R.id.act_msg_rv);
    MsgAdapter adapter = (MsgAdapter) list.getAdapter();
    AppHost.await(() -> adapter.getData().size() == 10);           // 3 seeded + 8 sent, 10 a page
    // the list on screen: its end (the load-more row) shows and loads the next page
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    // The RecyclerView has no child views until it is measured and laid out, so without these
    // steps getChildAt(0) would be null and the load-more row would never be bound.
    list.layout(0, 0, 1080, 4000);
    // Row 0 is one of the admin messages, shown under the system-message name.
    assertEquals("系统消息", ((TextView) list.getChildAt(0).findViewById(R.id.item_msg_tv_name)).getText().toString());
    assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.item_msg_tv_content)).getText().toString().startsWith("管理员消息"));
    AppHost.await(() -> adapter.getData().size() == 11);
    // The eleventh item, the only one on page 2, is a seeded message, so the seeded messages sort
    // after the eight just sent.
    assertEquals("欢迎加入红包商城，每日签到领金币，金币可提现到支付宝。", adapter.getData().get(10).getContent());

    // opening the screen marked them read
    String[] info = {null};
    // Posted with xiaoming's session from the last login. Its data is a JSON string that holds
    // messageCount.
    HttpRequest.create(ApiConfig.userInfoUrl).post(new HttpCallBack() {
      @Override public void onSuccess(HttpResult result) { info[0] = result.getData(); }
      @Override public void onFailure(int code) {}
    });
    AppHost.await(() -> info[0] != null);
    assertEquals(0, new JSONObject(info[0]).getInt("messageCount"));
  }

  @Test
  public void settingsScreen() throws Exception {
    // 1572864 bytes is 1.5 × 1024 × 1024, so with nothing else in the cache directory the label
    // reads 1.50M.
    try (FileOutputStream out = new FileOutputStream(StorageDirs.getCacheDirectory() + "/cached.bin")) {
      out.write(new byte[1572864]);
    }
    SetActivity set = open(SetActivity.class, routed("/user/set", null));
    TextView clear = set.findViewById(R.id.act_set_tv_clear);
    assertEquals("清除缓存(1.50M)", clear.getText().toString());
    // The label changes within the click itself, since it is read right after with no await.
    clear.performClick();
    assertEquals("清除缓存(0.00M)", clear.getText().toString());

    assertEquals("serviceAgreement", pactOpenedBy(set, R.id.act_set_tv_agreement));
    assertEquals("privacy", pactOpenedBy(set, R.id.act_set_tv_pact));

    SwitchCompat push = set.findViewById(R.id.act_user_info_switch);
    // The push switch starts off and saves its state under push_switch in SPUtils' default store.
    // The second SetActivity reads that state back.
    assertFalse(push.isChecked());
    push.performClick();
    assertTrue(SPUtils.getInstance().getBoolean("push_switch"));
    SetActivity again = open(SetActivity.class, null);
    assertTrue(((SwitchCompat) again.findViewById(R.id.act_user_info_switch)).isChecked());
  }
}
