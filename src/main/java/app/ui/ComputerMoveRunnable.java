/*
 * Plays the computer's turn in a TicTacToeFragment game: it picks a cell, marks that button "O"
 * and checks for a win or a draw. The moves and free cells are kept in the fragment's lists, with
 * cells numbered 1 to 9, and this runnable updates the lists together with the matching button. A
 * win saves result 1, a draw saves result 2, and otherwise the turn passes back to the player.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import java.util.Random;

public final class ComputerMoveRunnable implements Runnable {
    public final TicTacToeFragment owner;

    public ComputerMoveRunnable(TicTacToeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        TicTacToeFragment owner = this.owner;
        // First takes a cell that findThreatLine finds for the computer's own moves, then one it
        // finds for the player's moves, and otherwise a random free cell; -1 means no cell was
        // found.
        int cell = owner.findThreatLine(owner.cpuMoves);
        if (cell == -1) {
            cell = owner.findThreatLine(owner.playerMoves);
            if (cell == -1) {
                // nextInt throws when freeCells is empty, so this must run only while a cell is
                // still free.
                int index = new Random().nextInt(owner.freeCells.size());
                cell = owner.freeCells.get(index);
            }
        }
        // Integer.valueOf makes remove drop the cell value, not the element at that index; for
        // example, cell 5 removes the entry 5, not position 5.
        owner.freeCells.remove(Integer.valueOf(cell));
        owner.cpuMoves.add(Integer.valueOf(cell));
        if (cell == 1) {
            owner.cell1.setText("O");
            owner.cell1.setEnabled(false);
        } else if (cell == 2) {
            owner.cell2.setText("O");
            owner.cell2.setEnabled(false);
        } else if (cell == 3) {
            owner.cell3.setText("O");
            owner.cell3.setEnabled(false);
        } else if (cell == 4) {
            owner.cell4.setText("O");
            owner.cell4.setEnabled(false);
        } else if (cell == 5) {
            owner.cell5.setText("O");
            owner.cell5.setEnabled(false);
        } else if (cell == 6) {
            owner.cell6.setText("O");
            owner.cell6.setEnabled(false);
        } else if (cell == 7) {
            owner.cell7.setText("O");
            owner.cell7.setEnabled(false);
        } else if (cell == 8) {
            owner.cell8.setText("O");
            owner.cell8.setEnabled(false);
        } else if (cell == 9) {
            owner.cell9.setText("O");
            owner.cell9.setEnabled(false);
        }
        // The win check comes before the draw check, so a winning move into the last free cell
        // counts as a win.
        if (owner.hasWinningLine(owner.cpuMoves)) {
            Toast.makeText(owner.context, "Computer Wins!", Toast.LENGTH_SHORT).show();
            owner.playAgainButton.setVisibility(View.VISIBLE);
            owner.saveResult(1);
            owner.gameOver = true;
        } else if (owner.freeCells.size() == 0) {
            Toast.makeText(owner.context, "Match Draw!", Toast.LENGTH_SHORT).show();
            owner.gameOver = true;
            owner.playAgainButton.setVisibility(View.VISIBLE);
            owner.saveResult(2);
        } else {
            owner.playerTurn = true;
        }
    }
}
