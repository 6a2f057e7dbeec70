/*
 * Robolectric tests for the screens reached from Centerpage: the RAM and storage booster, the
 * tic-tac-toe game against the computer, the quiz carousel and the games page. Each test builds
 * the main screen through Nav.center, then moves to a tab with tab or opens a page by its label
 * through Nav.open, and reads views by resource id. The static helpers set fake system state
 * first: memory through the ActivityManager shadow and storage through ShadowStatFs. As a result,
 * the figures a page computes when it opens are known in advance. The tic-tac-toe tests also write
 * the fragment's move lists directly through board before calling its move logic.
 */
package com.torlabex.lfxctool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ui.GamezopFragment;
import app.ui.QuizFragment;
import app.ui.RamBoosterFragment;
import app.ui.TicTacToeFragment;

import com.jackandphantom.circularprogressbar.CircleProgressbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SideScreensTest {
    /**
     * Cell ids in the order the game test clicks them. On each turn it presses the first one that
     * is still enabled.
     */
    static final int[] CELLS = {R.id.button70, R.id.button71, R.id.button72, R.id.button69, R.id.button68, R.id.button67, R.id.button64, R.id.button65, R.id.button66};

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * The lookup in container_frame comes after Nav.idle(0), so it sees the fragment that
     * selecting the tab placed there.
     */
    static Fragment tab(Centerpage c, int i) {
        c.tabLayout.getTabAt(i).select();
        Nav.idle(0);
        return c.getSupportFragmentManager().findFragmentById(R.id.container_frame);
    }

    /**
     * Replaces what getMemoryInfo reports through the Robolectric ActivityManager shadow, which
     * fixes the RAM figures. The tests call it before opening or refreshing the page, because the
     * page reads memory at those points.
     */
    static void memory(Centerpage c, long total, long available) {
        ActivityManager.MemoryInfo m = new ActivityManager.MemoryInfo();
        m.totalMem = total;
        m.availMem = available;
        shadowOf((ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(m);
    }

    /**
     * Horizontal drag of dx pixels starting at x=400 over 40 ms: a down event, a move halfway,
     * then an up event. A negative dx drags to the left.
     */
    static void swipe(View v, float dx) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 400 + dx / 2, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 400 + dx, 100, 0));
    }

    @Test
    public void ramBoosterFiguresRefreshBoostAndPing() throws Exception {
        Centerpage c = Nav.center();
        // 8 GB total with 5 GB free leaves 3 GB used. 3/8 is 37.5%, which the page shows as 37%,
        // so the percentage is cut off rather than rounded.
        memory(c, 8_000_000_000L, 5_000_000_000L);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 100 blocks, 50 free and 25 available, at the shadow's 4096-byte block size. That gives a
        // total of 409,600 B, 102,400 B available and 307,200 B used, or 75%. The used figure is
        // worked out from the available count, not the free count.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 50, 25);
        View v = Nav.open(c, "RAM Booster").getView();
        assertEquals("37%", text(v, R.id.textView53));
        // Sizes use powers of 1000, so 8,000,000,000 B prints as 8.0 GB.
        assertEquals(Nav.s(R.string.q15) + " 8.0 GB", text(v, R.id.textView54));
        assertEquals(Nav.s(R.string.q17) + " 3.0 GB", text(v, R.id.textView55));
        assertEquals(Nav.s(R.string.q16) + " 5.0 GB", text(v, R.id.textView57));
        assertEquals(37f, ((CircleProgressbar) v.findViewById(R.id.circleProgressbar)).progress, 0);
        assertEquals("75%", text(v, R.id.textVie53));
        assertEquals(Nav.s(R.string.q15) + " 409.6 kB", text(v, R.id.textViw54));
        assertEquals(Nav.s(R.string.q17) + " 307.2 kB", text(v, R.id.textViw57));
        assertEquals(Nav.s(R.string.q16) + " 102.4 kB", text(v, R.id.textViw55));
        assertEquals(75f, ((CircleProgressbar) v.findViewById(R.id.circleProgressbar1)).progress, 0);

        memory(c, 4_000_000_000L, 3_000_000_000L);
        // 4 GB total with 3 GB free leaves 1 GB used, which is 25%.
        Nav.click(c, "Refresh RAM");
        assertEquals("25%", text(v, R.id.textView53));
        // Raising the available blocks to 50 of 100 makes storage 50% used.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 50, 50);
        Nav.click(c, "Refresh Storage");
        assertEquals("50%", text(v, R.id.textVie53));

        Nav.click(c, "Boost");
        // The success toast appears exactly 800 ms after Boost: it is absent after 799 ms and
        // present after one more.
        Nav.idle(799);
        assertNotEquals("Successfully Boosted!", Nav.toast());
        Nav.idle(1);
        assertEquals("Successfully Boosted!", Nav.toast());

        // Ping runs off the main thread: the screen answers at once and the result comes after.
        String before = text(v, R.id.textView60);
        Nav.find(v, "Ping").performClick();
        assertEquals(before, text(v, R.id.textView60));
        // Waits at most 1000 rounds of 10 ms of real time. Each round idles the main looper so the
        // result posted from the background can land, and the loop stops as soon as the text
        // changes.
        for (int i = 0; i < 1000 && text(v, R.id.textView60).equals(before); i++) {
            Thread.sleep(10);
            Nav.idle(0);
        }
        // The failure message is the text actually shown.
        assertTrue(text(v, R.id.textView60), text(v, R.id.textView60).matches("Network Ping: [0-9.]+ ms"));
    }

    @Test
    public void sizeFormatting() {
        // Edge cases for both formatters. 999 stays in bytes and 1000 is the first kB. 999,949
        // rounds to 999.9 kB, but 999,950 would round to 1000.0 kB, so it is shown as 1.0 MB
        // instead. Both long extremes print as ±9.2 EB, and negative sizes keep their sign.
        // RamBoosterFragment and Gamebooster must agree on every case.
        long[] sizes = {999, -999, 1000, 999_949, 999_950, 1_234_567, Long.MAX_VALUE, Long.MIN_VALUE};
        String[] texts = {"999 B", "-999 B", "1.0 kB", "999.9 kB", "1.0 MB", "1.2 MB", "9.2 EB", "-9.2 EB"};
        for (int i = 0; i < sizes.length; i++) {
            assertEquals(texts[i], RamBoosterFragment.formatBytes(sizes[i]));
            assertEquals(texts[i], Gamebooster.formatFileSize(sizes[i]));
        }
        // With external storage reported as removed, the page is expected to open with 0% used, a
        // -1 B total and 0 B used.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        View v = Nav.open(Nav.center(), "RAM Booster").getView();
        assertEquals("0%", text(v, R.id.textVie53));
        assertEquals(Nav.s(R.string.q15) + " -1 B", text(v, R.id.textViw54));
        assertEquals(Nav.s(R.string.q17) + " 0 B", text(v, R.id.textViw57));
    }

    /**
     * Tab 2 holds the games page, and its Tic-Tac-Toe entry opens the game fragment.
     */
    TicTacToeFragment ticTacToe(Centerpage c) {
        tab(c, 2);
        return (TicTacToeFragment) Nav.open(c, "Play Tic-Tac-Toe");
    }

    @Test
    public void ticTacToeAgainstTheCpuKeepsTheRecord() {
        Centerpage c = Nav.center();
        TicTacToeFragment t = ticTacToe(c);
        View v = t.getView();
        // The idles of 500 ms and then 300 ms per turn give the page, and then the computer's
        // reply, time to run before the next player click.
        Nav.idle(500);
        // Plays at most nine turns and stops early once the fragment sets gameOver.
        for (int turn = 0; turn < 9 && !t.gameOver; turn++) {
            for (int id : CELLS) {
                if (v.findViewById(id).isEnabled()) {
                    v.findViewById(id).performClick();
                    break;
                }
            }
            Nav.idle(300);
        }
        int x = 0, o = 0;
        for (int id : CELLS) {
            x += text(v, id).equals("X") ? 1 : 0;
            o += text(v, id).equals("O") ? 1 : 0;
        }
        // At least two computer replies must have been made, and the two sides' mark counts may
        // differ by one at most.
        assertTrue(o >= 2 && Math.abs(x - o) <= 1);
        List<String> results = Arrays.asList("You Win!", "Computer Wins!", "Match Draw!");
        // The record format is played%win%lose%draw, with one record per result in the same order
        // as results. After a first game, exactly one of the last three fields is 1.
        String[] records = {"1%1%0%0", "1%0%1%0", "1%0%0%1"};
        // Chooses the expected record by the final toast. An unexpected toast gives index -1 and
        // fails here.
        String record = records[results.indexOf(Nav.toast())];
        assertEquals(record, Nav.prefs().getString("record", null));
        String[] p = record.split("%");
        String stats = "Played: 1\nWin: " + p[1] + "\nLose: " + p[2] + "\nDraw: " + p[3];
        assertEquals(stats, text(v, R.id.textView42));

        // Play Again must create a new fragment. The new fragment still shows the same stats,
        // which it takes from the saved record.
        Nav.click(c, "Play Again");
        Fragment again = c.getSupportFragmentManager().findFragmentById(R.id.container_frame);
        assertNotSame(t, again);
        assertEquals(stats, text(again.getView(), R.id.textView42));
    }

    /**
     * Sets up a position directly, with cells numbered 1 to 9. freeCells gets every cell neither
     * side holds, in ascending order, and gameOver is cleared.
     */
    static void board(TicTacToeFragment t, List<Integer> player, List<Integer> cpu) {
        t.playerMoves.clear();
        t.playerMoves.addAll(player);
        t.cpuMoves.clear();
        t.cpuMoves.addAll(cpu);
        t.freeCells.clear();
        for (int i = 1; i <= 9; i++) if (!player.contains(i) && !cpu.contains(i)) t.freeCells.add(i);
        t.gameOver = false;
    }

    @Test
    public void ticTacToeRules() {
        // Seeded before the screen opens, so play starts from 4 played, 2 won, 1 lost and 1 drawn.
        Nav.prefs().edit().putString("record", "4%2%1%1").commit();
        Centerpage c = Nav.center();
        TicTacToeFragment t = ticTacToe(c);
        board(t, Arrays.asList(2, 3), Arrays.asList());
        // findThreatLine returns the free cell that would complete a line for the given moves:
        // holding 2 and 3, the player needs 1.
        assertEquals(1, t.findThreatLine(t.playerMoves));
        board(t, Arrays.asList(2, 3), Arrays.asList(1));
        // It returns -1 when the completing cell is already held by the other side.
        assertEquals(-1, t.findThreatLine(t.playerMoves));
        board(t, Arrays.asList(1, 5), Arrays.asList());
        assertEquals(9, t.findThreatLine(t.playerMoves));

        board(t, Arrays.asList(4, 5), Arrays.asList(1));
        // The player threatens 4-5-6 and the computer has no winning cell, so the computer blocks
        // at 6, hands the turn back and the game goes on.
        t.cpuMoveTask.run();
        assertTrue(t.cpuMoves.contains(6) && t.playerTurn && !t.gameOver);
        board(t, Arrays.asList(4, 5), Arrays.asList(1, 2));
        // Now the computer can complete 1-2-3 as well as block at 6. It takes 3 and wins, so a
        // winning move is chosen before a block.
        t.cpuMoveTask.run();
        assertEquals("O", t.cell3.getText().toString());
        assertEquals("Computer Wins!", Nav.toast());

        board(t, Arrays.asList(1, 5, 6, 8), Arrays.asList(2, 3, 4, 7));
        // Playing 9 completes the 1-5-9 diagonal for the player.
        t.makeMove(9);
        assertEquals("You Win!", Nav.toast());
        board(t, Arrays.asList(2, 4, 6, 7), Arrays.asList(1, 3, 5, 8));
        // Playing 9 fills the board with no line for either side, so the game is a draw.
        t.makeMove(9);
        assertEquals("Match Draw!", Nav.toast());
        // Three games have finished since the seeded 4%2%1%1: one loss, one win and one draw.
        assertEquals("7%3%2%2", Nav.prefs().getString("record", null));
        assertEquals("Played: 7\nWin: 3\nLose: 2\nDraw: 2", t.statsText.getText().toString());

        // Coming back to the page from the back stack gives a fresh board.
        board(t, Arrays.asList(5), Arrays.asList(1));
        t.gameOver = true;
        // Replacing the page and popping it back destroys and recreates the view of the same
        // fragment instance t. That recreation must reset the board.
        c.getSupportFragmentManager().beginTransaction().replace(R.id.container_frame, new Fragment()).addToBackStack(null).commit();
        Nav.idle(0);
        c.onBackPressed();
        Nav.idle(0);
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9), t.freeCells);
        assertTrue(t.playerMoves.isEmpty() && t.cpuMoves.isEmpty() && !t.gameOver);
    }

    @Test
    public void quizCarouselAndPlayLink() {
        Centerpage c = Nav.center();
        QuizFragment q = (QuizFragment) tab(c, 1);
        View v = q.getView();
        RadioGroup radio = v.findViewById(R.id.radiogrd);
        // A swipe changes the slide and the checked radio button together. Two right swipes after
        // one left swipe end one slide before the starting slide.
        swipe(v.findViewById(R.id.imageView2), -300);
        assertEquals("Play Tech quizzes & test your skills!", text(v, R.id.textView86));
        assertEquals(R.id.radioButton3, radio.getCheckedRadioButtonId());
        swipe(v.findViewById(R.id.imageView2), 300);
        swipe(v.findViewById(R.id.imageView2), 300);
        assertEquals("Show your knowledge about history!", text(v, R.id.textView86));
        assertEquals(R.id.radioButton8, radio.getCheckedRadioButtonId());
        // Clicking a radio button jumps to its slide, and swiping carries on from there.
        v.findViewById(R.id.radioButton5).performClick();
        assertEquals("Simple & interactive web quizzes for free!", text(v, R.id.textView86));
        swipe(v.findViewById(R.id.imageView2), -300);
        assertEquals("Play IPL quizzes & win coins!", text(v, R.id.textView86));

        Nav.click(c, "Play Now");
        // Play Now must start an ACTION_VIEW intent whose data is the fragment's url.
        Intent i = shadowOf(c).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(q.url, i.getDataString());
    }

    @Test
    public void gamesPlayLink() {
        Centerpage c = Nav.center();
        GamezopFragment g = (GamezopFragment) tab(c, 2);
        // The games tab has its own Play Now, which opens the Gamezop fragment's url.
        Nav.click(c, "Play Now");
        Intent i = shadowOf(c).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(g.url, i.getDataString());
    }
}
