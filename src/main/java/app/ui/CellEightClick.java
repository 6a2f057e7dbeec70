package app.ui;

import android.view.View;

public final class CellEightClick implements View.OnClickListener {
    public final TicTacToeFragment fragment;

    public CellEightClick(TicTacToeFragment ticTacToeFragment) {
        this.fragment = ticTacToeFragment;
    }

    public final void onClick(View view) {
        TicTacToeFragment ticTacToeFragment = this.fragment;
        // Taps are ignored off-turn or after the game ends. Disabling the button keeps cell 8 from
        // being picked twice.
        if (ticTacToeFragment.playerTurn && !ticTacToeFragment.gameOver) {
            ticTacToeFragment.cell8.setText("X");
            ticTacToeFragment.cell8.setEnabled(false);
            ticTacToeFragment.makeMove(8);
        }
    }
}
