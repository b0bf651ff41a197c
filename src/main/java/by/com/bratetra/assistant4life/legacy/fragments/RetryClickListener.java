/*
 * Dialog listener that calls the owner's restartTask for any button pressed, so each fragment
 * decides what a retry does; MapFragment's version only logs.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.content.DialogInterface;

/**
 * Обработчик нажатий для диалога "Повторить попытку"
 *
 *
 */

class RetryClickListener implements DialogInterface.OnClickListener
{

  final BaseFragment owner;

  RetryClickListener(BaseFragment o)
  {
    owner = o;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    owner.restartTask();
  }
}
