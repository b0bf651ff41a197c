/*
 * Dialog listener that finishes the owner fragment's activity when any dialog button it is
 * attached to is pressed.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.content.DialogInterface;

/**
 * Класс содержит обработчик нажатий на диалог, закрывающий активити
 *
 *
 */

class ExitClickListener implements DialogInterface.OnClickListener
{

  final BaseFragment owner;

  ExitClickListener(BaseFragment o)
  {
    owner = o;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    owner.activity.finish();
  }
}
