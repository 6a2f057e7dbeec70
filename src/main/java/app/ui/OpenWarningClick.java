/*
 * Handles ConfigFragment's b44 button: with no preset chosen it shows a short toast, and otherwise
 * it opens a WarningDialog bound to that fragment.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.torlabex.lfxctool.R;

public final class OpenWarningClick implements View.OnClickListener {

	public final ConfigFragment p;

	public OpenWarningClick(ConfigFragment p) {
		this.p = p;
	}
   
	@Override
	public final void onClick(View view) {
		if(p.selectedPreset.isEmpty()){
			String s= p.getResources().getString(R.string.nz60);
			
			Toast.makeText(p.context,s,Toast.LENGTH_SHORT).show();
			
		}else{	
			// p.new is required because WarningDialog is an inner class and needs the enclosing
			// fragment instance.
			ConfigFragment.WarningDialog dialog = p.new WarningDialog(p.context);
			dialog.show();
		}
	}
}
