/*
 * Plays tic-tac-toe between the user and the computer on nine buttons numbered 1 to 9 in row-major
 * order, and keeps a running win/lose/draw tally in shared preferences. The three lists hold the
 * board: freeCells lists the empty cells, while playerMoves and cpuMoves list the cells each side
 * owns, and a cell moves out of freeCells when taken. A player tap goes through makeMove, which
 * checks for a win or a draw and otherwise posts cpuMoveTask to the main looper. findThreatLine
 * finds a cell that completes a line, and hasWinningLine detects and highlights a finished one.
 * Results are written by saveResult and shown by updateStats.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.torlabex.lfxctool.R;

import java.util.ArrayList;
import java.util.Random;

public class TicTacToeFragment extends Fragment {

    public Button cell1, cell2, cell3, cell4, cell5, cell6, cell7, cell8, cell9, playAgainButton;
    public TextView statsText;
    public Context context;
    public SharedPreferences prefs;

    /**
     * Holds the cell numbers still empty; a cell is in exactly one of the three lists once the
     * board is set up.
     */
    public ArrayList<Integer> freeCells = new ArrayList<>();
    public ArrayList<Integer> playerMoves = new ArrayList<>();
    public ArrayList<Integer> cpuMoves = new ArrayList<>();

    /**
     * Chosen once when the fragment is constructed, so a rebuilt view of the same instance keeps
     * the same starter.
     */
    public int firstPlayer = new Random().nextInt(2); // 0 = CPU, 1 = Player
    /**
     * Set true only when it is the user's move; makeMove clears it before the computer replies.
     */
    public boolean playerTurn = false;
    public boolean gameOver = false;

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        // The context is kept for toasts and prefs, because onCreateView runs after attach and
        // needs it.
        context = ctx;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tictactoe, container, false);

        // The ids are not in board order; this mapping is what makes cell1 to cell9 follow the
        // row-major numbering the line checks use.
        cell1 = view.findViewById(R.id.button70);
        cell2 = view.findViewById(R.id.button71);
        cell3 = view.findViewById(R.id.button72);
        cell4 = view.findViewById(R.id.button69);
        cell5 = view.findViewById(R.id.button68);
        cell6 = view.findViewById(R.id.button67);
        cell7 = view.findViewById(R.id.button64);
        cell8 = view.findViewById(R.id.button65);
        cell9 = view.findViewById(R.id.button66);
        playAgainButton = view.findViewById(R.id.button73);
        statsText = view.findViewById(R.id.textView42);

        // A view made again for this instance, as on return from the back stack, starts a new board.
        freeCells.clear();
        playerMoves.clear();
        cpuMoves.clear();
        gameOver = false;
        // After this loop freeCells holds 1 to 9, while both move lists are empty.
        for (int index = 1; index <= 9; index++) {
            freeCells.add(index); // initialize as free cell numbers (1-9)
        }

        playAgainButton.setVisibility(View.GONE);
        // Prefs must be assigned before updateStats, which reads the "record" string from them.
        prefs = context.getSharedPreferences("com.torlabex.lfxctool", Context.MODE_PRIVATE);
        updateStats();

        // With the computer starting, the user is blocked and the first computer move follows half
        // a second later.
        if (firstPlayer == 0) {
            String q2 = getResources().getString(R.string.q2);
            Toast.makeText(context, q2, Toast.LENGTH_SHORT).show();
            playerTurn = false;
            // Trigger computer's move automatically
            new Handler(Looper.getMainLooper()).postDelayed(cpuMoveTask, 500);
        } else {
            String q1 = getResources().getString(R.string.q1);
            Toast.makeText(context, q1, Toast.LENGTH_SHORT).show();
            playerTurn = true;
        }

        // Each cell gets its own listener class bound to this fragment; the listeners feed taps
        // into the game.
        cell1.setOnClickListener(new Cell1ClickListener(this));
        cell2.setOnClickListener(new Cell2ClickListener(this));
        cell3.setOnClickListener(new Cell3ClickListener(this));
        cell4.setOnClickListener(new Cell4ClickListener(this));
        cell5.setOnClickListener(new Cell5ClickListener(this));
        cell6.setOnClickListener(new Cell6ClickListener(this));
        cell7.setOnClickListener(new Cell7ClickListener(this));
        cell8.setOnClickListener(new Cell8ClickListener(this));
        cell9.setOnClickListener(new Cell9ClickListener(this));

        return view;
    }

    /**
     * A field initializer, so it is set at construction and is ready before onCreateView posts it.
     */
    public final Runnable cpuMoveTask = new ComputerMoveRunnable(this);

    // Returns the free cell that would complete a line for the given moves, or -1
    public int findThreatLine(ArrayList<Integer> moves) {
        // If cell 1 completes a line but is taken, the test falls through to cell 2 rather than
        // returning.
        if ((moves.contains(2) && moves.contains(3)) || (moves.contains(4) && moves.contains(7)) || (moves.contains(5) && moves.contains(9)))
            if (freeCells.contains(1)) return 1;
        if (freeCells.contains(2) && ((moves.contains(1) && moves.contains(3)) || (moves.contains(5) && moves.contains(8)))) return 2;
        if (freeCells.contains(3) && ((moves.contains(1) && moves.contains(2)) || (moves.contains(6) && moves.contains(9)) || (moves.contains(5) && moves.contains(7)))) return 3;
        if (((moves.contains(1) && moves.contains(7)) || (moves.contains(5) && moves.contains(6))) && freeCells.contains(4)) return 4;
        if (((moves.contains(4) && moves.contains(6)) || (moves.contains(2) && moves.contains(8)) || (moves.contains(1) && moves.contains(9)) || (moves.contains(3) && moves.contains(7))) && freeCells.contains(5)) return 5;
        if (((moves.contains(3) && moves.contains(9)) || (moves.contains(5) && moves.contains(4))) && freeCells.contains(6)) return 6;
        if (((moves.contains(1) && moves.contains(4)) || (moves.contains(8) && moves.contains(9)) || (moves.contains(5) && moves.contains(3))) && freeCells.contains(7)) return 7;
        if (((moves.contains(7) && moves.contains(9)) || (moves.contains(5) && moves.contains(2))) && freeCells.contains(8)) return 8;
        if (((moves.contains(1) && moves.contains(5)) || (moves.contains(7) && moves.contains(8)) || (moves.contains(3) && moves.contains(6))) && freeCells.contains(9)) return 9;

        return -1;
    }

    /**
     * Paints each listed cell amber; order of arguments does not matter, as each cell compares
     * against all three.
     */
    public void highlightLine(int c1, int c2, int c3) {
        if (c1 == 1 || c2 == 1 || c3 == 1) cell1.setBackgroundColor(Color.parseColor("#FFAB00"));
        if (c1 == 2 || c2 == 2 || c3 == 2) cell2.setBackgroundColor(Color.parseColor("#FFAB00"));
        if (c1 == 3 || c2 == 3 || c3 == 3) cell3.setBackgroundColor(Color.parseColor("#FFAB00"));
        if (c1 == 4 || c2 == 4 || c3 == 4) cell4.setBackgroundColor(Color.parseColor("#FFAB00"));
        if (c1 == 5 || c2 == 5 || c3 == 5) cell5.setBackgroundColor(Color.parseColor("#FFAB00"));
        if (c1 == 6 || c2 == 6 || c3 == 6) cell6.setBackgroundColor(Color.parseColor("#FFAB00"));
        if (c1 == 7 || c2 == 7 || c3 == 7) cell7.setBackgroundColor(Color.parseColor("#FFAB00"));
        if (c1 == 8 || c2 == 8 || c3 == 8) cell8.setBackgroundColor(Color.parseColor("#FFAB00"));
        if (c1 == 9 || c2 == 9 || c3 == 9) cell9.setBackgroundColor(Color.parseColor("#FFAB00"));
    }

    /**
     * Tests the eight lines in a fixed order and highlights only the first complete one, so a move
     * finishing two lines marks one.
     */
    public boolean hasWinningLine(ArrayList<Integer> moves) {
        if (moves.contains(1) && moves.contains(2) && moves.contains(3)) { highlightLine(1, 2, 3); return true; }
        if (moves.contains(1) && moves.contains(4) && moves.contains(7)) { highlightLine(1, 4, 7); return true; }
        if (moves.contains(1) && moves.contains(5) && moves.contains(9)) { highlightLine(1, 5, 9); return true; }
        if (moves.contains(2) && moves.contains(5) && moves.contains(8)) { highlightLine(2, 5, 8); return true; }
        if (moves.contains(3) && moves.contains(6) && moves.contains(9)) { highlightLine(3, 6, 9); return true; }
        if (moves.contains(3) && moves.contains(5) && moves.contains(7)) { highlightLine(3, 5, 7); return true; }
        if (moves.contains(4) && moves.contains(5) && moves.contains(6)) { highlightLine(4, 5, 6); return true; }
        if (moves.contains(7) && moves.contains(8) && moves.contains(9)) { highlightLine(7, 9, 8); return true; }
        return false;
    }

    /**
     * The cell must be free; the method does not check it and would then record a duplicate move.
     */
    public void makeMove(int cell) {
        playerTurn = false;
        // The cast makes remove drop the cell by value; with a plain int it would remove the item
        // at that index.
        freeCells.remove((Integer) cell);
        playerMoves.add(cell);
        if (hasWinningLine(playerMoves)) {
            Toast.makeText(context, "You Win!", Toast.LENGTH_SHORT).show();
            playAgainButton.setVisibility(View.VISIBLE);
            gameOver = true;
            saveResult(0);
        } else if (freeCells.size() == 0) {
            Toast.makeText(context, "Match Draw!", Toast.LENGTH_SHORT).show();
            gameOver = true;
            playAgainButton.setVisibility(View.VISIBLE);
            saveResult(2);
        } else {
            // Delay CPU move to allow UI updates
            new Handler(Looper.getMainLooper()).postDelayed(cpuMoveTask, 300);
        }
    }

    /**
     * The record is stored as "played%win%lose%draw"; result 0 adds a win, 1 a loss, 2 a draw, and
     * every call adds a game played. Example: "3%1%1%1" with result 0 becomes "4%2%1%1".
     */
    public void saveResult(int result) {
        String record = prefs.getString("record", "0%0%0%0");
        String[] parts = record.split("%");
        String played = String.valueOf(Integer.parseInt(parts[0]) + 1);
        String win = parts[1];
        String lose = parts[2];
        String draw = parts[3];

        if (result == 0) win = String.valueOf(Integer.parseInt(parts[1]) + 1);
        else if (result == 1) lose = String.valueOf(Integer.parseInt(parts[2]) + 1);
        else if (result == 2) draw = String.valueOf(Integer.parseInt(parts[3]) + 1);

        String updatedRecord = played + "%" + win + "%" + lose + "%" + draw;
        prefs.edit().putString("record", updatedRecord).apply();
        updateStats();
    }

    /**
     * Uses the same "0%0%0%0" default as saveResult, so a first run shows zeros for all four
     * counts.
     */
    public void updateStats() {
        String record = prefs.getString("record", "0%0%0%0");
        String[] parts = record.split("%");
        statsText.setText("Played: " + parts[0] + "\nWin: " + parts[1] + "\nLose: " + parts[2] + "\nDraw: " + parts[3]);
    }
}
