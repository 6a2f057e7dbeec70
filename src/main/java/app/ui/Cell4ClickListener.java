/*
 * Click handler for cell 4 of a TicTacToeFragment board: on the player's turn in a running game it
 * writes "X" into cell4, disables it and passes 4 to makeMove.
 */
package app.ui;

import android.view.View;

/**
 * Click handler for board cell 4.
 */
public final class Cell4ClickListener implements View.OnClickListener {
    public final TicTacToeFragment fragment;

    @Override
    public final void onClick(View view) {
        // Ignored while it is not the player's turn or the game is over.
        if (this.fragment.playerTurn && !this.fragment.gameOver) {
            this.fragment.cell4.setText("X");
            // Disabling the cell stops it being marked twice.
            this.fragment.cell4.setEnabled(false);
            // The number passed must match the cell changed above; across the nine listeners it
            // runs from 1 to 9.
            this.fragment.makeMove(4);
        }
    }

    public Cell4ClickListener(TicTacToeFragment ticTacToeFragment) {
        this.fragment = ticTacToeFragment;
    }
}
