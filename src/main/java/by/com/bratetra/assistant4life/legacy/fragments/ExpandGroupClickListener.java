/*
 * Group-click listener that returns true for every group except position 2. Returning true
 * consumes the click and prevents expand or collapse, so only group 2 keeps the list's default
 * toggling.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Обработчик нажатий на элементы списка раскрывающихся списков
 *
 *
 */

class ExpandGroupClickListener implements ExpandableListView.OnGroupClickListener
{

  final TariffsFragment owner;

  ExpandGroupClickListener(TariffsFragment o)
  {
    owner = o;
  }

  @Override
  public boolean onGroupClick(ExpandableListView parent, View v,
                              int groupPosition, long id)
  {
    return groupPosition != 2;
  }
}
