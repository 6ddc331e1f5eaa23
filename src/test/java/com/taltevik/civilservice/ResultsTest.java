/*
 * Drives the level result screen and the two arcade result screens through the extras MyScore,
 * MyMistake and MyLevelTaken. It checks their texts, face and star images, the preferences they
 * update and where back goes. open runs the full create-start-resume sequence, and idle moves the
 * main looper's clock forward without real waiting, so timed star reveals can be checked step by
 * step.
 */
package com.taltevik.civilservice;

import static com.taltevik.civilservice.LaunchAndMenuTest.assertOpens;
import static com.taltevik.civilservice.LaunchAndMenuTest.drawableOf;
import static com.taltevik.civilservice.LaunchAndMenuTest.next;
import static com.taltevik.civilservice.LaunchAndMenuTest.prefs;
import static com.taltevik.civilservice.LaunchAndMenuTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The level and arcade result screens and their level-open sound. */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

    private static <T extends Activity> T open(Class<T> screen, int score, int mistake, int level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("MyScore", score).putExtra("MyMistake", mistake).putExtra("MyLevelTaken", level);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String fullStars(Activity screen) {
        String shown = "";
        // Renders the three full-star views as a pattern, "*" for visible and "-" otherwise, so
        // "*--" means only the first star shows.
        for (int id : new int[] {R.id.imageViewFullStar1, R.id.imageViewFullStar2, R.id.imageViewFullStar3}) {
            shown += screen.findViewById(id).getVisibility() == View.VISIBLE ? "*" : "-";
        }
        return shown;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void levelResultShowsTitleScoreRemarkFaceStarAndCountsTheRatingUp() throws Exception {
        // Score 7 with 3 mistakes on level 2 is expected to give the "Grammar and Usage" title,
        // "Good!", face_2 and one star.
        finish screen = open(finish.class, 7, 3, 2);
        assertEquals("Grammar and Usage", text(screen, R.id.textViewSummary));
        assertEquals("Score: 7", text(screen, R.id.textViewTCorrect));
        assertEquals("Mistake: 3", text(screen, R.id.textViewTMistake));
        assertEquals("Good!", text(screen, R.id.textViewSummaryRemarks));
        assertEquals(R.drawable.face_2, drawableOf(screen, R.id.imageViewFace));
        assertEquals("*--", fullStars(screen));
        // The rating text is black in day mode, which applies when no Mode is stored.
        assertEquals(Color.BLACK, ((TextView) screen.findViewById(R.id.textViewTRating)).getCurrentTextColor());

        // Polls up to 100 times, sleeping 100 ms of real time and then running queued main-looper
        // work, so the count-up can advance either way. It stops once the text reads 70% and gives
        // up after about 10 s.
        for (int waited = 0; waited < 100 && !text(screen, R.id.textViewTRating).equals("Rating: 70%"); waited++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Rating: 70%", text(screen, R.id.textViewTRating));
    }

    @Test
    public void levelResultOfTenShowsThreeStarsOneSecondApart() {
        // Paused frames keep setup from playing the face's one-second animation through on the clock.
        ShadowChoreographer.setPaused(true);
        // A full 10 with no mistakes on level 1 is expected to show "Excellent!", face_3 and the
        // first star at once.
        finish screen = open(finish.class, 10, 0, 1);
        assertEquals("Excellent!", text(screen, R.id.textViewSummaryRemarks));
        assertEquals(R.drawable.face_3, drawableOf(screen, R.id.imageViewFace));
        assertEquals("*--", fullStars(screen));
        // Each 1100 ms step covers one 1 s interval plus a margin and reveals one more star, so
        // the third shows about 2 s after the first.
        idle(1100);
        assertEquals("**-", fullStars(screen));
        idle(1100);
        assertEquals("***", fullStars(screen));
    }

    @Test
    public void levelResultBelowFiveHasNoStar() {
        finish screen = open(finish.class, 4, 6, 5);
        assertEquals(R.drawable.face_1, drawableOf(screen, R.id.imageViewFace));
        // Three seconds outlasts the two steps a full reveal takes, so no star is merely late; the
        // empty third star stays visible.
        idle(3000);
        assertEquals("---", fullStars(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imageViewEmptyStar3).getVisibility());
    }

    @Test
    public void levelOutsideOneToTenShowsSummaryAndNightModeIsWhite() {
        // Mode 1 is night mode, where result texts turn white. Level 11 lies outside 1 to 10 and
        // falls back to the "Summary" title.
        prefs().edit().putInt("Mode", 1).commit();
        finish screen = open(finish.class, 5, 5, 11);
        assertEquals("Summary", text(screen, R.id.textViewSummary));
        assertEquals(Color.WHITE, ((TextView) screen.findViewById(R.id.textViewTCorrect)).getCurrentTextColor());
    }

    @Test
    public void levelResultBackOpensMainActivity() {
        finish screen = open(finish.class, 5, 5, 1);
        screen.findViewById(R.id.imageViewFinishBack).performClick();
        Intent intent = next(screen);
        assertOpens(MainActivity.class, intent);
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void arcadeResultKeepsBestScoreCountsGamesAndSums() {
        // Seeds a stored best of 8 after 2 games, with a score sum of 12.
        prefs().edit().putInt("ScoreArcade", 8).putInt("GamesPlayedArcade", 2)
                .putInt("SumScoreArcade", 12).commit();
        // A score of 15 beats the stored 8 and becomes the best; games go from 2 to 3 and the sum
        // from 12 to 27. Arcade results hide both full and empty stars.
        finish_arcade screen = open(finish_arcade.class, 15, 0, 0);
        assertEquals("Arcade", text(screen, R.id.textViewSummary));
        assertEquals("Score: 15", text(screen, R.id.textViewTCorrect));
        assertEquals("Rating: 3.75%", text(screen, R.id.textViewTRating));
        assertEquals("Excellent!", text(screen, R.id.textViewSummaryRemarks));
        assertEquals(15, prefs().getInt("ScoreArcade", -1));
        assertEquals(3, prefs().getInt("GamesPlayedArcade", -1));
        assertEquals(27, prefs().getInt("SumScoreArcade", -1));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.imageViewEmptyStar1).getVisibility());
        assertEquals("---", fullStars(screen));

        // Reuses the preferences left by the first result: 5 does not beat 15, so the best stays
        // while games reach 4 and the sum 12 + 15 + 5 = 32.
        screen = open(finish_arcade.class, 5, 0, 0);
        assertEquals("Average!", text(screen, R.id.textViewSummaryRemarks));
        assertEquals(15, prefs().getInt("ScoreArcade", -1));
        assertEquals(4, prefs().getInt("GamesPlayedArcade", -1));
        assertEquals(32, prefs().getInt("SumScoreArcade", -1));
    }

    @Test
    public void arcadeResultBackOpensMenu() {
        finish_arcade screen = open(finish_arcade.class, 3, 0, 0);
        screen.findViewById(R.id.imageViewFinishBack).performClick();
        assertOpens(menu.class, next(screen));
    }

    @Test
    public void arcade100ResultThroughItsOwnLayout() {
        // With nothing stored beforehand, 12 becomes the best score.
        finish_arcade100 screen = open(finish_arcade100.class, 12, 0, 0);
        assertEquals("Score: 12", text(screen, R.id.textViewTCorrect));
        assertEquals("Excellent!", text(screen, R.id.textViewSummaryRemarks));
        assertEquals(12, prefs().getInt("ScoreArcade", -1));
        assertEquals("---", fullStars(screen));
        screen.findViewById(R.id.imageViewFinishBack).performClick();
        assertOpens(menu.class, next(screen));
    }

    @Test
    public void levelOpenSoundPlaysOnlyWithSoundOn() throws Exception {
        // Registers a 300 ms clip for the newlevel resource URI; without registered media info the
        // shadow player cannot accept that data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
                "android.resource://com.taltevik.civilservice/" + R.raw.newlevel),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every MediaPlayer created from here on, so with sound off the list must stay
        // empty.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Activity[] screens = {open(finish.class, 5, 5, 1), open(finish_arcade.class, 5, 0, 0),
                open(finish_arcade100.class, 5, 0, 0)};
        for (Activity screen : screens) {
            // getMethod finds public methods only, so playNewLevelOpen must be public on each of
            // the three screens.
            Method play = screen.getClass().getMethod("playNewLevelOpen");
            prefs().edit().putInt("Sound", 0).commit();
            play.invoke(screen);
            assertTrue(players.isEmpty());
            prefs().edit().putInt("Sound", 1).commit();
            play.invoke(screen);
            assertEquals(1, players.size());
            // Exactly one player built from R.raw.newlevel is expected, and it must be playing.
            // Removing it empties the list so the next screen starts from zero.
            assertEquals(R.raw.newlevel, shadowOf(players.get(0)).getSourceResId());
            assertTrue(players.remove(0).isPlaying());
        }
    }
}
