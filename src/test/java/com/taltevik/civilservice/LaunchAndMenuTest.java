/*
 * Runs the launch path and the menu screens under Robolectric and checks which Intent each action
 * starts and what lands in preferences. Its static helpers are shared with the other test classes:
 * prefs opens the "testapp" file the screens are expected to use, next pops the next started
 * Intent, and text and drawableOf read back what a view shows. Preferences are written with
 * commit, so a screen built afterwards already sees them.
 */
package com.taltevik.civilservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Launch, registration, main menu and the screen a level result returns to. */
@RunWith(RobolectricTestRunner.class)
public class LaunchAndMenuTest {

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("testapp", 0);
    }

    /** The Intent of the next screen that an activity started. */
    static Intent next(Activity activity) {
        // Removes the Intent from the shadow's queue, so a second call returns the following
        // start, or null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The resource id of the drawable that an ImageView shows. */
    static int drawableOf(Activity screen, int id) {
        // Gives the resource id the drawable was loaded from, so it can be compared with
        // R.drawable values.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static void assertOpens(Class<?> screen, Intent intent) {
        // Compares fully qualified class names; an Intent without an explicit component would fail
        // here with a NullPointerException.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static Intent launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.taltevik.civilservice");
        splashscreen splash = Robolectric.buildActivity(splashscreen.class, launcher).setup().get();
        // Pins the splash delay between 2900 and 3000 ms: nothing has started at 2900 ms, and
        // after 100 more ms the splash is finishing and has started its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(next(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        return next(splash);
    }

    @Test
    public void splashOpensWelcomeUntilRegisteredThenMenu() {
        assertOpens(welcome.class, launch());
        // The first launch found no "register" value and opened welcome; storing "true" should
        // send the second launch straight to menu.
        prefs().edit().putString("register", "true").commit();
        assertOpens(menu.class, launch());
    }

    @Test
    public void splashLeftWithBackBeforeItsDelayOpensNothing() {
        ActivityController<splashscreen> splash = Robolectric.buildActivity(splashscreen.class).setup();
        splash.get().onBackPressed();
        assertTrue(splash.get().isFinishing());
        splash.pause().stop().destroy();
        // Lets the whole delay pass after destroy; the expected null means the delayed start must
        // not fire once the splash is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(next(splash.get()));
    }

    @Test
    public void welcomeAvatarTapShowsAndStoresItsIndex() {
        welcome screen = Robolectric.buildActivity(welcome.class).setup().get();
        screen.findViewById(R.id.imageViewAvatar3).performClick();
        // The third avatar view stores index 2, so the indices are zero-based.
        assertEquals(2, prefs().getInt("avatar", -1));
        assertEquals(R.drawable.av_bicep, drawableOf(screen, R.id.imageViewAvatar));
    }

    @Test
    public void welcomeEnterStoresRegistrationResetsArcadeAndOpensMenu() {
        // Non-zero arcade values are seeded so that the zero assertions below prove Enter resets
        // them.
        prefs().edit().putInt("ScoreArcade", 90).putInt("GamesPlayedArcade", 4).commit();
        welcome screen = Robolectric.buildActivity(welcome.class).setup().get();
        ((EditText) screen.findViewById(R.id.editTextNickname)).setText("Juan");
        screen.findViewById(R.id.buttonEnter).performClick();

        SharedPreferences p = prefs();
        assertEquals("true", p.getString("register", null));
        assertEquals(1, p.getInt("Sound", -1));
        assertEquals(0, p.getInt("Mode", -1));
        assertEquals("Juan", p.getString("nickname", null));
        assertEquals("Professional", p.getString("category", null));
        assertEquals(0, p.getInt("ScoreArcade", -1));
        assertEquals(0, p.getInt("GamesPlayedArcade", -1));
        assertOpens(menu.class, next(screen));
    }

    @Test
    public void menuButtonsOpenTheirScreensAndQuitCloses() {
        menu screen = Robolectric.buildActivity(menu.class).setup().get();
        int[] buttons = {R.id.imageViewStats, R.id.imageViewInfo, R.id.imageViewSettings};
        Class<?>[] screens = {stats.class, info.class, settings.class};
        // The two arrays pair up by index; next pops each click's Intent before the following
        // click.
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            assertOpens(screens[i], next(screen));
        }
        screen.findViewById(R.id.imageViewQuit).performClick();
        // finishAffinity marks this activity as finishing, which is all a test with a single
        // activity can observe.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void mainActivityBackOpensMenuOnTop() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen.onBackPressed();
        Intent intent = next(screen);
        assertOpens(menu.class, intent);
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
