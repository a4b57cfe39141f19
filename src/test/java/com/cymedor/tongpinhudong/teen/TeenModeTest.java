/*
 * Robolectric tests of teen mode. A four-digit password turns it on from MainActivity, after which
 * launches land on MainTeenagerModeActivity, and the same password turns it off. The test server
 * is started once for the whole class. next() checks the class of the intent an activity started,
 * builds that activity from it and keeps its controller in last. launch() stores privacy consent,
 * builds SplashActivity and idles 3 seconds so the splash starts the next page.
 */
package com.cymedor.tongpinhudong.teen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.*;

import com.cymedor.tongpinhudong.AppTestSupport;
import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.app.HeroVideoApplication;
import com.cymedor.tongpinhudong.ui.MainActivity;
import com.cymedor.tongpinhudong.ui.other.*;
import com.cymedor.tongpinhudong.utils.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.util.concurrent.TimeUnit;

/** Teen mode on and off with its password, and the launch it changes (issue 12). */
@RunWith(RobolectricTestRunner.class)
public class TeenModeTest {
    private ActivityController<Activity> last;

    @BeforeClass
    public static void up() throws Exception {
        AppTestSupport.startServer();
    }

    @AfterClass
    public static void down() {
        AppTestSupport.stopServer();
    }

    Activity next(Activity from, Class<?> expected) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        // The controller is kept in last so a test can later pause and resume the activity.
        return (last = Robolectric.buildActivity((Class<Activity>) expected, i).setup()).get();
    }

    Activity launch(Class<?> expected) {
        new CommonDataSave().saveBoolean(Constants.AGREE_PRIVACY, true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return next(splash, expected);
    }

    static void submit(Activity a, String pwd, String toast) {
        ((EditText) a.findViewById(R.id.pwd_edit)).setText(pwd);
        a.findViewById(R.id.mode_btn).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordTurnsTeenModeOnAndOff() {
        Activity main = launch(MainActivity.class);
        main.findViewById(R.id.teen_mode).performClick();
        Activity teen = next(main, TeenagrModeActivity.class);
        assertTrue(teen.findViewById(R.id.title_bar).isShown());
        submit(teen, "1234", "青少年模式已开启");
        assertTrue(teen.isFinishing());
        assertTrue(new CommonDataSave().readBoolean(Constants.TeenagerMode));
        Activity home = launch(MainTeenagerModeActivity.class);
        // Saved before next() overwrites last with the controller of the teen mode page.
        ActivityController<Activity> homeCtl = last;
        home.findViewById(R.id.close_btn).performClick();
        submit(next(home, TeenagrModeActivity.class), "1234", "青少年模式已关闭");
        assertFalse(new CommonDataSave().readBoolean(Constants.TeenagerMode));
        // Once the mode is off, resuming the teen home makes it start MainActivity, and a fresh
        // launch goes to MainActivity too.
        homeCtl.pause().resume();
        next(home, MainActivity.class);
        launch(MainActivity.class);
    }

    @Test
    public void shortEmptyOrWrongPasswordIsRefused() {
        // The password is preset to 1234 with the mode on. Empty and three-digit inputs get the
        // four-digit prompt, a wrong one gets the wrong-password toast, and the page stays open
        // with the mode still on.
        new CommonDataSave().saveString(Constants.TeenagerModePWD, "1234");
        HeroVideoApplication.appInstance.setTeenagerMode(true);
        Activity teen = Robolectric.buildActivity(TeenagrModeActivity.class).setup().get();
        submit(teen, "", "请输入4位数字密码");
        submit(teen, "123", "请输入4位数字密码");
        submit(teen, "4321", "密码错误");
        assertTrue(new CommonDataSave().readBoolean(Constants.TeenagerMode));
        assertFalse(teen.isFinishing());
    }
}
