/*
 * Runs the action for a clicked profile view, chosen by the view's id. The edit, save and photo
 * views call straight into the fragment, and the birthday field opens a date picker. The picker
 * starts at the date typed in the field, read as day.month.year, and is limited to birthdays
 * between 75 and 7 years before today. Unknown ids are ignored.
 */
package by.com.bratetra.assistant4life.legacy.fragments.helper;

import android.app.DatePickerDialog;
import android.view.View;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.AppLog;

import java.util.Calendar;

class ProfileClickRunnable implements Runnable{
    final View view;
    final ProfileFragment fragment;

    /**
     * The view's id is read only when run executes, and that id picks the branch.
     */
    ProfileClickRunnable(ProfileFragment fragment, View view){
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        switch (view.getId()) {
            case R.id.btnChangeUserData:
                fragment.startEdit();
                break;
            case R.id.etBirthday:
                // Process to get Current Date
                Calendar c = Calendar.getInstance();

                Calendar minDate = Calendar.getInstance();
                minDate.add(Calendar.YEAR, -75);
                Calendar maxDate = Calendar.getInstance();
                maxDate.add(Calendar.YEAR, -7);

                AppLog.log(ProfileFragment.TAG
                        , "etBirthday: "+ fragment.birthdayEdit.getText().toString());
                if(!fragment.birthdayEdit.getText().toString().equals("") ||
                        !fragment.birthdayEdit.getText().toString().equals(fragment.getString(R.string.profile_enter_birthday))) {
                    // The dot is escaped because split takes a regex, so "05.03.1990" gives day 5,
                    // month 3 and year 1990.
                    String [] date = fragment.birthdayEdit.getText().toString().split("\\.");

                    try{
                        c.set(Calendar.DATE, Integer.valueOf(date[0]));
                        AppLog.log(ProfileFragment.TAG
                                , "DATE: " + Integer.valueOf(date[0]));
                        // Calendar months start at zero, so a typed month of 3 becomes index 2,
                        // which is March.
                        c.set(Calendar.MONTH, Integer.valueOf(date[1])-1);
                        AppLog.log(ProfileFragment.TAG
                                , "MONTH: " + Integer.valueOf(date[1]));
                        c.set(Calendar.YEAR, Integer.valueOf(date[2]));
                        AppLog.log(ProfileFragment.TAG
                                , "YEAR: " + Integer.valueOf(date[2]));
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                        // If a part is not a number, the picker starts at the youngest allowed
                        // date, 7 years ago.
                        c = maxDate;
                    }
                }else{
                    c = maxDate;
                }


                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(fragment.activity
                        , new DatePickerListener(this)
                        , c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));
                // Limits the selection to the window from 75 to 7 years back.
                dpd.getDatePicker().setMinDate(minDate.getTimeInMillis());
                dpd.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
                // The dialog is not cancelable, so back presses and outside taps do not dismiss it
                // and only its own buttons close it.
                dpd.setCancelable(false);
                dpd.show();
                break;
            case R.id.btnSaveUserData:
                fragment.saveProfile();
                break;
            case R.id.imgProfile:
                fragment.showPhotoDialog();
                break;
            default:
                break;
        }
    }
}
