/*
 * Records Layout_qcscmiddle.zip as the CloudFilesFragment's chosen zip file, then shows the nt13
 * prompt, in that order.
 */
package app.ui;

import android.view.View;

import app.util.Helpers;

import com.torlabex.lfxctool.R;

public final class ZipMiddleClickListener implements View.OnClickListener {
  public final CloudFilesFragment owner;

  public ZipMiddleClickListener(CloudFilesFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    owner.zipFileName = "Layout_qcscmiddle.zip";
    Helpers.showPrompt(owner, R.string.nt13, owner.context);
  }
}
