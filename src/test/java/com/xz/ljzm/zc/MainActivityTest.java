/*
 * Checks the game Activity MainActivity as the bridge between the game engine and the
 * com.wangchongxiaomi SDK classes. Each test starts the Activity, usually with both permissions
 * granted, and then calls its static entry points as the game would. Results are read from three
 * places: log lines under the tag "Sdk", game messages under the tag "Unity" parsed as JSON, and
 * the singletons Platform, User and Payment. Platform's notifiers are static state that can
 * outlive a test, so they are cleared before each one, and a handler left over from an earlier
 * Activity can never answer.
 */
package com.xz.ljzm.zc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.wangchongxiaomi.Payment;
import com.wangchongxiaomi.Platform;
import com.wangchongxiaomi.User;
import com.wangchongxiaomi.entity.OrderInfo;
import com.wangchongxiaomi.entity.UserInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The two permissions MainActivity is expected to request; started() grants both up front so
     * initialisation is not held back.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void clearPlatform() {
        // Clears every notifier, so a non-null notifier after a test's start proves that this
        // Activity registered it.
        Platform.getInstance().setInitNotifier(null).setLoginNotifier(null).setLogoutNotifier(null)
                .setSwitchAccountNotifier(null).setPayNotifier(null).setExitNotifier(null);
    }

    private static ActivityController<MainActivity> started() {
        Application app = RuntimeEnvironment.getApplication();
        // The grant must happen before buildActivity, because the permission check is expected
        // during creation.
        shadowOf(app).grantPermissions(PERMISSIONS);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * SDK messages in the order they were logged, so tests can check that a line is present or
     * check a sequence.
     */
    private static List<String> sdkLog() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Sdk")) {
            out.add(item.msg);
        }
        return out;
    }

    /** Messages that Unity received, as JSON. */
    private static List<JSONObject> unity() throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            // Every message to the game must address main.onExternalInterface; only the JSON after
            // that prefix is parsed.
            assertTrue(item.msg.startsWith("main.onExternalInterface "));
            out.add(new JSONObject(item.msg.substring("main.onExternalInterface ".length())));
        }
        return out;
    }

    /**
     * Reduces each game message to its "callback" field, keeping order, so a test can assert an
     * exact sequence.
     */
    private static List<String> callbacks() throws Exception {
        List<String> out = new ArrayList<>();
        for (JSONObject message : unity()) {
            out.add(message.getString("callback"));
        }
        return out;
    }

    /**
     * Builds a role report; upType picks the kind of report, and the fixed zoneid 3 and roleId
     * "r9" are what the role checks below expect to be copied.
     */
    private static String role(String upType, int level) {
        return "{\"upType\":\"" + upType + "\",\"level\":" + level + ",\"zoneid\":3,\"zonename\":\"s3\","
                + "\"roleName\":\"hero\",\"roleId\":\"r9\",\"vipLv\":\"2\",\"roleBalance\":50,"
                + "\"createTime\":1700000000,\"gender\":\"m\",\"professionid\":\"p1\",\"profession\":\"mage\"}";
    }

    @Test
    public void startWithPermissionsRegistersNotifiersAndInits() {
        started();
        assertTrue(Platform.getInstance().getLoginNotifier() != null);
        assertTrue(Platform.getInstance().getExitNotifier() != null);
        assertTrue(sdkLog().contains("init YOUR_PRODUCT_CODE"));
    }

    @Test
    public void startWithoutPermissionsRequestsBothAndInitsOnlyOnFirstGrantOfCodeOne() {
        // create() without granted permissions must request both under request code 1 and hold
        // back init.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(2, request.requestedPermissions.length);
        assertFalse(sdkLog().contains("init YOUR_PRODUCT_CODE"));

        // A result under code 2 is ignored even when all is granted, and code 1 with phone state
        // denied still does not init.
        activity.onRequestPermissionsResult(2, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertFalse(sdkLog().contains("init YOUR_PRODUCT_CODE"));

        // Code 1 with phone state granted and storage denied is enough: init runs and the
        // notifiers are registered.
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(sdkLog().contains("init YOUR_PRODUCT_CODE"));
        assertTrue(Platform.getInstance().getLoginNotifier() != null);
    }

    @Test
    public void deniedPhoneStateIsAskedAgainOnlyWhenTheGameReturns() {
        // The same rule is checked for a second MainActivity class in another package.
        for (Class<? extends Activity> type : Arrays.asList(MainActivity.class, com.bellevio.zc.MainActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
            Activity activity = controller.get();
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
            // A pause and resume alone must not ask again, so the same request object must still
            // be the latest.
            controller.pause().resume();
            assertSame(asked, shadowOf(activity).getLastRequestedPermission());

            // Leaving and coming back through stop and restart must ask again, this time for one
            // permission only.
            controller.pause().stop().restart().resume();
            assertNotSame(asked, shadowOf(activity).getLastRequestedPermission());
            assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        }
    }

    @Test
    public void loginSendsUserAndFreshTokenToUnity() throws Exception {
        started();
        MainActivity.onLogin("");
        MainActivity.onLogin("");
        List<JSONObject> messages = unity();
        assertEquals(2, messages.size());
        assertEquals("loginCallBack", messages.get(0).getString("callback"));
        assertEquals("local", messages.get(0).getString("userId"));
        assertNotEquals(messages.get(0).getString("token"), messages.get(1).getString("token"));
    }

    @Test
    public void roleReportsAreCreateThenEnterServerThenLevelUp() {
        started();
        MainActivity.onUpdateRole(role("createRole", 1));
        assertTrue(User.getInstance().isCreate());

        MainActivity.onLogin("");
        // Level 5 after the createRole report at level 1 must write nothing under the tag "level".
        MainActivity.onUpdateRole(role("enterServer", 5));
        assertFalse(User.getInstance().isCreate());
        assertTrue(ShadowLog.getLogsForTag("level").isEmpty());

        // Level 6 after 5 must write one "level" entry and copy level, zoneid and roleId into the
        // stored role.
        MainActivity.onUpdateRole(role("enterServer", 6));
        assertFalse(User.getInstance().isCreate());
        assertEquals(1, ShadowLog.getLogsForTag("level").size());
        assertEquals("6", User.getInstance().getGameRoleInfo().getGameUserLevel());
        assertEquals("3", User.getInstance().getGameRoleInfo().getServerID());
        assertEquals("r9", User.getInstance().getGameRoleInfo().getGameRoleID());

        // A report that has only upType and level must leave the stored role unchanged at level 6.
        MainActivity.onUpdateRole("{\"upType\":\"enterServer\",\"level\":7}");
        assertEquals("6", User.getInstance().getGameRoleInfo().getGameUserLevel());
    }

    @Test
    public void loginOutTellsUnityAndLogsInAgain() throws Exception {
        started();
        MainActivity.loginOut("");
        // loginOut is expected to give two loginOutCallBack messages before the new login's
        // loginCallBack.
        assertEquals(List.of("loginOutCallBack", "loginOutCallBack", "loginCallBack"), callbacks());
    }

    @Test
    public void switchAccountLogsOutAndLogsInAgain() throws Exception {
        started();
        // A switch with no user must send nothing; with a user it must log out and then log in
        // again.
        Platform.getInstance().getSwitchAccountNotifier().onSuccess(null);
        assertTrue(callbacks().isEmpty());
        Platform.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u2", "other", "t2"));
        assertEquals(List.of("loginOutCallBack", "loginCallBack"), callbacks());
    }

    @Test
    public void payIsAnsweredUnpaid() throws Exception {
        started();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream original = System.out;
        // The pay result is printed to standard output, not logged, so output is captured here and
        // restored in finally for later tests.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            MainActivity.onPay("{\"zoneid\":3,\"zonename\":\"s3\",\"roleName\":\"hero\",\"roleId\":\"r9\",\"level\":5,"
                    + "\"vipLv\":\"2\",\"roleBalance\":50,\"orderId\":\"o1\",\"productName\":\"gems\",\"desc\":\"60 gems\","
                    + "\"count\":1,\"price\":6,\"productId\":\"g60\",\"channel\":7,\"url\":\"http://localhost/cb\"}");
            // An order with only zoneid must not replace the stored order, so o1 is still read
            // back below.
            MainActivity.onPay("{\"zoneid\":3}");
        } finally {
            System.setOut(original);
        }
        OrderInfo order = Payment.getInstance().getOrderInfo();
        // orderId maps to cpOrderID, productId to goodsID and price 6 to amount 6.0, while
        // channel, roleId and url go into the extras JSON.
        assertEquals("o1", order.getCpOrderID());
        assertEquals("g60", order.getGoodsID());
        assertEquals(6.0, order.getAmount(), 0);
        JSONObject extras = new JSONObject(order.getExtrasParams());
        assertEquals(7, extras.getInt("channel"));
        assertEquals("r9", extras.getString("roleId"));
        assertEquals("http://localhost/cb", extras.getString("url"));
        String printed = out.toString("UTF-8");
        assertTrue(printed.contains("支付失败:pay failed,cpOrderID:o1"));
        assertFalse(printed.contains("支付成功"));
    }

    @Test
    public void backKeyAsksBeforeExit() {
        MainActivity activity = started().get();
        // The back key must be consumed as false and open an exit dialog instead of finishing.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出", shadowOf(dialog).getTitle().toString());
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Dialog button clicks are posted to the main looper, so it is idled before checking the
        // outcome.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Confirming must call the SDK's exit and finish the Activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sdkLog().contains("exit"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesSdkAndProcessNameIsFound() {
        ActivityController<MainActivity> controller = started();
        // Each lifecycle step must reach the SDK; restart happens only between stop and resume.
        controller.pause().stop().restart().resume().pause().stop().destroy();
        assertTrue(sdkLog().containsAll(List.of("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onDestroy")));
        Application app = RuntimeEnvironment.getApplication();
        // For the app's default process, the process name found must equal the package name.
        assertEquals(app.getPackageName(), MainActivity.getProcessName(app));
    }
}
