/*
 * Robolectric tests drive the withdraw page against the test server. A host adds a bank card
 * through the card form and its confirmation dialog, then withdraws tickets with a code the server
 * issued and reads the withdrawal in the records. A page opened with state 0 refuses both actions
 * with toasts, and server accounts and withdrawal records are read to check what each action
 * stored.
 */
package com.valrino.live.module.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.valrino.live.AppTest;
import com.valrino.live.R;
import com.valrino.live.config.PageType;
import com.valrino.live.module.general.CommonActivity;
import com.valrino.live.net2.ServiceFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The withdraw page (Me → 收益, UIHelper.showApplyDepositPage with the host's state "2"). */
public class WithdrawTest extends AppTest {

    /**
     * The card and withdrawal tests open the page through this helper with state "2"; the refusal
     * test opens it with "0" directly.
     */
    private Activity applyPage() {
        return open(CommonActivity.class, CommonActivity.newIntentWithValue(
                RuntimeEnvironment.getApplication(), PageType.APPLY_DEPOSIT, "2"));
    }


    @Test
    public void aHostAddsABankCard() {
        String phone = approvedHost(0);
        logIn(phone);
        Activity apply = applyPage();
        // ll_profit_no shows while the host has no card; adding one swaps it for ll_profit_yes,
        // which carries the card number.
        waitUntil(() -> apply.findViewById(R.id.ll_profit_no).isShown());
        apply.findViewById(R.id.ll_profit_add).performClick();
        waitUntil(() -> apply.findViewById(R.id.ll_card_add) != null);
        ((EditText) apply.findViewById(R.id.et_card_number)).setText("6222021234567890123");
        // The bank name fills in from the card number as soon as the number is set, with no wait.
        assertEquals("中国工商银行", text(apply, R.id.et_card_type));
        apply.findViewById(R.id.ll_card_add).performClick();
        // Adding opens a confirmation DialogFragment tagged card_info; its button stores the card
        // on the server with the number and bank name.
        waitUntil(() -> ((FragmentActivity) apply).getSupportFragmentManager().findFragmentByTag("card_info") != null);
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) apply).getSupportFragmentManager().findFragmentByTag("card_info");
        dialog.getDialog().findViewById(R.id.btn).performClick();

        waitUntil(() -> apply.findViewById(R.id.ll_profit_yes) != null && apply.findViewById(R.id.ll_profit_yes).isShown());
        assertEquals("6222021234567890123", text(apply, R.id.tv_profit_code));
        assertEquals("6222021234567890123", server().account(phone).get("card_code").getAsString());
        assertEquals("中国工商银行", server().account(phone).get("bank").getAsString());
    }

    @Test
    public void aWithdrawalTakesTheTicketsAndShowsInTheRecords() {
        String phone = approvedHost(0);
        logIn(phone);
        server().addTickets(phone, 55);
        ServiceFactory.getInstance().getOrderApi().addBankCard("6222021234567890123", "张主播", "中国工商银行").toBlocking().first();
        Activity apply = applyPage();
        waitUntil(() -> text(apply, R.id.tv_profit_ticket).equals("55"));
        ((EditText) apply.findViewById(R.id.et_profit_unit)).setText("37");
        assertEquals("30", text(apply, R.id.et_profit_unit));
        apply.findViewById(R.id.btn_profit_code).performClick();
        waitUntil(() -> !apply.findViewById(R.id.btn_profit_code).isEnabled()); // sent: the countdown runs
        ((EditText) apply.findViewById(R.id.et_profit_code)).setText(server().lastCode(phone));
        // The code typed in is the last one the server issued for this phone, and then the
        // withdrawal is submitted.
        apply.findViewById(R.id.ll_profit_sumbit).performClick();

        waitUntil(() -> shownTexts(apply.getWindow().getDecorView()).contains("¥3元"));
        assertEquals(25, server().account(phone).get("tickets").getAsLong());
        JsonObject withdrawal = server().records("withdrawals").get(server().records("withdrawals").size() - 1).getAsJsonObject();
        assertEquals("30", withdrawal.get("ticket").getAsString());

        RecyclerView list = apply.findViewById(R.id.rv_withdraw_record);
        // Tapping the newest record opens its details, and the test waits until the card number
        // shows there before it reads the state and amount.
        tap(list.getChildAt(0).findViewById(R.id.ll_withdraw_item));
        waitUntil(() -> apply.findViewById(R.id.tv_profit_state) != null
                && text(apply, R.id.tv_profit_number).equals("6222021234567890123"));
        assertEquals(apply.getString(R.string.profit_dateil_state_two), text(apply, R.id.tv_profit_state));
        assertEquals("¥3元", text(apply, R.id.tv_profit_money));
    }

    @Test
    public void theWithdrawGatesRefuseOnThePage() {
        String phone = loggedIn();
        server().addTickets(phone, 55);
        Activity apply = open(CommonActivity.class, CommonActivity.newIntentWithValue(
                RuntimeEnvironment.getApplication(), PageType.APPLY_DEPOSIT, "0"));
        waitUntil(() -> text(apply, R.id.tv_profit_ticket).equals("55"));
        apply.findViewById(R.id.ll_profit_add).performClick();
        // Checked with no wait: with state 0 the card form does not open, and a toast asks for
        // real-name verification first.
        assertEquals("请先实名认证！", ShadowToast.getTextOfLatestToast());

        ((EditText) apply.findViewById(R.id.et_profit_unit)).setText("9");
        ((EditText) apply.findViewById(R.id.et_profit_code)).setText("1234");
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        apply.findViewById(R.id.ll_profit_sumbit).performClick();
        // Nine tickets is under the minimum of 10 that the toast names, so submitting is refused
        // on the page, and the page stays as it was with the add-card control still shown.
        assertEquals("提现现票数不能小于10", ShadowToast.getTextOfLatestToast());
        assertTrue(apply.findViewById(R.id.ll_profit_add).isShown());
    }
}
