/*
 * Links the status picker list to the confirm step. It resolves the tapped row to its code and
 * leaves that code in the shared array, which StatusChangeListener reads when confirm is pressed.
 */
package kr.go.belveria.sqsmo.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Writes the code of the tapped entry into selectedStatus[0], a one-element array shared with the confirm
 * listener.
 */
class SpinnerItemClickListener implements AdapterView.OnItemClickListener {

    private final InsulatorAdapter owner;
    private final String[] selectedStatus;
    private final ArrayList<HashMap<String, String>> list;
    private final ListView listView;

    SpinnerItemClickListener(InsulatorAdapter owner, String[] selectedStatus, ArrayList<HashMap<String, String>> list, ListView listView){
        this.owner = owner;
        this.selectedStatus = selectedStatus;
        this.list = list;
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The row's item is its display name, used as the key into the one-entry map at the same
        // index. For example, row 2 showing A with map {A=1} stores "1". This relies on the
        // ListView listing names in the same order as list.
        selectedStatus[0] = list.get(position).get(this.listView.getItemAtPosition(position));

    }
}
