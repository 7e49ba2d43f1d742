/*
 * Drives the coins screens under Robolectric against a local server that setUp starts fresh for
 * every test and tearDown stops, comparing what each screen shows with the seeded data read back
 * through SeedAccess. A test builds its activity either from the intent ARouter starts for a route
 * or directly, then polls with AppHost.await, because the screens fill in only after their
 * requests answer. When a screen opens another, the test takes the next started intent from the
 * application's shadow and builds the target from it, so the extras arrive exactly as the app set
 * them. The app lets only one toast through per time window, so the toast helpers reset that
 * window before each toast a test reads.
 */
package com.zenraria.coins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenraria.coins.code.view.CodeActivity;
import com.zenraria.coins.edit_alipay.view.EditAliPayActivity;
import com.zenraria.coins.friends.view.FriendsActivity;
import com.zenraria.coins.friends_detail.view.FriendsDetailActivity;
import com.zenraria.coins.glod_detail.view.GoldDetailActivity;
import com.zenraria.coins.gold.view.GoldActivity;
import com.zenraria.coins.income_detail.view.InComeDetailActivity;
import com.zenraria.coins.withdraw.view.WithDrawActivity;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.common.utils.StorageDirs;
import com.zenraria.common.utils.ToastUtils2;
import com.zenraria.comtool.utils.coins.CoinsApi;
import com.zenraria.testsupport.AppHost;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import standin.SeedAccess;
import standin.StandInServer;

/** The coins screens against the stand-in server, as xiaoming (id 10) unless a test says otherwise. */
@RunWith(RobolectricTestRunner.class)
public class CoinsScreensTest {
  /**
   * Replaced in every setUp; tests pass it to SeedAccess to read balances and row counts straight
   * from its data.
   */
  private StandInServer server;

  @Before
  public void setUp() throws Exception {
    // Started first, since every screen built afterwards sends its requests to it.
    server = AppHost.start();
    // The toast throttle is a static field, so a toast shown by the previous test would otherwise
    // swallow this test's first one.
    nextToast();
    ARouter.openLog();                                        // a path without a route is logged
    // Saved before any screen is built, because the screens load the data of the saved user.
    CommonPrefs.saveUserId(10);
  }

  @After
  public void tearDown() {
    server.stop();
  }

  @Test
  public void goldShowsTheBalanceByKAndWithdrawOpensTheWithdrawalScreen() {
    // Read from the server rather than written out, so the assertions still hold if other tests in
    // the run have changed the seed.
    int balance = SeedAccess.balance(server, 10);
    GoldActivity gold = Robolectric.buildActivity(GoldActivity.class, route("/coins/gold")).setup().get();
    AppHost.await(() -> text(gold, R.id.tv_coins_balance).length() > 0);
    assertEquals(String.valueOf(balance), text(gold, R.id.tv_coins_balance));
    // With the seeded 23610 balance, 33710 earned less one 1-yuan withdrawal of 10100 coins gives
    // that balance back.
    assertEquals("33710", text(gold, R.id.tv_coins_total));      // earned, withdrawals not counted
    assertEquals("1.0", text(gold, R.id.tv_withdraw_total));     // yuan
    // Balance over 10000 coins times K, so 23610 shows as "2.36".
    assertEquals(String.format("%.2f", balance / 10000.0), text(gold, R.id.tv_balance_amount));   // K = 1
    assertEquals("K=1.00000", text(gold, R.id.tv_k));
    assertEquals("K2=0.80000", text(gold, R.id.tv_k2));

    shadowOf(gold).clickMenuItem(R.id.menu1);
    // The help page is asked for with id "2" here and "3" on the friends screen.
    assertHelpAsked("2");

    gold.findViewById(R.id.btn_withdraw).performClick();
    Intent withdraw = nextActivity();
    assertEquals(WithDrawActivity.class.getName(), withdraw.getComponent().getClassName());
    // The "alipay" extra joins the saved account and the nickname in parentheses, and "amount" is
    // the whole balance in yuan.
    assertEquals("xiaoming@example.com(小明)", withdraw.getStringExtra("alipay"));
    assertEquals(balance / 10000.0, withdraw.getDoubleExtra("amount", 0), 1e-9);
  }

