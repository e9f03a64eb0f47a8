/*
 * A TableLayout that makes the RadioButtons across its rows act as one radio group. Each added
 * row's RadioButton children get this layout as their click listener. The layout then tracks a
 * single checked button and unchecks the previous one on a click or an explicit set. Every child
 * must be a TableRow. Its buttons must already be in the row when the row is added, because
 * buttons added later get no listener.
 */
package com.pelvivio.awo.mobile.ra.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;

public class RadioGroupTableLayout extends TableLayout implements View.OnClickListener{    

    /**
     * The one button this layout treats as checked, or null when none is.
     */
    private RadioButton checkedButton;
    
    public RadioGroupTableLayout(Context context) {
        super(context);
    }

    public RadioGroupTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public void clearCheckedButton(){
        if(checkedButton != null)
            checkedButton.setChecked(false);
        checkedButton = null;
    }
    
    public int getCheckedRadioButtonId() {
        if(checkedButton != null){
            return checkedButton.getId();
        }else {
            // -1 matches View.NO_ID and means nothing is checked.
            return -1;
        }
    }
    
    /**
     * Unchecks the previously selected button;
     * radioButton must not be null.
     */
    public void setCheckedRaidoButton(RadioButton radioButton){
        if(checkedButton != null)
            checkedButton.setChecked(false);
        checkedButton = radioButton;
        checkedButton.setChecked(true);
    }

    @Override
    public void onClick(View v) {
        // Only RadioButtons receive this listener, so the cast holds.
        RadioButton currentButton = (RadioButton)v;
        if(checkedButton != null)
            checkedButton.setChecked(false);
        // Clicking the already-checked button unchecks it and then rechecks it, so it stays
        // checked.
        currentButton.setChecked(true);
        checkedButton = currentButton;
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        // A child that is not a TableRow throws ClassCastException here. During XML inflation a
        // row's children are inflated before the row is added, so its buttons are found.
        setChildrenOnClickListener((TableRow)child);
    }
    
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Same wiring for inserts at a given index.
        setChildrenOnClickListener((TableRow)child);
    }  
    
    private void setChildrenOnClickListener(TableRow tableRow){
        int numOfChild = tableRow.getChildCount();
        for(int i=0; i<numOfChild; i++) {
            View v = tableRow.getChildAt(i);
            // Only direct children of the row are scanned, so RadioButtons nested deeper in a row
            // get no listener.
            if(v instanceof RadioButton){
                v.setOnClickListener(this);
            }            
        }        
    }

}
