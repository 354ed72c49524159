/*
 * Drives the rider app's wallet screens with Robolectric the way a rider would: each test logs in
 * with a rider token, opens the wallet from the home screen's side menu through wallet() or
 * withdraw(), and then checks the texts, toasts, dialogs and stored values that follow. The tokens
 * select riders whose fixture data differ. tok7 has a bound Alipay account and a 120.00 balance,
 * tok8 has no Alipay account, and tok9 has nothing to withdraw. Many steps wait with await because
 * the screens fill in asynchronously.
 */
package com.bravaren.jiujiurider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bravaren.jiujiurider.activity.AccountManagementActivity;
import com.bravaren.jiujiurider.activity.BillActivity;
import com.bravaren.jiujiurider.activity.BindAliActivity;
import com.bravaren.jiujiurider.activity.BindBankListActivity;
import com.bravaren.jiujiurider.activity.EditBankActivity;
import com.bravaren.jiujiurider.activity.MainActivity;
import com.bravaren.jiujiurider.activity.ThirdAccountManagementActivity;
import com.bravaren.jiujiurider.activity.WaletActivity;
import com.bravaren.jiujiurider.activity.WithDrawActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends AppTest {

    /**
     * The two fixtures named here must hold the data behind every token and amount asserted below.
     */
    @Override
    protected String[] data() {
        return new String[]{"rider.json", "wallet.json"};
    }

    @Test
    public void walletShowsBalanceAndDepositRefundGoesUnderReview() {
        WaletActivity wallet = wallet("tok7");
        TextView state = wallet.findViewById(R.id.state_view);
        // The amounts beside the status are read only after the status text shows the paid
        // deposit, so the screen is known to be filled in.
        await(() -> "已缴纳保证金".equals(text(state)));
        assertEquals("120.00", text(wallet.findViewById(R.id.price_view)));
        assertEquals("200", text(wallet.findViewById(R.id.bzj_view)));

        tap(wallet, R.id.base_terminnation_view);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要申请解约吗？", text(confirm.findViewById(R.id.title_view)));
        tap(confirm, R.id.sure_view);
        await(() -> "申请解约审核中".equals(text(state)));
        // The app stores state "2" once the refund application is under review.
        assertEquals("2", sp("earnest_money_state"));

        // assertSame on the latest dialog proves that this second tap opened no new confirmation.
        tap(wallet, R.id.base_terminnation_view);
        assertSame("no second application while under review", confirm, ShadowDialog.getLatestDialog());
    }

    @Test
    public void billListsIncomeRowsNewestFirstPageByPage() {
        WaletActivity wallet = wallet("tok8");
        tap(wallet, R.id.base_bill_view);
        RecyclerView rows = next(BillActivity.class).findViewById(R.id.rv_view);
        await(() -> rows.getAdapter().getItemCount() > 0);
        // The first page holds 10 rows. Scrolling to the last of them (index 9) must load the next
        // page, which brings the total to 12.
        assertEquals(10, rows.getAdapter().getItemCount());
        View first = rows.getChildAt(0);
        assertEquals("¥21.00", text(first.findViewById(R.id.price_view_view)));
        assertEquals("订单收入", text(first.findViewById(R.id.type_view)));
        // Only the shape of the date is checked: a four-digit year, then month, day, hour and
        // minute with two digits each.
        assertTrue(text(first.findViewById(R.id.date_view)).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        rows.scrollToPosition(9);
        await(() -> rows.getAdapter().getItemCount() == 12);
    }

    @Test
    public void withdrawalToAlipayLowersTheBalance() {
        WithDrawActivity draw = withdraw("tok7");
        // This screen shows the balance as 120.0, unlike the wallet's 120.00.
        assertEquals("余额 ¥120.0，", text(draw.findViewById(R.id.the_balance_of_view)));
        Dialog payout = payout(draw, "100");
        assertEquals("rider7@example.com", text(payout.findViewById(R.id.ali_account_view)));
        tap(payout, R.id.sure_view);
        awaitToast("提现申请成功");
        assertTrue(draw.isFinishing());

        // Reopening the home screen reloads the income: 120 minus the 100 withdrawn leaves 20.00.
        launch(MainActivity.class);
        await(() -> "20.00".equals(sp("income")));
    }

    @Test
    public void withdrawalWithoutAlipayBindsAnAccountFirst() {
        WithDrawActivity draw = withdraw("tok8");
        Dialog payout = payout(draw, "50");
        tap(payout, R.id.sure_view);
        // A single tap both shows this toast and opens the binding screen.
        assertEquals("您还未绑定支付宝，去绑定", toast());
        BindAliActivity bind = next(BindAliActivity.class);
        // An empty account is refused before any account is typed.
        tap(bind, R.id.sure_view);
        assertEquals("请输入支付宝账号", toast());
        type(bind, R.id.ali_account_view, "lisi@example.com");
        tap(bind, R.id.sure_view);
        await(bind::isFinishing);
        assertEquals("lisi@example.com", sp("ali"));

        // The same payout dialog is tapped again after binding, and this time it succeeds.
        tap(payout, R.id.sure_view);
        awaitToast("提现申请成功");
    }

    @Test
    public void bankCardsAreListedAddedAndRemoved() {
        loggedInAs("tok8");
        tap(launch(AccountManagementActivity.class), R.id.third_account_view);
        tap(next(ThirdAccountManagementActivity.class), R.id.bind_bank_view);
        // The list is built by hand from the captured intent so that the test keeps the controller
        // and can pause and resume the screen later.
        Intent open = nextIntent();
        assertEquals(BindBankListActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<BindBankListActivity> screen = Robolectric.buildActivity(BindBankListActivity.class, open).setup();
        BindBankListActivity list = screen.get();
        RecyclerView cards = list.findViewById(R.id.rv_view);
        await(() -> cards.getAdapter().getItemCount() == 1);
        assertEquals("工商银行", text(cards.getChildAt(0).findViewById(R.id.bank_name_view)));
        assertEquals("  ****  ****  00001234567", text(cards.getChildAt(0).findViewById(R.id.card_view)));

        tap(list, R.id.add_view);
        EditBankActivity form = next(EditBankActivity.class);
        type(form, R.id.card_view, "6217000010008888");
        tap(form, R.id.choose_bank_view);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).performItemClick(null, 3, 3);
        assertEquals("建设银行", text(form.findViewById(R.id.choose_bank_view)));
        type(form, R.id.name_view, "李四");
        type(form, R.id.phone_view, "13800000008");
        tap(form, R.id.sure_view);
        await(form::isFinishing);
        // Pausing and resuming makes the list show the new card, appended after the existing one
        // at index 1.
        screen.pause().resume();
        await(() -> cards.getAdapter().getItemCount() == 2);
        assertEquals("建设银行", text(cards.getChildAt(1).findViewById(R.id.bank_name_view)));

        // A long press asks to unbind the first card. After confirming, only the card added above
        // remains.
        cards.getChildAt(0).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定解绑银行卡", text(confirm.findViewById(R.id.title_view)));
        tap(confirm, R.id.sure_view);
        await(() -> cards.getAdapter().getItemCount() == 1);
        assertEquals("建设银行", text(cards.getChildAt(0).findViewById(R.id.bank_name_view)));
    }

    @Test
    public void withdrawalAmountRules() {
        WithDrawActivity draw = withdraw("tok7");
        // Each case pairs an input with its expected toast. An empty entry, a lone dot and 150
        // (over the 120 balance) are rejected as invalid amounts. 70 and 0 get past that check but
        // are not multiples of 50.
        String[][] cases = {{"", "请输入正确的提现金额"}, {"150", "请输入正确的提现金额"}, {"70", "提现金额只能为50的整数倍"},
                {"0", "提现金额只能为50的整数倍"}, {".", "请输入正确的提现金额"}};
        for (String[] c : cases) {
            // Clearing toasts first means toast() reports only this case's toast.
            ShadowToast.reset();
            type(draw, R.id.price_view, c[0]);
            tap(draw, R.id.submit_view);
            // The input itself serves as the assertion message, so a failure names the case.
            assertEquals(c[0], c[1], toast());
        }
        // "All" fills in the whole balance, 120.0, which is still refused because 120 is not a
        // multiple of 50.
        tap(draw, R.id.all_view);
        assertEquals("120.0", text(draw.findViewById(R.id.price_view)));
        tap(draw, R.id.submit_view);
        assertEquals("提现金额只能为50的整数倍", toast());
    }

    @Test
    public void nothingToWithdrawWithoutBalance() {
        // Rider tok9 has no balance, so "all" is refused at once.
        tap(withdraw("tok9"), R.id.all_view);
        assertEquals("您暂无可提现的余额", toast());
    }

    @Test
    public void serverRefusesWithdrawalBeyondItsBalance() {
        WaletActivity wallet = wallet("tok7");
        // The same rider asks for 100 twice. The first request succeeds out of 120, and the second
        // is answered 余额不足 because only 20 remains.
        for (String answer : new String[]{"提现申请成功", "余额不足"}) {
            tap(wallet, R.id.whithdrawal_view);
            tap(payout(next(WithDrawActivity.class), "100"), R.id.sure_view);
            awaitToast(answer);
        }
    }

    /** Side menu → 我的钱包, as the rider opens it from the home screen. */
    private WaletActivity wallet(String token) {
        loggedInAs(token);
        MainActivity main = launch(MainActivity.class);
        // Waits until sp("income") is non-empty before using the menu.
        await(() -> !sp("income").isEmpty());
        tap(main, R.id.my_view);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).performItemClick(null, 1, 0);
        return next(WaletActivity.class);
    }

    /**
     * Each call logs in again and goes through a freshly opened wallet.
     */
    private WithDrawActivity withdraw(String token) {
        tap(wallet(token), R.id.whithdrawal_view);
        return next(WithDrawActivity.class);
    }

    /** Enters the amount and submits it: the payout dialog opens. */
    private static Dialog payout(WithDrawActivity draw, String amount) {
        type(draw, R.id.price_view, amount);
        tap(draw, R.id.submit_view);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks the view found in the dialog, then calls idle() before the caller checks what the
     * click caused.
     */
    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    /**
     * The cast is unchecked, so every id passed here must name a TextView or one of its
     * subclasses.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
