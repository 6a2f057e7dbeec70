/*
 * Click handler for cell 7 of a TicTacToeFragment board that checks playerTurn and gameOver, then
 * marks cell7 with "X" and passes 7 to makeMove.
 */
package app.ui;

import android.view.View;

public final class Cell7ClickListener implements View.OnClickListener {
    public final TicTacToeFragment fragment;

    public Cell7ClickListener(TicTacToeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TicTacToeFragment fragment = this.fragment;
        // Taps are ignored unless it is the player's turn and the game is running; disabling the
        // cell blocks a second move there.
        if (fragment.playerTurn && !fragment.gameOver) {
            fragment.cell7.setText("X");
            fragment.cell7.setEnabled(false);
            // makeMove runs only after cell7 is marked and disabled, and the 7 must stay paired
            // with cell7 here.
            fragment.makeMove(7);
        }
    }
}
