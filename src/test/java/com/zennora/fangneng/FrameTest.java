/*
 * Covers the frame activities. About opens the website and closes on back. Feedback validates its
 * fields before finishing. Device detail shows memory, CPU and storage at once and network speed
 * after a delay. The home exit dialog ends the app on confirm. The wait dialog spins forever and
 * cannot be dismissed by an outside touch. Confirming the exit is observed by a temporary
 * SecurityManager that turns System.exit into a SecurityException. The previous manager is
 * restored in a finally block.
 */
package com.zennora.fangneng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.zennora.fangneng.activity.AboutUsActivity;
import com.zennora.fangneng.activity.CommFunActivity;
import com.zennora.fangneng.activity.DeviceDetailActivity;
import com.zennora.fangneng.activity.FeedbackActivity;
import com.zennora.fangneng.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FrameTest {
    @Before
    public void setUp() {
        TestDevice.resetStatics();
    }

    /**
     * Idles first so that a toast posted by the click exists, then reads the text of its standard
     * message view.
     */
    public static String lastToast() {
        TestDevice.idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void about() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals(AppUtils.getAppVersionName(), about.binding.version.getText().toString());
        about.binding.website.performClick();
        Intent browse = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals(about.getString(R.string.web_site), browse.getDataString());
        about.binding.back.performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void feedbackIsValidatedBeforeItIsSent() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.binding.contact.setText("qq 123");
        // submit is selected once contact has text, even while content is still empty.
        assertTrue(feedback.binding.submit.isSelected());
        feedback.binding.contact.setText("");
        assertFalse(feedback.binding.submit.isSelected());

        // Content is checked before contact, so each click shows the message for the first empty
        // field. Only a click with both fields filled finishes the activity.
        feedback.binding.submit.performClick();
        assertEquals("请输入您要反馈的问题!", lastToast());
        feedback.binding.content.setText("连不上网");
        feedback.binding.submit.performClick();
        assertEquals("请输入您的联系方式", lastToast());
        assertFalse(feedback.isFinishing());
        feedback.binding.contact.setText("qq 123");
        feedback.binding.submit.performClick();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void deviceDetail() {
        ActivityManager am = (ActivityManager) TestDevice.app().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 8000;
        memory.availMem = 3000;
        shadowOf(am).setMemoryInfo(memory);
        DeviceDetailActivity detail = Robolectric.buildActivity(DeviceDetailActivity.class).setup().get();
        assertEquals(String.valueOf(Runtime.getRuntime().availableProcessors()), detail.binding.cpuCores.getText().toString());
        assertTrue(detail.binding.deviceInfo.getText().toString().contains("安卓版本:" + android.os.Build.VERSION.RELEASE));
        // (8000 - 3000) / 8000 is 62.5% used, which the page shows as 63%.
        assertEquals("63%", detail.binding.memoryPercent.getText().toString());
        assertTrue(detail.binding.storagePercent.getText().toString().endsWith("%"));
        assertTrue(detail.binding.networkInfo.getText().toString().contains("测试中"));

        // The network line starts in a testing state. After four seconds of main-looper time it
        // shows an upload speed and the memory text has loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(detail.binding.networkInfo.getText().toString().matches("(?s)上传速度:\\d+Mb/s.*"));
        assertFalse(detail.binding.memoryInfo.getText().toString().contains("读取中"));
    }

    @Test
    public void exitDialog() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Both cancel and close dismiss the dialog without finishing home.
        for (int button : new int[]{R.id.cancel, R.id.close}) {
            home.onBackPressed();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
        home.onBackPressed();
        SecurityManager before = System.getSecurityManager();
        // checkExit throws so that System.exit(0) is caught here instead of ending the test JVM.
        // The empty checkPermission lets the previous manager be set back in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
            throw new AssertionError("confirm did not end the app");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The activity is finishing too, so home finishes before the exit call.
        assertTrue(home.isFinishing());
    }

    @Test
    public void waitDialogTurnsAndStays() {
        CommFunActivity fun = Robolectric.buildActivity(CommFunActivity.class, new Intent().putExtra(CommFunActivity.funTypeKey, 2)).setup().get();
        fun.initWaitDialog();
        assertTrue(fun.waitDialog.isShowing());
        assertFalse(shadowOf(fun.waitDialog).isCancelableOnTouchOutside());
        // A repeat count of INFINITE keeps the loading animation turning until the dialog is
        // dismissed.
        assertEquals(ValueAnimator.INFINITE, fun.waitDialog.binding.loading.getAnimation().getRepeatCount());
    }
}