  @Test
  public void coinRecordsPageAndLoadMore() {
    int before = SeedAccess.balance(server, 10);
    // The earning goes through the app's API and is awaited on the server, so the record exists
    // before the detail page asks for its first page.
    CoinsApi.getInstance().earnCoins(3, "item-9");            // an 11th record, earned on another screen
    AppHost.await(() -> SeedAccess.balance(server, 10) > before);
    GoldDetailActivity page = Robolectric.buildActivity(GoldDetailActivity.class, route("/coins/gold/detail")).setup().get();
    RecyclerView list = page.findViewById(R.id.recyclerView);
    // The first page holds ten of the eleven records.
    awaitRows(list, 10);
    assertEquals("浏览商品", rowText(list, 0, R.id.item_income_tv_desc));
    // The newest record comes first, and its total column shows the balance after it, which is the
    // current balance.
    assertEquals(String.valueOf(SeedAccess.balance(server, 10)), rowText(list, 0, R.id.item_income_tv_total));

    // Showing the tenth position is what makes the adapter request the next page, which brings in
    // the eleventh record.
    list.scrollToPosition(10);                                // to the end of the first page
    AppHost.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 11);
  }

  @Test
  public void withdrawalRecordShowsItsSerialNumberToCopy() {
    // Built with no intent at all: this page needs no extras.
    InComeDetailActivity page = Robolectric.buildActivity(InComeDetailActivity.class).setup().get();
    RecyclerView list = page.findViewById(R.id.recyclerView);
    awaitRows(list, 1);
    assertEquals("查看流水号", rowText(list, 0, R.id.item_income_tv_desc));
    assertEquals("K:1.00000", rowText(list, 0, R.id.item_income_tv_total));

    // Tapping the row opens a dialog whose content view holds the serial number, and its right
    // button copies it.
    list.getChildAt(0).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("流水号", text(dialog.findViewById(com.zenraria.common.R.id.dialog_tv_title)));
    assertEquals("20240001ALIPAY", text(((ViewGroup) dialog.findViewById(com.zenraria.common.R.id.dialog_rl_content)).getChildAt(0)));
    TextView copy = dialog.findViewById(com.zenraria.common.R.id.dialog_tv_right);
    assertEquals("复制", copy.getText().toString());
    copy.performClick();
    ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("20240001ALIPAY", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    assertEquals("复制成功", toast());
  }

  @Test
  public void withdrawSendsTheTypedAmountAndTheServerRefusesTooLittleBalance() {
    // Built directly; the intent for the withdrawal screen comes from tapping the button here, so
    // it carries the real "alipay" and "amount" extras.
    GoldActivity gold = Robolectric.buildActivity(GoldActivity.class).setup().get();
    AppHost.await(() -> text(gold, R.id.tv_coins_balance).length() > 0);
    gold.findViewById(R.id.btn_withdraw).performClick();
    Intent intent = nextActivity();
    WithDrawActivity page = Robolectric.buildActivity(WithDrawActivity.class, intent).setup().get();
    EditText amount = page.findViewById(R.id.act_withdraw_et_amount);

    // With no amount typed, the screen shows a toast and opens no confirmation dialog.
    page.findViewById(R.id.act_withdraw_tv_next).performClick();
    assertEquals("请输入提现金额", toast());
    assertEquals(0, ShadowDialog.getShownDialogs().size());

    int balance = SeedAccess.balance(server, 10);             // 23610 coins: 1 yuan takes 10100, 10 yuan 100000
    amount.setText("10");
    List<String> dialog = confirm(page);
    // Ten yuan needs 10 × 10000 × K 1.0 = 100000 coins and no fee; the server must refuse it
    // because 23610 falls short.
    assertEquals(Arrays.asList("10元", "1.00000", "0金币", "100000金币"), dialog);
    // Reset so the server's refusal can show as a toast only seconds after the earlier one.
    nextToast();
    ShadowDialog.getLatestDialog().findViewById(com.zenraria.common.R.id.dialog_tv_right).performClick();   // 立即提现
    AppHost.await(() -> "金币不足".equals(toast()));
    // A refused withdrawal leaves the screen open for another amount.
    assertFalse(page.isFinishing());

    int rows = SeedAccess.rows(server, "withdrawals");
    amount.setText("1");
    // One yuan needs 10000 coins at K 1.0 plus a 100-coin fee, which makes 10100 in the dialog and
    // in the deduction below.
    assertEquals(Arrays.asList("1元", "1.00000", "100金币", "10100金币"), confirm(page));
    nextToast();
    ShadowDialog.getLatestDialog().findViewById(com.zenraria.common.R.id.dialog_tv_right).performClick();
    AppHost.await(page::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    // Worked through: 23610 − 10100 leaves 13510.
    assertEquals(balance - 10100, SeedAccess.balance(server, 10));
    assertEquals(rows + 1, SeedAccess.rows(server, "withdrawals"));   // the admin's withdrawal list

    // Passing the result back to the gold screen is what makes it reload the balance; the await
    // below waits for the new number.
    shadowOf(gold).receiveResult(intent, Activity.RESULT_OK, null);
    AppHost.await(() -> text(gold, R.id.tv_coins_balance).equals(String.valueOf(balance - 10100)));
    gold.findViewById(R.id.btn_income_detail).performClick();
    InComeDetailActivity records = Robolectric.buildActivity(InComeDetailActivity.class, nextActivity()).setup().get();
    RecyclerView list = records.findViewById(R.id.recyclerView);
    // The new withdrawal comes first, above the seeded one, still pending review and showing the 1
    // yuan asked for.
    awaitRows(list, 2);
    assertEquals("审核中", rowText(list, 0, R.id.item_income_tv_desc));
    assertEquals("1", rowText(list, 0, R.id.item_income_tv_amount));
  }

  @Test
  public void missingAlipayAccountIsFilledInBeforeWithdrawing() {
    CommonPrefs.saveUserId(12);                               // laowang: no Alipay account yet
    GoldActivity gold = Robolectric.buildActivity(GoldActivity.class).setup().get();
    AppHost.await(() -> text(gold, R.id.tv_coins_balance).length() > 0);
    gold.findViewById(R.id.btn_withdraw).performClick();
    Intent intent = nextActivity();
    // With no account saved, the withdraw button opens the account form instead of the withdrawal
    // screen.
    assertEquals(EditAliPayActivity.class.getName(), intent.getComponent().getClassName());

    EditAliPayActivity form = Robolectric.buildActivity(EditAliPayActivity.class, intent).setup().get();
    View save = form.findViewById(R.id.act_edit_alipay_tv_next);
    ((EditText) form.findViewById(R.id.act_edit_alipay_et_name)).setText("laowang@example.com");
    // The form checks both fields before sending; with the nickname empty it only shows a toast
    // and leaves the button enabled for another try.
    save.performClick();
    assertEquals("请输入支付宝昵称", toast());
    assertTrue(save.isEnabled());
    ((EditText) form.findViewById(R.id.act_edit_alipay_et_nick)).setText("老王");
    // Reset so the success toast can follow the validation toast at once.
    nextToast();
    save.performClick();
    AppHost.await(form::isFinishing);
    assertEquals("修改成功", toast());

    // The same gold screen, not rebuilt, now passes the new account and nickname.
    gold.findViewById(R.id.btn_withdraw).performClick();
    assertEquals("laowang@example.com(老王)", nextActivity().getStringExtra("alipay"));
  }

  @Test
  public void inviteCodeBindsTheInviterOrShowsTheServersMessage() {
    // Both balances are read first so the check is on the change: the user gets 500 and the owner
    // of the code 1000.
    int admin = SeedAccess.balance(server, 1);
    int mine = SeedAccess.balance(server, 10);
    CodeActivity page = Robolectric.buildActivity(CodeActivity.class, route("/coins/code")).setup().get();
    EditText code = page.findViewById(R.id.act_code_et_code);
    View next = page.findViewById(R.id.act_code_tv_next);

    code.setText("ZR9999");
    next.performClick();
    // An unknown code shows the server's message as the toast; the button is enabled again and the
    // screen stays open.
    AppHost.await(() -> "邀请码不存在".equals(toast()));
    assertTrue(next.isEnabled());
    assertFalse(page.isFinishing());

    code.setText("ZR1001");                                   // admin's code
    nextToast();
    next.performClick();
    AppHost.await(page::isFinishing);
    assertEquals("填写成功，+500金币", toast());
    assertEquals(mine + 500, SeedAccess.balance(server, 10));
    assertEquals(admin + 1000, SeedAccess.balance(server, 1));
  }

  @Test
  public void friendsSharePostersWithTheCodeAndAQrCodeOfTheShareLink() throws Exception {
    FriendsActivity page = Robolectric.buildActivity(FriendsActivity.class, route("/coins/friends")).setup().get();
    ViewPager pager = page.findViewById(R.id.act_friends_vp);
    AppHost.await(() -> pager.getAdapter() != null);
    // Lets the pager's posted page moves run, so the current item has settled on the first real
    // poster.
    shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    assertEquals(5, pager.getAdapter().getCount());          // 3 posters and a copy at each end for the loop
    // Item 1 is the first real poster; item 0 is the copy of the last one.
    assertEquals(1, pager.getCurrentItem());
    Fragment poster = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
    assertEquals("ZR1010", ((TextView) poster.getView().findViewById(R.id.frag_friends_tv_code)).getText().toString());
    Bitmap qr = ((BitmapDrawable) ((ImageView) poster.getView().findViewById(R.id.frag_friends_iv_ercode)).getDrawable()).getBitmap();
    // The QR image is decoded back to text, which must be the share link that carries the user's
    // own code.
    assertEquals("http://localhost:8787/share?code=ZR1010", decode(qr));

    page.findViewById(R.id.act_friends_tv_share).performClick();
    // Sharing first saves the poster as an image file, then shows the menu.
    assertTrue(new File(StorageDirs.getPicturesDirectory(), "share_image.png").length() > 0);
    ViewGroup menu = ShadowDialog.getLatestDialog().findViewById(com.zenraria.common.R.id.menu_sheet_container);
    assertEquals(4, menu.getChildCount());                  // WeChat, Moments, QQ, the share link
    // The first three entries need an app that is not installed under Robolectric, so each shows
    // the same toast; each toast needs its own reset.
    for (int i = 0; i < 3; i++) {
      nextToast();
      menu.getChildAt(i).performClick();
      assertEquals("没有安装微信", toast());
    }
    menu.getChildAt(3).performClick();                      // the share link goes through the store's provider
    // Checks that the route this entry uses resolves to a provider of type app.task.Task.
    assertTrue(ARouter.getInstance().build("/store/share_mini_program").navigation() instanceof app.task.Task);

    page.findViewById(R.id.act_friends_tv_detail).performClick();
    assertEquals(FriendsDetailActivity.class.getName(), nextActivity().getComponent().getClassName());
    shadowOf(page).clickMenuItem(R.id.menu1);
    assertHelpAsked("3");
  }

  @Test
  public void friendsDetailListsDirectAndIndirectFriendsUnderTheirHeader() {
    FriendsDetailActivity page = Robolectric.buildActivity(FriendsDetailActivity.class, route("/coins/friends/detail")).setup().get();
    ViewPager pager = page.findViewById(R.id.tabViewPager);
    androidx.fragment.app.FragmentPagerAdapter tabs = (androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter();
    RecyclerView direct = tabs.getItem(0).getView().findViewById(R.id.recyclerView);
    RecyclerView indirect = tabs.getItem(1).getView().findViewById(R.id.recyclerView);
    awaitRows(direct, 2);
    awaitRows(indirect, 1);
    assertEquals("xiaoli", rowText(direct, 0, R.id.item_income_tv_desc));
    assertEquals("1000", rowText(direct, 0, R.id.item_income_tv_amount));
    assertEquals("累计金币", rowText(direct, 0, R.id.item_income_tv_total));
    assertEquals("laowang", rowText(indirect, 0, R.id.item_income_tv_desc));

    // both tabs post the same totals, whichever answers last: all three friends and the coins they brought
    assertEquals("3/2300", text(page, R.id.act_friends_detail_tv_count) + "/" + text(page, R.id.act_friends_detail_tv_coins));
  }

  /** Where ARouter takes a path: the intent it starts. */
  private static Intent route(String path) {
    // ARouter starts the activity from the application, so the intent it built, extras included,
    // is taken from the application's queue.
    ARouter.getInstance().build(path).navigation();
    return nextActivity();
  }

  private static Intent nextActivity() {
    // A one-slot array, because the lambda can't assign a local variable; the intent it takes is
    // removed from the queue.
    Intent[] next = new Intent[1];
    AppHost.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
    return next[0];
  }

  /** The help page of this id was asked for: opened once its route group is in the build, else ARouter's miss. */
  private static void assertHelpAsked(String id) {
    // Takes the next started intent without waiting, since a missing route group starts nothing.
    Intent help = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    if (help != null) {
      assertEquals(id, help.getStringExtra("id"));
    } else {
      // With no route for the help path, ARouter's log is the only trace of the request.
      assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("[/us/help/detail]")));
    }
  }

  /** Taps 提现 and reads the confirmation: amount, K, fee, coins. */
  private static List<String> confirm(WithDrawActivity page) {
    // The dialog is read just after the tap, so this fits only amounts that pass the screen's own
    // checks and open the confirmation.
    page.findViewById(R.id.act_withdraw_tv_next).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    return Arrays.asList(text(dialog.findViewById(R.id.dialog_withdraw_tv_amount)), text(dialog.findViewById(R.id.dialog_withdraw_tv_k)),
        text(dialog.findViewById(R.id.dialog_withdraw_tv_fee)), text(dialog.findViewById(R.id.dialog_withdraw_tv_coins)));
  }

  private static String text(Activity activity, int id) {
    return text(activity.findViewById(id));
  }

  private static String text(View view) {
    // Throws if the view is not a TextView.
    return ((TextView) view).getText().toString();
  }

  private static void awaitRows(RecyclerView list, int rows) {
    // Waits for the exact row count and for row 0 to be laid out, because rowText reads views from
    // bound view holders.
    AppHost.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == rows
        && list.findViewHolderForAdapterPosition(0) != null);
  }

  private static String rowText(RecyclerView list, int row, int id) {
    // Works only for rows with a bound view holder; an off-screen row gives a null holder and this
    // throws.
    return text(list.findViewHolderForAdapterPosition(row).itemView.findViewById(id));
  }

  /** The app shows one toast per 5 s: as if that time had passed. */
  private static void nextToast() {
    // Zero makes the last toast look long past, so the next toast shows at once.
    ReflectionHelpers.setStaticField(ToastUtils2.class, "lastToastTime", 0L);
  }

  private static String toast() {
    Toast toast = ShadowToast.getLatestToast();
    // The app's toasts use their own layout, so the text is read from its message view; null when
    // no toast has been shown.
    return toast == null ? null : text(toast.getView().findViewById(com.zenraria.common.R.id.toast_tv_msg));
  }

  private static String decode(Bitmap qr) throws Exception {
    int w = qr.getWidth(), h = qr.getHeight();
    int[] pixels = new int[w * h];
    // Copies the pixels as ARGB ints, one row of w after another, which is the form
    // RGBLuminanceSource takes.
    qr.getPixels(pixels, 0, w, 0, 0, w, h);
    // QRCodeReader throws when it finds no code in the image, which fails the test.
    return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
  }
}
