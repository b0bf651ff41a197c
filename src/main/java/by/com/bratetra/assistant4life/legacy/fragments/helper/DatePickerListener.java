/*
 * Puts the date picked in a DatePickerDialog into the profile edit screen's birthday field as
 * day.month.year, with only the month padded to two digits.
 */
package by.com.bratetra.assistant4life.legacy.fragments.helper;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DatePickerListener implements DatePickerDialog.OnDateSetListener {

	final ProfileClickRunnable editFragment;
	
	DatePickerListener(ProfileClickRunnable editProfileFragment) {
		editFragment = editProfileFragment;
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// The picker's month is zero-based, so 2 becomes 3; 5 March 1990 shows as "5.03.1990".
		monthOfYear += 1;
        String month_string = monthOfYear < 10 ?
                String.valueOf("0" + monthOfYear) :
                String.valueOf(monthOfYear);

		editFragment.fragment.birthdayEdit.setText(dayOfMonth + "." + month_string + "." + year);
	}

}
