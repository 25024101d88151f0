/*
 * Fills in the region chosen from the picker list in SigunguListActivity, then dismisses the
 * picker dialog. The type string picks the target: "sqsmoc0002" sets the sido name and code, and
 * any other value sets the sigungu ones. names and values are both read at the tapped row's
 * position, so they must stay parallel to the list rows.
 */
package kr.go.belveria.sqsmo.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

class ListItemClickListener implements AdapterView.OnItemClickListener {
  final SigunguListActivity activity;

  final String type;

  final ArrayList names;

  final ArrayList values;

  final ListView listView;

  ListItemClickListener(SigunguListActivity activity, String type, ArrayList names, ArrayList values, ListView listView) {
    this.activity = activity;
    this.type = type;
    this.names = names;
    this.values = values;
    this.listView = listView;
  }

  /**
   * Picking a sido clears the previously chosen sigungu.
   */
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (type.equals("sqsmoc0002")) {
      activity.sidoText.setText((CharSequence) names.get(position));
      activity.sigunguText.setText("");
      // The code is looked up in that row's map using the list's item at the same row as the key.
      // If the item and the map key differ, the code becomes null.
      activity.sidoCode = (String) ((HashMap) values.get(position)).get
              (listView.getItemAtPosition(position));
      activity.sigunguCode = "";
    } else {
      activity.sigunguText.setText((CharSequence) names.get(position));
      activity.sigunguCode = (String) ((HashMap) values.get(position)).get
              (listView.getItemAtPosition(position));
    }
    activity.sigunguDialog.dismiss();
  }
}
