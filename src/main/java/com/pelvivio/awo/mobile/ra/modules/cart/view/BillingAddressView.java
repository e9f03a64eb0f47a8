/*
 * Compound view for entering a billing address: address, city and zip fields that show a
 * "Required" error while blank, plus country and state spinners. setCounties stores the country
 * list and fills the country spinner from it. Selecting a country rebuilds the state spinner from
 * that country's states and hides the state spinner and its label when there are none. Callers
 * read the entered values through the getters, and setCounties has to run before a country
 * selection can yield any states.
 */
package com.pelvivio.awo.mobile.ra.modules.cart.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.model.cart.CountryVO;
import com.pelvivio.awo.mobile.ra.model.cart.StateCfg;
import com.pelvivio.awo.mobile.ra.model.common.Parameter;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.cart.ui.ParameterAdapter;

public class BillingAddressView extends LinearLayout {
    private EditText addressView;
    private EditText cityView;
    private EditText zipView;
    private Spinner countrySpinner;
    private Spinner stateSpinner;
    private TextView stateLabel;

    /**
     * Indexes line up with country spinner positions because that spinner's adapter is built from
     * this list in the same order.
     */
    private List<CountryVO> countries;

    public BillingAddressView(Context context) {
        super(context);
        initView(context);
    }

    public BillingAddressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Maps a spinner position straight into the stored list; with no list yet the result is empty,
     * which hides the state controls. E.g. a country with two states yields two name/code pairs.
     */
    private List<Parameter> getStates(int position) {
        List<Parameter> states = new ArrayList<>();
        if(countries != null) {
            CountryVO country = countries.get(position);
            if(country != null) {
                List<StateCfg> sts = country.getStates();
                if(sts != null) {
                    for (StateCfg s: sts) {
                        states.add(new Parameter(s.getStateName(), s.getStateCode()));
                    }
                }
            }
        }
        return states;
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.view_billing_address, this, true);

        addressView = v.findViewById(R.id.address_edit);
        cityView = v.findViewById(R.id.city_edit);
        zipView = v.findViewById(R.id.zip_edit);
        countrySpinner = v.findViewById(R.id.country_spinner);
        stateSpinner = v.findViewById(R.id.state_spinner);
        stateLabel = v.findViewById(R.id.state_label);

        addressView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The error appears only after the text changes, so an untouched empty field shows
                // none; typing and then deleting everything shows "Required".
                if (AppUtils.isNotBlank(s.toString())) {
                    addressView.setError(null);
                } else {
                    addressView.setError("Required");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cityView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the address field: cleared when AppUtils.isNotBlank accepts the
                // text, otherwise "Required".
                if (AppUtils.isNotBlank(s.toString())) {
                    cityView.setError(null);
                } else {
                    cityView.setError("Required");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        zipView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule again for the zip field.
                if (AppUtils.isNotBlank(s.toString())) {
                    zipView.setError(null);
                } else {
                    zipView.setError("Required");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position follows the order of the list given to setCounties.
                List<Parameter> states = getStates(position);

                // Label and spinner are hidden or shown together so a state label never appears
                // without choices.
                if(states.isEmpty()) {
                    stateSpinner.setVisibility(View.GONE);
                    stateLabel.setVisibility(View.GONE);
                } else {
                    stateSpinner.setVisibility(View.VISIBLE);
                    stateLabel.setVisibility(View.VISIBLE);
                }

                // A new adapter is set even for an empty list, so states of the previously chosen
                // country never linger.
                ParameterAdapter stateAdapter = new ParameterAdapter(getContext(), states);
                stateSpinner.setAdapter(stateAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public EditText getAddressView() {
        return addressView;
    }

    public EditText getCityView() {
        return cityView;
    }

    /**
     * Builds name/code pairs in list order; returns an empty list when no countries have been set.
     */
    public List<Parameter> getCounties() {
        List<Parameter> counties = new ArrayList<>();
        if(countries != null) {
            for (CountryVO country: countries) {
                counties.add(new Parameter(country.getCountryName(), country.getCountryCode()));
            }
        }
        return counties;
    }

    /**
     * The selected position corresponds to the same index in the list passed to setCounties.
     */
    public Spinner getCountrySpinner() {
        return countrySpinner;
    }

    public Spinner getStateSpinner() {
        return stateSpinner;
    }

    public EditText getZipView() {
        return zipView;
    }

    /**
     * Stores the list by reference and replaces the country adapter; the state spinner is refilled
     * only through the selection listener.
     */
    public void setCounties(List<CountryVO> countries) {
        this.countries = countries;
        ParameterAdapter adapter = new ParameterAdapter(getContext(), getCounties());
        countrySpinner.setAdapter(adapter);
    }
}
