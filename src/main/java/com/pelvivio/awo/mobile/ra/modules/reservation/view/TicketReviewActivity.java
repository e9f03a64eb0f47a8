/*
 * Shows a swipeable set of tickets with a dot indicator. The data arrives as a sticky TicketReview
 * event rather than through intent extras. onCreate must inject, bind the views and build the
 * adapter before registering with EventBus, since onEvent uses both the pager and the adapter.
 */
package com.pelvivio.awo.mobile.ra.modules.reservation.view;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.model.reservation.SingleTicketReviewData;
import com.pelvivio.awo.mobile.ra.model.reservation.TicketReview;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

public class TicketReviewActivity extends BaseActivity {

        @BindView(R.id.ticket_indicator)
        CirclePageIndicator ticketIndicator;

        @BindView(R.id.ticket_pager)
        ViewPager ticketPager;

        /**
         * Created in setupPager. onEvent relies on it being non-null.
         */
        private TicketPagerAdapter ticketAdapter;

        private void setupPager() {
                // Tapping any ticket just closes the screen.
                ticketAdapter = new TicketPagerAdapter(this, new TicketPagerAdapter.OnTicketClickListener() {
                        @Override
                        public void onTicketClick(int position) {
                                onBackPressed();
                        }
                });
                ticketPager.setAdapter(ticketAdapter);
                // The adapter is set first so the indicator has a populated pager to follow.
                ticketIndicator.setViewPager(ticketPager);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                buildApiComponent().injectTicketReview(this);
                setContentView(R.layout.activity_ticket_review);
                // ButterKnife.bind must run before setupPager, because ticketPager and
                // ticketIndicator are null until then.
                ButterKnife.bind(this);
                setupPager();

                // Registration comes last because a sticky event already posted is delivered right
                // away, and the handler needs the adapter.
                EventBus.getDefault().register(this);
        }

        @Override
        public void onDestroy() {
                // Unregistering before super.onDestroy keeps events from reaching a destroyed
                // activity.
                EventBus.getDefault().unregister(this);
                super.onDestroy();
        }

        /**
         * sticky = true means the most recent TicketReview posted, even one posted before this
         * screen opened, is delivered when the activity registers.
         */
        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        public void onEvent(TicketReview ticketReview) {
                if (ticketReview != null) {
                        List<SingleTicketReviewData> tickets = ticketReview.getTickets();
                        ticketAdapter.setTickets(tickets);
                        ticketAdapter.notifyDataSetChanged();

                        int selectedPos = ticketReview.getPosition();
                        // The page moves through the indicator, which drives the pager. It only
                        // does so when the requested page differs from the current one.
                        if (selectedPos != ticketPager.getCurrentItem()) {
                                ticketIndicator.setCurrentItem(selectedPos);
                        }
                }
        }
}
