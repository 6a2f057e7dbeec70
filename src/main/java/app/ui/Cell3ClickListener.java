/*
 * Click handler for cell 3 of a TicTacToeFragment board that reads the fragment's playerTurn and
 * gameOver flags, then marks cell3 with "X" and passes 3 to makeMove.
 */
package app.ui;

import android.view.View;

public final class Cell3ClickListener implements View.OnClickListener {
    public final TicTacToeFragment fragment;

    public Cell3ClickListener(TicTacToeFragment ticTacToeFragment) {
        this.fragment = ticTacToeFragment;
    }

    public final void onClick(View view) {
        TicTacToeFragment ticTacToeFragment = this.fragment;
        // Taps are ignored off-turn or after the game ends. Disabling the button keeps cell 3 from
        // being picked twice.
        if (ticTacToeFragment.playerTurn && !ticTacToeFragment.gameOver) {
            ticTacToeFragment.cell3.setText("X");
            ticTacToeFragment.cell3.setEnabled(false);
            // makeMove runs only after cell3 is marked and disabled, and the 3 must stay paired
            // with cell3 in this listener.
            ticTacToeFragment.makeMove(3);
        }
    }
}
