/*
 * Robolectric tests drive PayActivity against the test server. Recharge packages are picked, paid
 * through Alipay or WeChat answers the test sets up, and then checked on the page and in the
 * server's order and account records. In these tests coins arrive after confirmPayment marks an
 * order paid; a payment app's paid answer alone leaves the order unpaid and the balance at 0.
 */
package com.valrino.live.module.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.valrino.live.AppTest;
import com.valrino.live.R;
import com.valrino.live.module.pay.activies.PayActivity;
import com.valrino.live.net2.ServiceFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The recharge page (UIHelper.showPayPage) and its records. */
public class RechargeTest extends AppTest {

    @Test
    public void aRechargeByAlipayStaysUnpaidAndKeepsTheBalance() {
        String phone = loggedIn();
        Activity pay = open(PayActivity.class, PayActivity.createIntent(RuntimeEnvironment.getApplication()));
        // Waiting for the second package's price shows the packages have loaded before any is
        // picked.
        waitUntil(() -> text(pay, R.id.tv_money_two).equals("¥30元"));
        assertEquals("0", text(pay, R.id.tv_recharge_total));
        pay.findViewById(R.id.rl_recharge_two).performClick();
        pay.findViewById(R.id.rl_payment_alipay).performClick();
        // Picks the second package and Alipay, then submits; with no paid answer set up, the
        // attempt ends in the 支付失败 toast.
        pay.findViewById(R.id.rl_recharge_submit).performClick();

        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The newest order carries the member's id and the package's 30 money and 330 coin as
        // strings, and it stays unpaid; neither the account nor the page's total changes.
        JsonObject order = server().records("orders").get(server().records("orders").size() - 1).getAsJsonObject();
        assertEquals(server().account(phone).get("member_id").getAsString(), order.get("mid").getAsString());
        assertEquals("30", order.get("money").getAsString());
        assertEquals("330", order.get("coin").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
        assertEquals(0, server().account(phone).get("coins").getAsLong());
        assertEquals("0", text(pay, R.id.tv_recharge_total));
    }

    @Test
    public void aLoneDecimalPointInTheOtherAmountShowsNoCoins() {
        loggedIn();
        Activity pay = open(PayActivity.class, PayActivity.createIntent(RuntimeEnvironment.getApplication()));
        waitUntil(() -> text(pay, R.id.tv_money_two).equals("¥30元"));
        ((EditText) pay.findViewById(R.id.et_recharge_other)).setText(".");
        // Checked straight after setText with no wait: a lone decimal point leaves the coin unit
        // hidden.
        assertFalse(pay.findViewById(R.id.tv_current_unit).isShown());
    }

    @Test
    public void aWeChatRechargeShowsTheBalanceOnceItIsPaidAndConfirmed() {
        String phone = loggedIn();
        Activity pay = open(PayActivity.class, PayActivity.createIntent(RuntimeEnvironment.getApplication()));
        waitUntil(() -> text(pay, R.id.tv_money_one).equals("¥6元"));
        pay.findViewById(R.id.rl_recharge_submit).performClick(); // 微信 is the default
        openNext(pay); // the WeChat app's answer: cancelled

        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server().account(phone).get("coins").getAsLong());
        assertEquals("0", text(pay, R.id.tv_recharge_total));

        // The second attempt is set up to be answered as paid. The test waits for the page to
        // start the answer activity and confirms the order on the server before delivering that
        // answer, so the order is already paid when the page handles it; the total then goes from
        // 0 to 60.
        WXAPIFactory.answerPaid();
        pay.findViewById(R.id.rl_recharge_submit).performClick();
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        JsonObject order = server().records("orders").get(server().records("orders").size() - 1).getAsJsonObject();
        server().confirmPayment(order.get("order_id").getAsString());
        openNext(pay);
        waitUntil(() -> text(pay, R.id.tv_recharge_total).equals("60"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRecordsListThePaidRecharges() {
        loggedIn();
        // Recharges 98 through the API and confirms it on the server before the page opens, so the
        // page's first load already shows a total of 1080.
        ServiceFactory.getInstance().getOrderApi().recharge("98", "980", "1").toBlocking().first();
        JsonObject order = server().records("orders").get(server().records("orders").size() - 1).getAsJsonObject();
        server().confirmPayment(order.get("order_id").getAsString());
        Activity pay = open(PayActivity.class, PayActivity.createIntent(RuntimeEnvironment.getApplication()));
        waitUntil(() -> text(pay, R.id.tv_recharge_total).equals("1080"));
        // The title's right-hand control opens the records list; its one row shows the price and
        // then the coins.
        tap(pay.findViewById(R.id.rl_title_rights));

        RecyclerView rows = pay.findViewById(R.id.rv_recharge_record);
        waitUntil(() -> rows.getChildCount() == 1);
        assertEquals(Arrays.asList("¥98元", "1080"), shownTexts(rows.getChildAt(0)).subList(0, 2));
    }

    @Test
    public void alipaysPaidAnswerAloneCreditsNoCoins() {
        String phone = loggedIn();
        Activity pay = open(PayActivity.class, PayActivity.createIntent(RuntimeEnvironment.getApplication()));
        waitUntil(() -> text(pay, R.id.tv_money_one).equals("¥6元"));
        pay.findViewById(R.id.rl_payment_alipay).performClick();
        // Alipay is set to answer paid, so the page shows 支付成功, yet the server's order stays
        // unpaid and no coins are credited because no confirmPayment was made.
        PayTask.answerPaid();
        pay.findViewById(R.id.rl_recharge_submit).performClick();

        waitUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = server().records("orders").get(server().records("orders").size() - 1).getAsJsonObject();
        assertEquals("unpaid", order.get("status").getAsString());
        assertEquals(0, server().account(phone).get("coins").getAsLong());
        assertEquals("0", text(pay, R.id.tv_recharge_total));
    }
}
