/*
 * Click handler for cell 5 of a TicTacToeFragment board that reads the fragment's playerTurn and
 * gameOver flags, then marks cell5 with "X" and passes 5 to makeMove.
 */
package app.ui;

import android.view.View;

public final class Cell5ClickListener implements View.OnClickListener {
    public final TicTacToeFragment fragment;

    public Cell5ClickListener(TicTacToeFragment ticTacToeFragment) {
        this.fragment = ticTacToeFragment;
    }

    public final void onClick(View view) {
        TicTacToeFragment ticTacToeFragment = this.fragment;
        // Taps are ignored off-turn or after the game ends. Disabling the button keeps cell 5 from
        // being picked twice.
        if (ticTacToeFragment.playerTurn && !ticTacToeFragment.gameOver) {
            ticTacToeFragment.cell5.setText("X");
            ticTacToeFragment.cell5.setEnabled(false);
            // makeMove runs only after cell5 is marked and disabled, and the 5 must stay paired
            // with cell5 in this listener.
            ticTacToeFragment.makeMove(5);
        }
    }
}
