/*
 * Drives the rider app's information screens under Robolectric against server replies from
 * info.json, signed in with a stored token, and checks what each screen shows and starts. Most
 * tests reach their screen through the home screen's side menu. menu() opens it and waits until
 * the profile id is stored, and menu(item, screen) taps one list row and takes the screen that tap
 * started. Rows of a RecyclerView are read through text(rv, row, id), and text pages are checked
 * with assertPage. QR codes are read back with ZXing, and dial and view intents are taken from
 * nextIntent. click runs the looper after each tap.
 */
package com.bravaren.jiujiurider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravaren.jiujiurider.activity.AchievementActivity;
import com.bravaren.jiujiurider.activity.CustomerServiceCenterActivity;
import com.bravaren.jiujiurider.activity.EditBankPhoneActivity;
import com.bravaren.jiujiurider.activity.EditBankTypeActivity;
import com.bravaren.jiujiurider.activity.HistoryFeedbackActivity;
import com.bravaren.jiujiurider.activity.HonorRollActivity;
import com.bravaren.jiujiurider.activity.IntegralActivity;
import com.bravaren.jiujiurider.activity.LevelActivity;
import com.bravaren.jiujiurider.activity.MainActivity;
import com.bravaren.jiujiurider.activity.MessageCenterActivity;
import com.bravaren.jiujiurider.activity.NomalWebViewActivity;
import com.bravaren.jiujiurider.activity.OrderActivity;
import com.bravaren.jiujiurider.activity.RegisterActivity;
import com.bravaren.jiujiurider.activity.RiderClassActivity;
import com.bravaren.jiujiurider.activity.SettingActivity;
import com.bravaren.jiujiurider.activity.TextNoUrlWebViewActivity;
import com.bravaren.jiujiurider.activity.TextNomalWebViewActivity;
import com.bravaren.jiujiurider.activity.YaoQingActivity;
import com.bravaren.jiujiurider.bean.LeftBean;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.BaseTitle;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Messages, level, points, honour roll, achievements, rider class, invite, settings and web pages, as rider 8 of info.json. */
public class InfoTest extends AppTest {
    /**
     * Gives the name of the running test, so data() can pick the server fixtures for each test.
     */
    @Rule
    public TestName test = new TestName();

    @Override
    protected String[] data() {
        // Only the test for a newer version also loads version.json. Every other test, including
        // the one that taps the same update row, gets info.json alone and is told the app is
        // already up to date.
        return test.getMethodName().equals("settingsOfferNewerVersionDownload")
                ? new String[]{"info.json", "version.json"} : new String[]{"info.json"};
    }

