/*
 * Click handler for cell 8 of a TicTacToeFragment board that reads the fragment's playerTurn and
 * gameOver flags, then marks cell8 with "X" and passes 8 to makeMove.
 */
package app.ui;

import android.view.View;

public final class Cell8ClickListener implements View.OnClickListener {
    public final TicTacToeFragment fragment;

    public Cell8ClickListener(TicTacToeFragment ticTacToeFragment) {
        this.fragment = ticTacToeFragment;
    }

    public final void onClick(View view) {
        TicTacToeFragment ticTacToeFragment = this.fragment;
        // Taps are ignored off-turn or after the game ends. Disabling the button keeps cell 8 from
        // being picked twice.
        if (ticTacToeFragment.playerTurn && !ticTacToeFragment.gameOver) {
            ticTacToeFragment.cell8.setText("X");
            ticTacToeFragment.cell8.setEnabled(false);
            // makeMove runs only after cell8 is marked and disabled, and the 8 must stay paired
            // with cell8 in this listener.
            ticTacToeFragment.makeMove(8);
        }
    }
}
