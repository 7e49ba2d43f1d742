/*
 * Checks the consent flow from end to end. PactDialog shows its agreement text in a WebView, and a
 * privacy link taken from R.string.pact is handed to that WebView's client. The client starts
 * PactActivity, which renders the policy page. Tapping the right button then runs the callback and
 * makes PactDialog.isAgreed true. Every step acts on the one activity and the one dialog shown at
 * the start.
 */
package com.zenraria.comtool.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.appcompat.app.AppCompatActivity;
import com.zenraria.common.R;
import com.zenraria.testsupport.AppHost;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import res.ResUtils;

@RunWith(RobolectricTestRunner.class)
public class PactDialogTest {

  @Test
  public void linkOpensTheAgreementAndAgreeingIsRemembered() throws Exception {
    // The server is stopped at once; no step below waits on it.
    AppHost.start().stop();
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    // A one-element array lets the lambda set a flag that the test reads afterwards, since
    // captured locals must be effectively final.
    boolean[] agreed = {false};
    new PactDialog(activity, () -> agreed[0] = true).show();
    Dialog dialog = ShadowDialog.getLatestDialog();
    WebView consent = (WebView) ((ViewGroup) dialog.findViewById(R.id.dialog_rl_content)).getChildAt(0);
    assertTrue(shadowOf(consent).getLastLoadDataWithBaseURL().data.contains("《隐私政策》"));

    // The link is read from the same string resource the dialog renders, so the test follows
    // whichever href carries pactName=privacy; group 1 is the URL without its quotes.
    Matcher link = Pattern.compile("href=\"([^\"]*pactName=privacy[^\"]*)\"").matcher(ResUtils.getString(R.string.pact));
    assertTrue(link.find());
    // Calling the client directly does what a tap on the link would; the Intent it starts is then
    // taken from the activity's shadow.
    shadowOf(consent).getWebViewClient().shouldOverrideUrlLoading(consent, link.group(1));
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(PactActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals("隐私政策", intent.getStringExtra("title"));

    PactActivity page = Robolectric.buildActivity(PactActivity.class, intent).setup().get();
    WebView text = (WebView) ((ViewGroup) page.findViewById(com.zenraria.comtool.R.id.act_pact_fl)).getChildAt(0);
    assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.contains("<h2>隐私政策</h2>"));

    // Showing the dialog and following the link do not count as agreeing; only the right button
    // does.
    assertFalse(PactDialog.isAgreed());
    dialog.findViewById(R.id.dialog_tv_right).performClick();   // 同意
    assertTrue(agreed[0]);
    assertTrue(PactDialog.isAgreed());
  }
}