    @Before
    public void grantPermissions() {
        // Granted before every test, so screens that check camera, storage or location find them
        // already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void messageCentreIsPagedFromBothHomeScreens() {
        loggedInAs("tok8");
        click(launch(MainActivity.class).findViewById(R.id.message_view));
        MessageCenterActivity centre = next(MessageCenterActivity.class);
        RecyclerView rv = centre.findViewById(R.id.rv_view);
        // The first page holds 10 messages. await polls until the adapter has them all.
        await(() -> rv.getAdapter().getItemCount() == 10);
        // Row 0 is the twelfth message, so the list runs newest first, and that message has an
        // empty title. The time is formatted in the JVM's own zone, so the expected text is
        // computed here rather than written out.
        assertEquals("", text(rv, 0, R.id.title_view));
        assertEquals("第12条消息", text(rv, 0, R.id.content_view));
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date(1700007200000L)), text(rv, 0, R.id.date_view));
        assertEquals("消息11", text(rv, 1, R.id.title_view));
        // Scrolling to the last row of the first page asks for page 2. The total of 12 shows that
        // it held 2 messages.
        rv.scrollToPosition(9);
        await(() -> rv.getAdapter().getItemCount() == 12);

        // The same message centre is also reached from the order screen's message icon.
        click(launch(OrderActivity.class).findViewById(R.id.message_view));
        next(MessageCenterActivity.class);
    }

    /** A page of messages that fails to load (the network drops) is asked for again on the next scroll, not skipped. */
    @Test
    public void messageCentreLoadsAFailedPageAgain() throws Exception {
        loggedInAs("tok8");
        MessageCenterActivity centre = launch(MessageCenterActivity.class);
        RecyclerView rv = centre.findViewById(R.id.rv_view);
        await(() -> rv.getAdapter().getItemCount() == 10);
        // With the server down, the request for page 2 fails and only the network toast appears.
        server.stop();
        rv.scrollToPosition(9);
        awaitToast("网络异常，请检查网络后重试");
        startServer();
        // The list already sits at its end. Scrolling up and back down produces new scroll events
        // there, and that is what asks for page 2 again.
        rv.scrollBy(0, -10000);
        rv.scrollBy(0, 10000);
        await(() -> rv.getAdapter().getItemCount() == 12);
        rv.scrollToPosition(11);
        idle();
        // Row 11 holding message 1, the oldest, shows that page 2 arrived whole, neither skipped
        // nor doubled.
        assertEquals("第1条消息", text(rv, 11, R.id.content_view));
    }

    @Test
    public void levelOpensFromMenuHeader() {
        TextView level = menu().findViewById(R.id.level_view);
        // The level text in the menu header is filled only after the profile request returns.
        await(() -> "青铜骑手".equals(level.getText().toString()));
        level.performClick();
        LevelActivity screen = next(LevelActivity.class);
        GridView grid = screen.findViewById(R.id.gridview);
        // Waits for both result texts and all 12 threshold cells of the grid, which arrive from
        // the server.
        await(() -> !text(screen, R.id.view1).isEmpty() && !text(screen, R.id.view5).isEmpty() && grid.getCount() == 12);
        assertEquals("挑战结果：青铜骑手", text(screen, R.id.view1));
        // view3 lists, one per line, how far the rider is from the next level.
        assertEquals("接单数差20单\n好评数差10个\n推荐数差1人", text(screen, R.id.view3));
        assertEquals("接单数2,好评数1,推荐数1", text(screen, R.id.view5));
        assertTrue(text(screen, R.id.bottom_view).startsWith("本周："));
        LeftBean first = (LeftBean) grid.getItemAtPosition(0), second = (LeftBean) grid.getItemAtPosition(1);
        assertEquals("0单", first.getName());
        assertEquals("20单", second.getName());
        // The first threshold cell counts as reached and the second does not.
        assertTrue(first.isTrue() && !second.isTrue());
    }

    @Test
    public void pointsWithTheirRules() {
        // Row 5 of the side menu opens the points screen.
        IntegralActivity points = menu(5, IntegralActivity.class);
        RecyclerView rv = points.findViewById(R.id.rv_view);
        await(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("5分", text(points, R.id.score_view));
        assertEquals("3", text(rv, 0, R.id.score_view));
        assertEquals("好评奖励", text(rv, 0, R.id.type_view));
        // Row 0 is a 3-point good-review reward. Its date is formatted in the JVM's zone, in the
        // screen's year-month-day pattern.
        assertEquals("获得时间" + new SimpleDateFormat("yyyy年MM月dd日").format(new Date(1700090000000L)), text(rv, 0, R.id.date_view));
        click(points.findViewById(R.id.score_desc_view));
        // The points rules open as an HTML page, titled and loaded as data.
        assertPage(next(TextNomalWebViewActivity.class), "积分规则", "每完成一笔订单获得2积分");
    }

    @Test
    public void honourRollRanksIncomeOrdersAndReferrals() {
        HonorRollActivity roll = menu(3, HonorRollActivity.class);
        ViewGroup tabs = roll.findViewById(R.id.tabs);
        // One array per tab holds name, value pairs flattened in rank order. The row count is half
        // the array's length: 4 / 2 = 2 rows for income and orders, and 2 / 2 = 1 for referrals.
        String[][] ranks = {{"王五", "60.00元", "李四", "40.00元"}, {"李四", "2单", "王五", "1单"}, {"李四", "1人"}};
        for (int tab = 0; tab < 3; tab++) {
            tabs.getChildAt(tab).performClick();
            // Runs the looper so the pager switches and the tab's fragment creates its view before
            // it is looked up.
            idle();
            // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so the
            // tab index finds its fragment.
            Fragment page = roll.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab);
            RecyclerView rv = page.getView().findViewById(R.id.rv_view);
            String[] rank = ranks[tab];
            await(() -> rv.getAdapter().getItemCount() == rank.length / 2);
            for (int i = 0; i < rank.length / 2; i++) {
                assertEquals(rank[2 * i], text(rv, i, R.id.name_view));
                // pricie_view is the value column: an amount, an order count or a referral count,
                // depending on the tab.
                assertEquals(rank[2 * i + 1], text(rv, i, R.id.pricie_view));
            }
        }
    }

    @Test
    public void achievementsCountThisWeek() {
        AchievementActivity achievements = menu(4, AchievementActivity.class);
        // The screen shows this week's counts: orders taken, good reviews and referrals.
        await(() -> "2".equals(text(achievements, R.id.jie_view)));
        assertEquals("1", text(achievements, R.id.haoping_view));
        assertEquals("1", text(achievements, R.id.tuijian_view));
    }

    @Test
    public void riderClassOpensEachText() {
        RiderClassActivity lessons = menu(7, RiderClassActivity.class);
        RecyclerView rv = lessons.findViewById(R.id.rv_view);
        await(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("遵守交通规则，平安第一", text(rv, 1, R.id.content_view));
        // Tapping lesson 1 opens its text in a screen that is given no URL.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertPage(next(TextNoUrlWebViewActivity.class), "安全配送", "佩戴头盔");
    }

    @Test
    public void inviteShowsCountsAndQrCodeOfChosenLinkAndShares() throws Exception {
        YaoQingActivity invite = menu(2, YaoQingActivity.class);
        await(() -> text(invite, R.id.get_view).startsWith("-推荐"));
        assertEquals("-推荐用户和骑手共5.00元,邀请1位获得奖励-", text(invite, R.id.get_view));
        // The first %s is the page suffix ("" for users, "_r" for riders) and the second is the
        // role being recommended. recommend_id=8 is this rider.
        String link = "http://app.errand.example/app/Sharerider/index%s.html?recommend_id=8&recommend_role=rider&recommended_role=%s";
        ImageView qr = invite.findViewById(R.id.qr_code_view);
        // shown() stays null until the code's bitmap is set, so this waits for the first QR code.
        await(() -> shown(qr) != null);
        Bitmap user = shown(qr);
        assertEquals(String.format(link, "", "member"), decode(user));
        click(invite.findViewById(R.id.recommend_rider_view));
        // Compares identity, so the wait ends only when a new bitmap replaces the user link's
        // code.
        await(() -> shown(qr) != user);
        assertEquals(String.format(link, "_r", "rider"), decode(shown(qr)));

        click(invite.findViewById(R.id.weixin_view));
        // The share to WEIXIN fails in the test environment, and the screen reports it in a toast.
        assertEquals("分享失败：WEIXIN 不可用", toast());
        click(invite.findViewById(R.id.rules_view));
        assertPage(next(TextNomalWebViewActivity.class), "邀请规则", "5元奖励");
    }

    @Test
    public void settingsClearCacheCheckVersionAndCall() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // Writes 2048 bytes into the cache, which the settings screen shows as 2048 / 1024 =
            // 2.00KB.
            out.write(new byte[2048]);
        }
        SettingActivity settings = menu(8, SettingActivity.class);
        assertEquals("2.00KB", text(settings, R.id.cache_view));
        click(settings.findViewById(R.id.clear_cache_view));
        // The clear-cache confirmation uses the app's own dialog layout, so its sure_view is
        // tapped directly.
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.sure_view));
        assertEquals("0K", text(settings, R.id.cache_view));
        // After clearing, the size reads 0K and the file is gone from the cache directory.
        assertTrue(!cached.exists());

        click(settings.findViewById(R.id.update_verson_view));
        // Without version.json the check reports that this is already the newest version.
        awaitToast("当前已经是最新版");

        click(settings.findViewById(R.id.customer_servie_center_view));
        assertDial("4000000000");
        click(settings.findViewById(R.id.rl_kefu));
        // While no shop phone is stored, the service row starts nothing.
        assertNull(nextIntent());
        // Once shop_phone is in shared preferences, the same row dials that number.
        SPHelper.setString(settings, "shop_phone", "0755-0000-0001");
        click(settings.findViewById(R.id.rl_kefu));
        assertDial("0755-0000-0001");
    }

    @Test
    public void settingsOfferNewerVersionDownload() {
        loggedInAs("tok8");
        SettingActivity settings = launch(SettingActivity.class);
        click(settings.findViewById(R.id.update_verson_view));
        // The version check answers asynchronously, so this waits for the update dialog.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本更新", shadowOf(dialog).getTitle().toString());
        // The dialog's message is the newer version name from version.json.
        assertEquals("1.1", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent download = nextIntent();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // Confirming opens the APK's download URL with ACTION_VIEW.
        assertEquals("http://app.example/download/rider-1.1.apk", download.getDataString());
    }

    @Test
    public void webPagesByMarkAndByUrl() {
        // The registration agreement is fetched by its mark and loaded as HTML data.
        click(launch(RegisterActivity.class).findViewById(R.id.user_agreeement_view));
        assertPage(next(TextNomalWebViewActivity.class), "骑手注册协议", "骑手须如实填写个人资料");

        NomalWebViewActivity page = launch(NomalWebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), NomalWebViewActivity.class)
                .putExtra("title", "帮助").putExtra("url", "http://app.example/app/help.html"));
        assertEquals("帮助", ((BaseTitle) page.findViewById(R.id.base_title)).getTitle().getText().toString());
        // Given a url extra, the screen loads that URL directly rather than HTML data.
        assertEquals("http://app.example/app/help.html", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void screensNoCodeStartsOpenWhenTheHostStartsThem() {
        CustomerServiceCenterActivity service = launch(CustomerServiceCenterActivity.class);
        assertEquals("客服中心", ((BaseTitle) service.findViewById(R.id.base_title)).getTitle().getText().toString());
        HistoryFeedbackActivity feedback = launch(HistoryFeedbackActivity.class);
        // The feedback history is checked straight after launch, with no wait.
        assertEquals(10, ((RecyclerView) feedback.findViewById(R.id.rv_view)).getAdapter().getItemCount());
        EditBankTypeActivity bankType = launch(EditBankTypeActivity.class);
        click(bankType.findViewById(R.id.sure_view));
        EditBankPhoneActivity bankPhone = next(EditBankPhoneActivity.class);
        click(bankPhone.findViewById(R.id.sure_view));
        // Confirming the bank phone closes that screen.
        assertTrue(bankPhone.isFinishing());
    }

    @Test
    public void emptyListsAndRefusals() {
        // Rider 9 has no messages, so the empty view shows in place of the list.
        loggedInAs("tok9");
        MessageCenterActivity centre = launch(MessageCenterActivity.class);
        await(() -> centre.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        loggedInAs("expired");
        launch(IntegralActivity.class);
        // An expired token is refused, and the screen asks the rider to log in again.
        awaitToast("登录已失效，请重新登录");
        server.stop();
        click(launch(SettingActivity.class).findViewById(R.id.update_verson_view));
        // With the server stopped, the version check reports a network error.
        awaitToast("网络异常");
    }

    /** The side menu on the home screen of rider 8, once the profile has loaded. */
    private Dialog menu() {
        loggedInAs("tok8");
        click(launch(MainActivity.class).findViewById(R.id.my_view));
        // The stored id reaching "8" shows that the profile request has finished, which the menu
        // header and rows rely on.
        await(() -> "8".equals(sp("id")));
        return ShadowDialog.getLatestDialog();
    }

    private <T extends Activity> T menu(int item, Class<T> screen) {
        ListView list = menu().findViewById(R.id.listview);
        // Taps a row with no view; item serves as both position and id.
        list.performItemClick(null, item, item);
        return next(screen);
    }

    /** A tap; ButterKnife takes the next one only after the looper has run. */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    private void assertPage(Activity page, String title, String content) {
        TextView bar = ((BaseTitle) page.findViewById(R.id.base_title)).getTitle();
        await(() -> title.equals(bar.getText().toString()));
        // The title is awaited because it comes with the page. The body only needs to contain the
        // expected phrase.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains(content));
    }

    private void assertDial(String phone) {
        Intent dial = nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Checks the dial intent's number as a tel: URI.
        assertEquals("tel:" + phone, dial.getDataString());
    }

    private static String text(RecyclerView rv, int row, int id) {
        // findViewHolderForAdapterPosition returns null for rows that have not been laid out, so
        // only visible rows can be read this way.
        return ((TextView) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    private static Bitmap shown(ImageView view) {
        // Returns null until the ImageView holds a BitmapDrawable.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    private static String decode(Bitmap qr) throws Exception {
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // Copies the bitmap's ARGB pixels, row by row, into an array the size of width × height.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
        // HybridBinarizer turns luminance into black and white for QRCodeReader, which throws if
        // no QR code is found.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
