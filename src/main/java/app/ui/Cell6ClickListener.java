/*
 * Click handler for cell 6 of a TicTacToeFragment board: on the player's turn in a running game it
 * writes "X" into cell6, disables it and passes 6 to makeMove.
 */
package app.ui;

import android.view.View;

/**
 * Click handler for board cell 6.
 */
public final class Cell6ClickListener implements View.OnClickListener {
    public final TicTacToeFragment fragment;

    @Override
    public final void onClick(View view) {
        // Ignored while it is not the player's turn or the game is over.
        if (this.fragment.playerTurn && !this.fragment.gameOver) {
            this.fragment.cell6.setText("X");
            // Disabling the cell stops it being marked twice.
            this.fragment.cell6.setEnabled(false);
            // The number passed must match the cell changed above; across the nine listeners it
            // runs from 1 to 9.
            this.fragment.makeMove(6);
        }
    }

    public Cell6ClickListener(TicTacToeFragment ticTacToeFragment) {
        this.fragment = ticTacToeFragment;
    }
}
