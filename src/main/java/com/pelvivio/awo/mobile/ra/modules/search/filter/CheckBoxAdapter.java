/*
 * Adapts a list of entities to rows that each pair a toggle icon with the entity's name, and
 * tracks which entity values are selected. Rows are inflated or reused through a tagged holder,
 * and a tap on a row flips its toggle and adds or removes the value in the shared selection list.
 * Every toggle button seen is kept so clearing can uncheck them all, and replacing the entities
 * keeps only those selected values they still contain.
 */
package com.pelvivio.awo.mobile.ra.modules.search.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.model.common.RAEntity;
import com.joanzapata.iconify.widget.IconToggleButton;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

public class CheckBoxAdapter extends BaseAdapter {

    private List<RAEntity> entities;
    LayoutInflater inflater;
    private List<String> selectedValues = new ArrayList<>();
    private List<IconToggleButton> checkButtons = new ArrayList<>();

    public CheckBoxAdapter(Context context, List<RAEntity> entityList) {
        inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.entities = entityList;
    }

    /**
     * isChecked is the button's state before the tap, so a checked row is unchecked and its value
     * removed, and an unchecked one is checked and its value added.
     */
    private void setItemChecked(CompoundButton compoundButton, boolean isChecked, String value) {

        if (isChecked) {
            selectedValues.remove(value);
            compoundButton.setChecked(false);
        } else {
            selectedValues.add(value);
            compoundButton.setChecked(true);
        }
    }

    /**
     * Unchecks every button handed out by getView, including any not currently shown.
     */
    public void clearSelection() {
        selectedValues.clear();
        for(IconToggleButton v : checkButtons) {
                v.setChecked(false);
        }
    }

    /**
     * Returns the adapter's own list, so a caller's changes to it change the selection.
     */
    public List<String> getSelectedValues() {
        return selectedValues;
    }

    public void setSelectedValues(final List<String> values) {

        // The copy is taken before clearing because values may be the very list returned by
        // getSelectedValues, which clearSelection empties; a null list leaves nothing selected.
        final List<String> copy = values == null ? null : new ArrayList<>(values);
        clearSelection();

        if (copy != null) {
            selectedValues.addAll(copy);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Keeps only selected values still present among the new entities: with a and b selected and
     * new values b and c, the selection becomes just b.
     */
    public void updateEntities(@Nonnull final List<RAEntity> entities) {

        this.entities = entities;

        List<String> values = new ArrayList<>();
        if (selectedValues == null) {
            // do nothing, so that values remains empty
        } else {
            for (RAEntity entity: entities) {
                String value = entity.getValue();
                if (selectedValues.contains(value)) {
                    values.add(value);
                }
            }
        }

        setSelectedValues(values);

    }

    @Override
    public int getCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities == null ? null : entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View viewInflate, ViewGroup parent) {

        final CheckBoxHolder holder;

        // A reused row already carries the holder set as its tag when it was first inflated.
        if (viewInflate != null) {
            holder = (CheckBoxHolder) viewInflate.getTag();
        } else {
            viewInflate = inflater.inflate(R.layout.check_box_adapter, parent, false);
            holder = new CheckBoxHolder(viewInflate);
            viewInflate.setTag(holder);
        }

        final RAEntity entity = entities.get(position);

        // The listener is replaced on each call so it acts on the entity now shown in this row,
        // not the one it showed before reuse.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setItemChecked(holder.checkBtn, holder.checkBtn.isChecked(), entity.getValue());
            }
        });

        holder.checkBtn.setChecked(selectedValues.contains(entity.getValue()));

        holder.checkText.setText(entity.getName());

        // A recycled row brings its button back; it is kept once.
        if (!checkButtons.contains(holder.checkBtn)) {
            checkButtons.add(holder.checkBtn);
        }

        return viewInflate;
    }

    static class CheckBoxHolder {
        @BindView(R.id.adapter_layout)
        LinearLayout checkBox;
        @BindView(R.id.check_btn)
        IconToggleButton checkBtn;
        @BindView(R.id.check_text)
        TextView checkText;

        public CheckBoxHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
