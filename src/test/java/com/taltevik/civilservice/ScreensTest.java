/*
 * Checks the settings, statistics, exam information and solution screens by building each with
 * Robolectric, acting on its views and reading back texts, colours, drawables and preferences
 * through the helpers shared from LaunchAndMenuTest. The two settings switches are expected to
 * store their value straight after the click, while nickname and category are written only by the
 * save button. Settings and info choose black or white from the Mode preference.
 */
package com.taltevik.civilservice;

import static com.taltevik.civilservice.LaunchAndMenuTest.assertOpens;
import static com.taltevik.civilservice.LaunchAndMenuTest.drawableOf;
import static com.taltevik.civilservice.LaunchAndMenuTest.next;
import static com.taltevik.civilservice.LaunchAndMenuTest.prefs;
import static com.taltevik.civilservice.LaunchAndMenuTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings, statistics, exam information and the solution screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static int textColor(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void settingsSwitchesStoreAtOnceAndModeRepaints() {
        // Seeds sound on and day mode, so the sound switch starts checked and the mode switch
        // unchecked.
        prefs().edit().putInt("Sound", 1).putInt("Mode", 0).commit();
        settings screen = Robolectric.buildActivity(settings.class).setup().get();
        Switch sound = screen.findViewById(R.id.switch2);
        Switch mode = screen.findViewById(R.id.switch1);
        assertTrue(sound.isChecked());
        assertFalse(mode.isChecked());

        // performClick toggles the switch, and the new value must already be stored with no save.
        sound.performClick();
        assertEquals(0, prefs().getInt("Sound", -1));

        mode.performClick();
        assertEquals(1, prefs().getInt("Mode", -1));
        // Turning mode on repaints at once with white text and the white back icon; turning it off
        // restores black.
        assertEquals(Color.WHITE, textColor(screen, R.id.textViewSettings));
        assertEquals(R.drawable.ic_back_white48, drawableOf(screen, R.id.imageViewSettingsBack));
        mode.performClick();
        assertEquals(0, prefs().getInt("Mode", -1));
        assertEquals(Color.BLACK, textColor(screen, R.id.textViewSettings));
        assertEquals(R.drawable.ic_back_black48, drawableOf(screen, R.id.imageViewSettingsBack));
    }

    @Test
    public void settingsAvatarTapStoresItsIndex() {
        settings screen = Robolectric.buildActivity(settings.class).setup().get();
        // The eighth avatar view stores index 7, matching the zero-based indices welcome uses.
        screen.findViewById(R.id.imageViewAvatar8).performClick();
        assertEquals(7, prefs().getInt("avatar", -1));
        assertEquals(R.drawable.av_bunch, drawableOf(screen, R.id.imageViewAvatar));
    }

    @Test
    public void settingsSaveStoresProfileAndOpensMenu() {
        settings screen = Robolectric.buildActivity(settings.class).setup().get();
        ((EditText) screen.findViewById(R.id.editTextNickname)).setText("Maria");
        ((RadioButton) screen.findViewById(R.id.radioSubPro)).setChecked(true);
        screen.findViewById(R.id.buttonSaveSettings).performClick();

        assertEquals("Maria", prefs().getString("nickname", null));
        assertEquals("Sub-Professional", prefs().getString("category", null));
        assertEquals("Settings saved!", ShadowToast.getTextOfLatestToast());
        // next pops the save's Intent, so the back tap below is checked against its own Intent.
        Intent intent = next(screen);
        assertOpens(menu.class, intent);
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        screen.findViewById(R.id.imageViewSettingsBack).performClick();
        assertOpens(menu.class, next(screen));
    }

    @Test
    public void settingsSaveKeepsTheStoredCategory() {
        // No radio button is touched here, so saving is expected to keep the stored
        // "Sub-Professional" rather than reset it.
        prefs().edit().putString("category", "Sub-Professional").commit();
        settings screen = Robolectric.buildActivity(settings.class).setup().get();
        ((EditText) screen.findViewById(R.id.editTextNickname)).setText("Ana");
        screen.findViewById(R.id.buttonSaveSettings).performClick();
        assertEquals("Sub-Professional", prefs().getString("category", null));
    }

    @Test
    public void statsShowsStoredResultsAndProfile() {
        prefs().edit().putInt("ScoreArcade", 120).putInt("GamesPlayedArcade", 3)
                .putInt("SumScoreArcade", 250).putInt("avatar", 3)
                .putString("nickname", "Juan").putString("category", "Sub-Professional").commit();
        stats screen = Robolectric.buildActivity(stats.class).setup().get();
        // Each number is shown after a leading space; the average of 250 over 3 games is 83.33,
        // shown as 83 with no decimals or rounding up.
        assertEquals(" 120", text(screen, R.id.textViewBestScoreNum));
        assertEquals(" 3", text(screen, R.id.textViewGamesPlayedNum));
        assertEquals(" 83", text(screen, R.id.textViewAverageScoreNum));
        assertEquals("Juan / Sub-Professional",
                text(screen, R.id.textViewNickname));
        // Avatar index 3 is expected to show av_bike.
        assertEquals(R.drawable.av_bike, drawableOf(screen, R.id.imageViewAvatar));
    }

    @Test
    public void statsAverageIsZeroWithNoGames() {
        // Zero games with a non-zero sum must show 0 rather than divide by zero.
        prefs().edit().putInt("GamesPlayedArcade", 0).putInt("SumScoreArcade", 40).commit();
        stats screen = Robolectric.buildActivity(stats.class).setup().get();
        assertEquals(" 0", text(screen, R.id.textViewAverageScoreNum));
    }

    @Test
    public void infoShowsItsSectionsInDayColoursAndBackCloses() {
        info screen = Robolectric.buildActivity(info.class).setup().get();
        int[] sections = {R.id.textViewQualifications, R.id.textViewRequirements, R.id.textViewTypes,
            R.id.textViewResults};
        String[] starts = {"QUALIFICATIONS", "REQUIREMENTS", "There are two types of examinations",
            "RELEASE OF RESULTS"};
        // Each section is checked only by its opening words and its black day-mode colour.
        for (int i = 0; i < sections.length; i++) {
            assertTrue(text(screen, sections[i]).startsWith(starts[i]));
            assertEquals(Color.BLACK, textColor(screen, sections[i]));
        }
        assertEquals(R.drawable.ic_back_black48, drawableOf(screen, R.id.imageViewAboutBack));
        screen.findViewById(R.id.imageViewAboutBack).performClick();
        // The back icon closes info by finishing it.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void infoNightModeIsWhite() {
        prefs().edit().putInt("Mode", 1).commit();
        info screen = Robolectric.buildActivity(info.class).setup().get();
        // Mode 1 turns the info texts and the back icon white.
        assertEquals(Color.WHITE, textColor(screen, R.id.textViewResults));
        assertEquals(R.drawable.ic_back_white48, drawableOf(screen, R.id.imageViewAboutBack));
    }

    @Test
    public void solutionOpensItsLayout() {
        solution screen = Robolectric.buildActivity(solution.class).setup().get();
        // isShown is true only when the view and all its ancestors are visible and attached, so
        // the layout must be in place.
        assertTrue(screen.findViewById(R.id.textViewQuestion).isShown());
    }

    @Test
    public void solutionDetailsShowsQuestion114() {
        solutiondetails screen = Robolectric.buildActivity(solutiondetails.class).setup().get();
        // The question text is compared whole, options included; the solution is compared only by
        // its start.
        assertEquals("Question:\nA5 D25 G125 J625 M3125 ____?\nP15525\nP15625\nO15525\nO15625",
                text(screen, R.id.textViewQuestion));
        assertTrue(text(screen, R.id.textViewSolution)
                .startsWith("Solution:\nP15625 \u2013 the pattern"));
    }
}
