/*
 * Robolectric tests that start ExampleGameActivity and check two things: which codes reach its
 * listener, and what Platform recorded. SDKCentral, SDKUser and Platform are singletons shared by
 * every test. setUp therefore resets the user and the Platform fields that tests change, and
 * counters it leaves alone are read as a baseline and compared by difference. Most tests call
 * startGame first, which leaves the messages 100 and 200. Later checks therefore look at the last
 * message, or count from index 2.
 */
package com.gm88.thirdskeleton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;

import com.game.sdk.GMSDK;
import com.game.sdk.Platform;
import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.listeners.BindCallback;
import com.game.sdk.reconstract.model.User;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Each job driven as the core and the game drive it, with ExampleGameActivity as the game and the
 * Platform stand-in as the channel.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    private final Platform platform = Platform.getInstance();
    private final SDKCentral sdk = SDKCentral.getInstance();
    private final SDKUser user = SDKUser.getInstance();
    private ActivityController<ExampleGameActivity> controller;
    private ExampleGameActivity game;

    @Before
    public void setUp() {
        // Logged out, no order paid, no age given, and an account ready, so the automatic login
        // during startGame succeeds as u1/Ann/t1.
        user.setmIsLogin(false);
        user.setUserInfo(null);
        platform.paid = false;
        platform.age = null;
        platform.account = new User("u1", "Ann", "t1");
    }

    private void startGame() {
        // setup() drives create, start and resume, so onCreate's init and login and onResume's
        // forwarding all run before this returns.
        controller = Robolectric.buildActivity(ExampleGameActivity.class).setup();
        game = controller.get();
    }

    private Message last() {
        // Throws IndexOutOfBoundsException when nothing has been received.
        return game.received.get(game.received.size() - 1);
    }

    private void assertLast(int what, Object obj) {
        assertEquals(what, last().what);
        assertEquals(obj, last().obj);
    }

    @Test
    public void exampleGameInitsAndLogsIn() throws Exception {
        startGame();
        // One message from init success and one from the automatic login.
        assertEquals(2, game.received.size());
        assertEquals(100, game.received.get(0).what);
        assertEquals(200, last().what);
        // The login payload is a JSON string carrying status, uid, nickname and token.
        JSONObject login = new JSONObject((String) last().obj);
        assertTrue(login.getBoolean("status"));
        assertEquals("u1", login.getString("uid"));
        assertEquals("Ann", login.getString("nickname"));
        assertEquals("t1", login.getString("token"));
        assertTrue(user.isLogin());
        assertEquals("u1", sdk.getUserId());
    }

    @Test
    public void appSetUpHandsContextsToPlatformAndReadsDebugMode() {
        startGame();
        assertSame(game.getApplication(), GMSDK.application);
        sdk.attachBaseContext(game);
        assertSame(game, GMSDK.baseContext);
        // Clearing the flag first shows that initGM sets it from the shipped config.
        Config.setIsDebug(false);
        sdk.initGM(game.getApplicationContext());
        assertTrue(Config.isDebug());
    }

    @Test
    public void initNeedsListenerAndNullListenerIsIgnored() throws Exception {
        // Clearing the private singleton by reflection gives a fresh SDKCentral with no listener;
        // get() without setup() never runs onCreate.
        Field instance = SDKCentral.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        ExampleGameActivity plain = Robolectric.buildActivity(ExampleGameActivity.class).get();
        SDKCentral.getInstance().init(plain);
        assertNull(SDKCentral.getActivity());
        assertFalse(SDKCentral.getInstance().isInitSucc());

        startGame();
        // A null listener is ignored, so quit below still reaches the game's earlier listener with
        // 500.
        SDKCentral.getInstance().setListener(null);
        SDKCentral.getInstance().quit();
        assertLast(500, "game_exit");
    }

    @Test
    public void loginRules() {
        // With no account, Platform reports loginCancel, which arrives as 202 with a fixed prefix,
        // and the user id stays empty.
        platform.account = null;
        startGame();
        assertLast(202, "登陆验证取消:login view closed");
        assertEquals("", sdk.getUserId());

        platform.account = new User("u1", "Ann", "t1");
        // Before init succeeds, login sends nothing: the count stays at the two startup messages.
        sdk.setInitSucc(false);
        user.login();
        assertEquals(2, game.received.size());
        assertFalse(user.isLogin());

        sdk.setInitSucc(true);
        // This login adds the third message; the next one, made while still logged in, adds none
        // and keeps u1 instead of taking u2.
        user.login();
        assertEquals("u1", sdk.getUserId());
        platform.account = new User("u2", "Bob", "t2");
        user.login();
        assertEquals(3, game.received.size());
        assertEquals("u1", sdk.getUserId());
    }

    @Test
    public void logoutClearsUser() {
        startGame();
        user.logout();
        assertLast(300, "User logout Succ...");
        assertNull(user.getUserInfo());
        assertFalse(user.isLogin());
        assertEquals("", sdk.getUserId());
    }

    @Test
    public void switchAccountLogsInTheNewAccount() {
        startGame();
        platform.account = new User("u2", "Bob", "t2");
        // Switching goes through Platform.login, so the new account replaces the old one even
        // though a user is logged in.
        user.loginSwitch();
        assertEquals(200, last().what);
        assertEquals("u2", sdk.getUserId());
        assertEquals("Bob", user.getUserInfo().getGmUserName());
    }

    @Test
    public void payFormsHandTheSameOrderAndOnlyPaidGives400() {
        startGame();
        Map<String, String> order = new HashMap<>();
        order.put("orderId", "o1");
        order.put("productId", "p1");
        order.put("productName", "gems");
        order.put("amount", "600");
        sdk.pay(order);
        // paid is false from setUp, so Platform calls onFail and the game gets 401 with the reason
        // appended.
        assertLast(401, "pay failed:not paid");
        // Keeps the fields from the map form so the JSON form can be checked against them.
        String[] fromMap = {platform.lastPurchase.orderId, platform.lastPurchase.productId,
                platform.lastPurchase.productName, platform.lastPurchase.amount};

        platform.paid = true;
        // The JSON text of the same map must yield an identical Purchase, and a paid order gives
        // 400 with an empty payload.
        sdk.pay(new JSONObject(order).toString());
        assertLast(400, "");
        assertEquals(fromMap[0], platform.lastPurchase.orderId);
        assertEquals(fromMap[1], platform.lastPurchase.productId);
        assertEquals(fromMap[2], platform.lastPurchase.productName);
        assertEquals(fromMap[3], platform.lastPurchase.amount);
    }

    @Test
    public void roleReportByDataType() {
        startGame();
        int created = platform.roleCreated;
        int guides = platform.guidesOver;
        Map<String, String> role = new HashMap<>();
        // dataType 2 counts a created role and updates the role; the empty roleName is replaced by
        // the nickname, giving "1,Ann,s1,r1".
        role.put("dataType", "2");
        role.put("roleLevel", "1");
        role.put("roleName", "");
        role.put("zoneName", "s1");
        role.put("roleId", "r1");
        sdk.submitRoleInfo(role);
        assertEquals(created + 1, platform.roleCreated);
        assertEquals("1,Ann,s1,r1", String.join(",", platform.lastRole));

        // dataType 5 counts a finished guide; the numeric roleLevel 9 is passed on as "9".
        sdk.submitRoleInfo("{\"dataType\":\"5\",\"roleLevel\":9,\"roleName\":\"Hero\",\"zoneName\":\"s1\",\"roleId\":\"r1\"}");
        assertEquals(guides + 1, platform.guidesOver);
        assertEquals("9,Hero,s1,r1", String.join(",", platform.lastRole));

        // dataType 3 only updates the role: the final totals of +2 each come from types 2 and 5
        // plus the two direct calls.
        role.put("dataType", "3");
        role.put("roleLevel", "10");
        sdk.submitRoleInfo(role);
        assertEquals("10,Ann,s1,r1", String.join(",", platform.lastRole));
        // Text that is not JSON is dropped without an exception, and the last role stays as it
        // was.
        sdk.submitRoleInfo("not json");
        assertEquals("10,Ann,s1,r1", String.join(",", platform.lastRole));

        user.creatRole();
        user.overBeginnerGuide();
        assertEquals(created + 2, platform.roleCreated);
        assertEquals(guides + 2, platform.guidesOver);
        // Role reports send nothing to the game: only the two startup messages are there.
        assertEquals(2, game.received.size());
    }

    @Test
    public void realNameResultsUnder609() {
        startGame();
        // All three entry points reach Platform.realNameCheck under code 609: no age gives 600, 5
        // gives 601, 10 gives 602, 17 gives 603, and 18 gives 604.
        sdk.getRealNameCheck();
        assertLast(609, 600);
        platform.age = 5;
        user.realNameCheck();
        assertLast(609, 601);
        platform.age = 10;
        user.antiAddiction();
        assertLast(609, 602);
        platform.age = 17;
        sdk.getRealNameCheck();
        assertLast(609, 603);
        platform.age = 18;
        sdk.getRealNameCheck();
        assertLast(609, 604);
        platform.playTimeLeft = 45;
        assertEquals(45, sdk.getPlayTimeLeft());
    }

    @Test
    public void bindResultsByType() {
        startGame();
        // The BindCallback the adapter registered during init, read back from Platform.
        BindCallback bind = platform.bindCallback;
        for (int type = 0; type <= 3; type++) {
            bind.bindSuccess(type);
            bind.bindFailed(type);
            bind.isBinded(type);
            bind.notBinded(type);
            bind.queryFailed(type);
        }
        StringBuilder codes = new StringBuilder();
        // Skips the two startup messages. Ten of the twenty calls reach the game, in two groups
        // whose last digit 1 to 5 follows the callback order.
        for (Message msg : game.received.subList(2, game.received.size())) {
            codes.append(msg.what).append(' ');
        }
        assertEquals("1001 1002 1003 1004 1005 1101 1102 1103 1104 1105 ", codes.toString());
        assertLast(1105, "ACTION_QUERYBINDID_FAILED");
    }

    @Test
    public void floatToolbarFollowsTheStoredActivity() {
        startGame();
        // The resume during setup() passed the game to floatResume.
        assertSame(game, platform.resumed);
        user.showToolBar();
        assertSame(game, platform.floatView);
        controller.pause();
        assertSame(game, platform.paused);
    }

    @Test
    public void backShowsQuitDialogAndConfirmingQuits() {
        startGame();
        game.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the main-looper work that the click posted, so that the dismissal has taken effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Cancel sends nothing, so the last message is still the startup login.
        assertEquals(200, last().what);

        sdk.quitDialog();
        // Quit calls SDKCentral.quit, which sends 500 "game_exit".
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertLast(500, "game_exit");
    }

    @Test
    public void lifecycleExitsPlatformAndForwardsPermissions() {
        startGame();
        int[] grants = {0};
        game.onRequestPermissionsResult(7, new String[]{"android.permission.CAMERA"}, grants);
        // The same array instance is forwarded unchanged.
        assertSame(grants, platform.lastGrantResults);
        // Platform is shared, so the flag is cleared here to show that this destroy is what sets
        // it.
        platform.exited = false;
        controller.pause().stop().destroy();
        assertTrue(platform.exited);
    }

    @Test
    public void configValuesComeFromTheShippedConfig() {
        startGame();
        // Read from the gmconfig.json asset's gameinfo section by SDKConfigManager.
        assertEquals("10001", sdk.getAppId());
        assertEquals("demo-app-key", sdk.getAppKey());
        assertEquals("88", sdk.getChannelId());
    }
}
