package ui.spinner;

import android.widget.PopupWindow;

import com.jaredrummler.materialspinner.MaterialSpinner;

public class SpinnerDismissListener implements PopupWindow.OnDismissListener{
	
	public final MaterialSpinner spinner;
	
	public SpinnerDismissListener(MaterialSpinner spinner) {
		this.spinner = spinner;
	}

	@Override
	public void onDismiss() {
		if (spinner.h && spinner.a != null) {
			spinner.a.a(spinner);
		}

		if (!spinner.g){
			spinner.a(false);
		}
	}

}
