/*
 * Click handler for cell 1 of a TicTacToeFragment board: on the player's turn in a running game it
 * writes "X" into cell1, disables it and passes 1 to makeMove.
 */
package app.ui;

import android.view.View;

/**
 * Click handler for board cell 1.
 */
public final class Cell1ClickListener implements View.OnClickListener {
    public final TicTacToeFragment fragment;

    @Override
    public final void onClick(View view) {
        // Ignored while it is not the player's turn or the game is over.
        if (this.fragment.playerTurn && !this.fragment.gameOver) {
            this.fragment.cell1.setText("X");
            // Disabling the cell stops it being marked twice.
            this.fragment.cell1.setEnabled(false);
            // The nine listeners pass 1 to 9, and each number must match the cell whose text was
            // set just above.
            this.fragment.makeMove(1);
        }
    }

    public Cell1ClickListener(TicTacToeFragment ticTacToeFragment) {
        this.fragment = ticTacToeFragment;
    }
}
