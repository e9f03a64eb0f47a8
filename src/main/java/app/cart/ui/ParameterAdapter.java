/*
 * Spinner adapter over a list of Parameter options: every closed row and dropdown entry shows the
 * option's name, while getItem hands back its value. The list is held as given, so count and
 * positions follow it directly.
 */
package app.cart.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.model.common.Parameter;

import java.util.List;

public class ParameterAdapter  implements SpinnerAdapter {

    Context context;
    List<Parameter> parameters;

    private LayoutInflater inflater;

    public ParameterAdapter(Context context, List<Parameter> parms) {

        this.context = context;
        this.parameters = parms;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public String getItem(int pos) {

        // Returns the value, not the displayed name, so a spinner's selected item is the option's
        // value.
        return parameters.get(pos).getValue();
    }

    @Override
    public int getCount() {
        return parameters.size();
    }

    /**
     * Observers are ignored, so changes to the list are never pushed to the spinner.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getItemViewType(int i) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The passed-in view is not reused: each dropdown row inflates a fresh layout without a
        // parent.
        convertView = inflater.inflate(R.layout.layout_spinner_parm, null);

        TextView name = (TextView) convertView
                .findViewById(R.id.layout_spinner_parm_tv_name);
        name.setText(parameters.get(position).getName());

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnerItemHolder holder;

        // Recycles the closed spinner view: a new view gets a holder stored as its tag, and a
        // reused view takes its holder back from the tag, which saves another findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_spinner_item, parent, false);
            holder = new SpinnerItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SpinnerItemHolder) convertView.getTag();
        }

        holder
                .label.setText(parameters.get(position).getName());

        return convertView;
    }


    @Override
    public long getItemId(int position) {
        // Ids are positions, in line with hasStableIds returning false.
        return position;
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty even when the list has no entries.
        return false;
    }

    static class SpinnerItemHolder {
        TextView label;

        SpinnerItemHolder(@NonNull View itemView) {
            label = itemView.findViewById(android.R.id.text1);
        }
    }
}
