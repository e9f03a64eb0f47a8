/*
 * Lists vouchers in a ListView backed by one list that only grows. The intent's first page is
 * copied in on creation, and each page the presenter reports through onVouchersLoaded is appended.
 * The presenter gets this view in onCreate before the More button can trigger a load, and it is
 * released in onDestroy. The current page index and page count decide whether More is shown. An
 * empty list shows the voucherEmpty text instead of rows.
 */
package com.pelvivio.awo.mobile.ra.modules.account.purchases.voucher;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.model.voucher.VoucherVO;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import voucher.LocationProvider;
import voucher.VoucherView;

/**
 * The customer's vouchers: the first page comes from My purchases (extras "vouchers" and
 * "totalPage"), "More" loads the next page through the voucher presenter.
 */
public class VoucherActivity extends BaseActivity implements VoucherView {

    @Inject
    LocationProvider presenter;

    /**
     * The adapter reads this list directly, so every change to it has to be followed by
     * notifyDataSetChanged to reach the screen.
     */
    private final List<VoucherVO> vouchers = new ArrayList<>();
    private ArrayAdapter<VoucherVO> adapter;
    private Button moreButton;
    /**
     * Starts at 0 for the page handed over in the intent and is replaced by the presenter's page
     * number on each load.
     */
    private int page;
    private int totalPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildApiComponent().injectVoucher(this);
        setContentView(R.layout.activity_voucher);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar, getString(R.string.vouchers));
        presenter.setView(this);

        // A missing extra leaves the list empty instead of failing.
        ArrayList<VoucherVO> first = getIntent().getParcelableArrayListExtra("vouchers");
        if (first != null) {
            vouchers.addAll(first);
        }
        totalPages = getIntent().getIntExtra("totalPage", 0);
        ListView list = findViewById(R.id.voucherList);
        TextView empty = findViewById(R.id.voucherEmpty);
        list.setEmptyView(empty);
        // voucherNumber is the text view ArrayAdapter fills with toString; getView then overwrites
        // it and the other three fields for each row.
        adapter = new ArrayAdapter<VoucherVO>(this, R.layout.item_voucher, R.id.voucherNumber, vouchers) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                VoucherVO voucher = getItem(position);
                ((TextView) row.findViewById(R.id.voucherNumber)).setText(getString(R.string.voucher_number, voucher.getVoucherNumber()));
                ((TextView) row.findViewById(R.id.voucherName)).setText(getString(R.string.voucher_name, voucher.getType()));
                ((TextView) row.findViewById(R.id.voucherValue)).setText(String.format("$%.2f", voucher.getValue()));
                ((TextView) row.findViewById(R.id.voucherExpiry)).setText(getString(R.string.voucher_expire_date, voucher.getExpiryDate()));
                return row;
            }
        };
        list.setAdapter(adapter);
        moreButton = (Button) findViewById(R.id.voucherMore);
        moreButton.setText(R.string.load_more);
        // Hands the presenter the current page index; the result comes back through
        // onVouchersLoaded or onLoadFailed.
        moreButton.setOnClickListener(v -> presenter.loadPage(page));
        updateMore();
    }

    private void updateMore() {
        // Example: with totalPages 3, pages 0 and 1 show More and page 2 hides it. A totalPages of
        // 0 or 1 hides it from the start.
        moreButton.setVisibility(page < totalPages - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onVouchersLoaded(int page, int totalPages, List<VoucherVO> results) {
        // The presenter's numbers replace the local ones, so the next More click and updateMore
        // use them.
        this.page = page;
        this.totalPages = totalPages;
        // Null results append nothing, but the list refresh and the More button update still run.
        if (results != null) {
            vouchers.addAll(results);
        }
        adapter.notifyDataSetChanged();
        updateMore();
    }

    @Override
    public void onLoadFailed(ServerException error) {
        handleServerError(error);
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the activity's own teardown.
        presenter.onDestroy();
        super.onDestroy();
    }
}
