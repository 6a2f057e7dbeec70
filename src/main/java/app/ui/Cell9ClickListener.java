/*
 * Click handler for cell 9 of a TicTacToeFragment board that reads the fragment's playerTurn and
 * gameOver flags, then marks cell9 with "X" and passes 9 to makeMove.
 */
package app.ui;

import android.view.View;

public final class Cell9ClickListener implements View.OnClickListener {
    public final TicTacToeFragment fragment;

    public Cell9ClickListener(TicTacToeFragment ticTacToeFragment) {
        this.fragment = ticTacToeFragment;
    }

    public final void onClick(View view) {
        TicTacToeFragment ticTacToeFragment = this.fragment;
        if (ticTacToeFragment.playerTurn && !ticTacToeFragment.gameOver) {
            // Taps are ignored off-turn or after the game ends. Disabling the button keeps cell 9
            // from being picked twice.
            ticTacToeFragment.cell9.setText("X");
            ticTacToeFragment.cell9.setEnabled(false);
            // makeMove runs only after cell9 is marked and disabled, and the 9 must stay paired
            // with cell9 in this listener.
            ticTacToeFragment.makeMove(9);
        }
    }
}
