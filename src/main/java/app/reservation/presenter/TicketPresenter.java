/*
 * Fetches generated ticket data for an order, falls back to locally stored JSON, and flattens
 * tickets into review rows. When the network is connected, generateTickets asks the server; a
 * failed read, a server error or being offline switches to the stored barcode JSON. Every path
 * ends in handleTicketsResponse, which parses and shows the tickets and caches only fresh server
 * JSON. buildReviewData turns each combo ticket into one row per sub-ticket. When online, setView
 * must come first, because showProgress is called without a null check.
 */
package app.reservation.presenter;

import android.util.Log;

import callback.ApiCallback;

import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.reservation.GeneratedTicket;
import com.pelvivio.awo.mobile.ra.model.reservation.GeneratedTicketsVO;
import com.pelvivio.awo.mobile.ra.model.reservation.SingleTicketData;
import com.pelvivio.awo.mobile.ra.model.reservation.SingleTicketReviewData;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.api.LocalService;
import app.api.ReservationApi;

import ui.ReservationView;

/**
 * Presenter to generate tickets from server
 */
public class TicketPresenter {

    /**
     * Server access for ticket generation.
     */
    private ReservationApi api;
    /**
     * Holds the cached ticket barcode JSON, keyed by order number on read.
     */
    private LocalService reservationRepo;
    /**
     * The view is null until setView is called.
     */
    private ReservationView view;

    public TicketPresenter(ReservationApi api, LocalService reservationRepo) {
        this.api = api;
        this.reservationRepo = reservationRepo;
    }

    /**
     * Show the tickets parsed from the json, optionally caching the json
     */
    private void handleTicketsResponse(String orderNumber, String customerNumber, String json, boolean saveCache) {
        // Blank or null JSON is reported as a server error with code 101. Tickets are shown, and
        // fresh JSON cached, only when a view is attached and the JSON decodes to an object.
        // Otherwise nothing is shown, stored or reported.
        if (AppUtils.isNotBlank(json)) {
            GeneratedTicketsVO mTicketsVO = new Gson().fromJson(json, GeneratedTicketsVO.class);
            if (view != null && mTicketsVO != null) {
                List<GeneratedTicket> ticketList = mTicketsVO.getGeneratedTickets();
                view.hideProgress();
                view.onTicketsLoaded(ticketList);
                if (saveCache) {
                    // Cache the ticket response
                    reservationRepo.saveTicketBarcode(orderNumber, customerNumber, json);
                }
            }
        } else if (view != null) {
            ServerException error = new ServerException(101);
            view.onServerError(error);
        }
    }


    public void setView(ReservationView view) {
        this.view = view;
    }

    /**
     * Has no body; this presenter holds nothing to clear.
     */
    public void clear() {
    }

    /**
     * Build review data list for ticket revie page
     */
    public List<SingleTicketReviewData> buildReviewData(String orderNumber, List<GeneratedTicket> ticketList) {
        // Fills the fields common to every row first, then adds one row per plain ticket or one
        // per sub-ticket of a combo. For example, a combo with 3 sub-tickets yields three rows
        // labeled " (1/3)", " (2/3)" and " (3/3)".
        List<SingleTicketReviewData> mReviewData = new ArrayList<SingleTicketReviewData>();

        for (GeneratedTicket ticket : ticketList) {
            SingleTicketReviewData mTicket = new SingleTicketReviewData();
            // Common ticket info
            mTicket.setFacilityName(ticket.getFacilityName());
            mTicket.setComboTourName(ticket.getComboTourName());
            mTicket.setCustomerName(ticket.getCustomerName());
            mTicket.setTicketType(ticket.getTicketType());
            mTicket.setTicketPrice(ticket.getTicketPrice());
            mTicket.setTourDate(ticket.getTourDate());
            mTicket.setTicketEntryStatus(ticket.getTicketEntryStatus());
            mTicket.setOrderNumber(orderNumber);

            boolean isCombo = ticket.isCombo();
            mTicket.setCombo(isCombo);
            if (isCombo) {
                // Combo tickets
                List<SingleTicketData> ticketDatas = ticket.getTickets();
                int total = ticketDatas.size();
                for (int i = 0; i < total; i++) {
                    // Cloning after the common fields are set gives each sub-ticket its own row. A
                    // null clone adds no row; a null sub-ticket entry still adds a row with only
                    // the common fields and no combo label.
                    final SingleTicketReviewData singleTicket = (SingleTicketReviewData) mTicket.clone();
                    if (singleTicket != null) {
                        final SingleTicketData singleTicketData = ticketDatas.get(i);
                        if (singleTicketData != null) {
                            singleTicket.setTicketNumber(singleTicketData.getTicketNumber());
                            singleTicket.setTourName(singleTicketData.getTourName());
                            singleTicket.setBarcode(singleTicketData.getBarcode());
                            singleTicket.setTourTime(singleTicketData.getTourTime());
                            // View Multiple Tickets
                            String size = " (" + (i + 1) + "/" + total + ")";
                            singleTicket.setComboSize(size);
                        }
                        mReviewData.add(singleTicket);
                    }
                }
            } else {
                // Single ticket
                final SingleTicketData singleTicketData = ticket.getTicket();
                // A missing ticket still adds a row holding only the common fields.
                if (singleTicketData != null) {
                    mTicket.setTicketNumber(singleTicketData.getTicketNumber());
                    mTicket.setTourName(singleTicketData.getTourName());
                    mTicket.setBarcode(singleTicketData.getBarcode());
                    mTicket.setTourTime(singleTicketData.getTourTime());
                }
                mReviewData.add(mTicket);
            }
        }

        return mReviewData;
    }

    /**
     * Generate tickets from server using order and customer number, or from cache when offline
     */
    public void generateTickets(final String orderNumber, final String customerNumber) {
        RAApplication app = RAApplication.getInstance();
        // Online, progress is shown and the server is asked. Server JSON is passed with caching
        // on; a failed read or a server error uses the stored JSON with caching off, so cached
        // data is never written back.
        if (app.isNetworkConnected()) {
            // Get barcode from server
            ApiCallback<ResponseBody> callback = new ApiCallback<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody emptyResponse) {
                    String json = null;
                    try {
                        json = emptyResponse.string();
                        handleTicketsResponse(orderNumber, customerNumber, json, true);
                    } catch (IOException e) {
                        Log.e("Error", "Error:" + e.getMessage());
                        final String cachedJson = reservationRepo.getTicketBarcode(orderNumber);
                        handleTicketsResponse(orderNumber, customerNumber, cachedJson, false);
                    }
                }

                @Override
                public void onError(ServerException error) {
                    final String cachedJson = reservationRepo.getTicketBarcode(orderNumber);
                    handleTicketsResponse(orderNumber, customerNumber, cachedJson, false);
                }
            };

            view.showProgress();
            api.generateTickets(orderNumber, customerNumber, callback);

        } else {
            // Offline, no request is made and no progress is shown; the stored JSON for the order
            // is displayed directly.
            final String cachedJson = reservationRepo.getTicketBarcode(orderNumber);
            handleTicketsResponse(orderNumber, customerNumber, cachedJson, false);
        }
    }
}
