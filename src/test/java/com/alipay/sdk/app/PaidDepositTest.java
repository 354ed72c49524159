/*
 * Drives a logged-in rider from the home screen through the deposit payment screen with the
 * payment result set to a success string. It then checks the stored deposit state and that the
 * exam screen opens next. The @After method puts back the result value captured when the test
 * object was built, so later tests see the earlier value again.
 */
package com.alipay.sdk.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.bravaren.jiujiurider.AppTest;
import com.bravaren.jiujiurider.R;
import com.bravaren.jiujiurider.activity.AssessmentOfActivity;
import com.bravaren.jiujiurider.activity.MainActivity;
import com.bravaren.jiujiurider.activity.OnLinePayActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The deposit screen's paid branch, reached only with the billing stand-in set to paid here among the tests. */
public class PaidDepositTest extends AppTest {
    private final String unpaid = PayTask.sResult;

    @Override
    protected String[] data() {
        return new String[]{"onboarding.json"};
    }

    @After
    public void unpaid() {
        PayTask.sResult = unpaid;
    }

    @Test
    public void paidDepositSendsRiderToTheExam() {
        PayTask.sResult = "resultStatus={9000};memo={};result={}";
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registers an extra installed package with Robolectric's package manager before any
        // screen starts, so an installed-app lookup for that package succeeds.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        loggedInAs("tok23");
        launch(MainActivity.class);
        awaitToast("您还未缴纳保证金，否则会影响接单");
        OnLinePayActivity pay = next(OnLinePayActivity.class);
        pay.findViewById(R.id.sure_view).performClick();
        idle();
        awaitToast("您还未考核，否则会影响接单");
        assertEquals("1", sp("earnest_money_state"));
        next(AssessmentOfActivity.class);
    }
}
