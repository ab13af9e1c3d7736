/*
 * Checks the purchase flow from a class detail screen: the pay screen's product summary, the
 * required agreement, order creation, and both payment outcomes through PayTask's settable answer.
 * The failing answer is restored after every test, so a test that wants success sets it before
 * paying. The success path follows OrderCompleteActivity back into the same class detail instance
 * through a new intent.
 */
package com.fenvonia.modulepay;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.fenvonia.host.Host;
import com.fenvonia.moduleclass.activity.ClassDetailActivity;
import com.fenvonia.modulepay.activity.OrderCompleteActivity;
import com.fenvonia.modulepay.activity.PayActivity;
import com.fenvonia.modulepay.activity.ProtocolActivity;
import com.fenvonia.server.StubServer;
import com.fenvonia.test.AppTest;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h1600dp")
public class PayTest extends AppTest {

    @After
    public void unpaid() {
        // The first test sets no answer and relies on this one to fail.
        PayTask.setAnswer("6001");
    }

    @Test
    public void checkoutNeedsTheAgreementAndAnUnpaidAnswerFails() throws Exception {
        loginAs("13800000002", "123456");
        PayActivity pay = checkout("c5");
        String texts = text(pay);
        assertTrue(texts, texts.contains("高二(2)班培优班一学期使用权\n¥98.00"));
        JsonArray orders = server.seed("pay").getAsJsonArray("orders");

        // Paying right after the first click on the agreement row is refused and creates no order,
        // so that click unchecks it; the second click checks it again.
        click(pay.findViewById(R.id.ll_protocol));
        click(pay.findViewById(R.id.tv_payV2));
        assertTrue(text(pay).contains("请先阅读并同意《用户协议》"));
        assertEquals(0, orders.size());

        click(pay.findViewById(R.id.ll_protocol));
        click(pay.findViewById(R.id.tv_payV2));
        // With the agreement accepted, one order for product p5 and member m2 is created, and the
        // failing answer toasts that payment failed.
        Host.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, orders.size());
        assertEquals("p5", orders.get(0).getAsJsonObject().get("productId").getAsString());
        assertEquals("m2", orders.get(0).getAsJsonObject().get("memberId").getAsString());

        click(pay.findViewById(R.id.tv_protocol));
        assertTrue(text(next(ProtocolActivity.class)).contains("学习部落用户付费协议\n\n一、"));
    }

    @Test
    public void paidOrderCompletesAndReturnsToTheClass() throws Exception {
        loginAs("13800000002", "123456");
        ARouter.getInstance().build("/class/ClassDetailActivity").withString("classId", "c4").navigation();
        ActivityController<ClassDetailActivity> detail = Robolectric.buildActivity(ClassDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        idle();
        click(detail.get().findViewById(R.id.ll_renewals));
        PayActivity pay = next(PayActivity.class);
        // Set before paying, this answer makes the toast report success.
        PayTask.setAnswer("9000");
        click(pay.findViewById(R.id.tv_payV2));
        Host.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

        // the server's answer to the payment
        server.member("m2").getAsJsonObject("authority").addProperty("c4", "4149662400000");
        // The class authority for c4 was updated on the server just before, so the reloaded detail
        // shows the new expiry.
        OrderCompleteActivity complete = next(OrderCompleteActivity.class);
        click(complete.findViewById(R.id.tv_return));
        // The return intent targets an activity declared singleTask, so it is delivered to the
        // existing detail through newIntent instead of building a new one, and the detail reloads.
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(back.getComponent(), PackageManager.GET_META_DATA);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        detail.newIntent(back);
        idle();
        assertTrue(text(detail.get()).contains("班级使用权限2101-07-01到期"));
    }

    @Test
    public void aProductWithoutAnImageStillOpensThePayScreen() throws Exception {
        loginAs("13800000002", "123456");
        // Blanking the product's imageId checks that the pay screen still opens with title and
        // price.
        StubServer.find(server.seed("class").getAsJsonArray("products"), "classId", "c5").addProperty("imageId", "");
        assertTrue(text(checkout("c5")).contains("高二(2)班培优班一学期使用权\n¥98.00"));
    }

    /**
     * Routes to the class detail, presses next and returns the pay screen that opens; next() is
     * given the class expected each time.
     */
    private PayActivity checkout(String classId) throws Exception {
        ARouter.getInstance().build("/class/ClassDetailActivity").withString("classId", classId).navigation();
        click(next(ClassDetailActivity.class).findViewById(R.id.tv_next));
        return next(PayActivity.class);
    }
}
