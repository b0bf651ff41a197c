/*
 * Activity opened by the account authenticator's intent. It starts crash reporting tagged with the
 * current username, then shows a non-cancelable notice dialog whose OK button is handled by
 * AuthenticatorDialogClickListener. The dialog theme depends on the platform level.
 */
package by.com.bratetra.assistant4life.legacy.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import com.crashlytics.android.Crashlytics;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;

public class LifeAuthenticatorDialog extends Activity {


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    io.fabric.sdk.android.Fabric.with(this, new Crashlytics());
    Crashlytics.setUserIdentifier(Assistant4LifeApplication.getInstance().getUsername());

    ContextThemeWrapper cw;

    // Holo dialog themes exist from Honeycomb onwards; older platforms get the plain light theme
    // without a title bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      cw = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
    } else {
      cw = new ContextThemeWrapper(this, android.R.style.Theme_Light_NoTitleBar);
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(cw);
    builder.setTitle(R.string.dialogs_title_ntf);
    builder.setMessage(R.string.dialog_message_ntf17);
    // Back presses and outside taps don't dismiss it, so the OK button is the way out.
    builder.setCancelable(false);
    builder.setPositiveButton(R.string.dialog_button_ok, new AuthenticatorDialogClickListener(this));
    final AlertDialog alertDialog = builder.create();
    alertDialog.show();
  }

}
