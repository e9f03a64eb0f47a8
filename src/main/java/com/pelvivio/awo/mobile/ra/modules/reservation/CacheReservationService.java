/*
 * Downloads reservation details, ticket data and images in the background and stores them in a
 * local cache and in Glide's cache. The static start methods pack a list into an Intent and start
 * the service; onHandleIntent reads the action back and passes the list to a queue method, which
 * wraps the work in Runnable tasks on one single-thread executor. TicketSyncTask fetches one
 * reservation, saves its detail and, for printable ticketing reservations, fetches and saves
 * ticket data and barcode images. ImageCacheTask loads each image url through Glide. Tasks run one
 * after another in the order they were submitted.
 */
package com.pelvivio.awo.mobile.ra.modules.reservation;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.api.LocalService;
import app.api.RecAreaServiceImpl;
import app.api.ReservationApi;

import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.reservation.CacheReservationEvent;
import com.pelvivio.awo.mobile.ra.model.reservation.GeneratedTicket;
import com.pelvivio.awo.mobile.ra.model.reservation.GeneratedTicketsVO;
import com.pelvivio.awo.mobile.ra.model.reservation.ReservationItem;
import com.pelvivio.awo.mobile.ra.model.reservation.SingleTicketData;
import com.pelvivio.awo.mobile.ra.model.reservation.TourReservation;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;

import callback.ApiCallback;

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CacheReservationService extends IntentService {
	
    public static final String ACTION_SYNC_IMAGES = "com.pelvivio.awo.mobile.ra.reservation.action.SYNC_IMAGES";
    public static final String ACTION_SYNC_DETAILS = "com.pelvivio.awo.mobile.ra.reservation.action.SYNC_DETAILS";
	
    /**
     * Extra keys that pair with the actions: image urls travel under this key and reservation
     * events under the next one.
     */
    private static final String EXTRA_IMAGE_URL_LIST = "com.pelvivio.awo.mobile.ra.modules.reservation.extra.PARAM1";
    private static final String EXTRA_DETAIL_URL_LIST = "com.pelvivio.awo.mobile.ra.modules.reservation.extra.PARAM2";

    private static final String TAG = CacheReservationService.class.getSimpleName();
    
    /**
     * One core and one maximum thread with an unbounded queue, so tasks never overlap and are not
     * rejected before shutdown. The 20-second keep-alive applies only to threads above the core
     * size, and there are none.
     */
    private final ThreadPoolExecutor executor;

	public CacheReservationService() {
        super("CacheReservationService");
        executor = new ThreadPoolExecutor(1, 1, 20, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
	}
    
	/**
	 * A null or empty list queues nothing. One API client and one local cache are made per call
	 * and shared by every task from this list; for example, three events give three
	 * TicketSyncTasks using the same api and cache.
	 */
	private void queueDetailSync(List<CacheReservationEvent> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        ReservationApi api = new RecAreaServiceImpl();
        LocalService cache = new LocalService(RAApplication.getInstance().getGisHelper());

        for (CacheReservationEvent item : list) {
            executor.execute(new TicketSyncTask(item, api, cache));
        }
	}

    /**
     * Queues a single task for the whole url list, whereas detail sync queues one task per event.
     */
    private void queueImageSync(List<String> imageUrls) {
        executor.execute(new ImageCacheTask(imageUrls));
    }
    
    /**
     * The list must really be an ArrayList because it is cast to one for the extra; any other List
     * type throws ClassCastException in the caller. A null list is sent and then ignored by
     * queueDetailSync.
     */
    public static void startDetailSync(List<CacheReservationEvent> list) {
        Context context = RAApplication.getInstance();
        Intent intent = new Intent(context, CacheReservationService.class);
        intent.setAction(ACTION_SYNC_DETAILS);
        intent.putParcelableArrayListExtra(EXTRA_DETAIL_URL_LIST, (ArrayList<CacheReservationEvent>) list);
        context.startService(intent);
    }

    /**
     * The same ArrayList rule applies here because of the cast.
     */
    public static void startImageSync(List<String> imageUrls) {
        Context context = RAApplication.getInstance();
        Intent intent = new Intent(context, CacheReservationService.class);
        intent.setAction(ACTION_SYNC_IMAGES);
        intent.putStringArrayListExtra(EXTRA_IMAGE_URL_LIST, (ArrayList<String>) imageUrls);
        context.startService(intent);
    }

    /**
     * Sends two separate intents, image intent first, so the image task is normally queued on the
     * shared executor ahead of the detail tasks.
     */
    public static void startSync(List<String> imageUrls, List<CacheReservationEvent> detailUrls) {
        startImageSync(imageUrls);
        startDetailSync(detailUrls);
    }
    
    /**
     * Only queues tasks and returns, so the service can finish while downloads are still pending
     * on the executor. A null intent or an unknown action does nothing.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        final String action = intent.getAction();
        if (ACTION_SYNC_IMAGES.equals(action)) {
            List<String> imageUrls = intent.getStringArrayListExtra(EXTRA_IMAGE_URL_LIST);
            queueImageSync(imageUrls);
        } else if (ACTION_SYNC_DETAILS.equals(action)) {
            List<CacheReservationEvent> list = intent.getParcelableArrayListExtra(EXTRA_DETAIL_URL_LIST);
            queueDetailSync(list);
        }
    }

    @Override
    public void onDestroy() {
        // shutdown refuses new tasks but lets queued ones run to completion; it does not interrupt
        // them.
        executor.shutdown();
        super.onDestroy();
    }

    /**
     * Syncs one reservation in two stages. Only the success callback of the reservation request
     * can start the ticket request, so tickets are never fetched when the detail request fails.
     */
    class TicketSyncTask implements Runnable {
        
        CacheReservationEvent event;
        ReservationApi api;
        LocalService cache;

        public TicketSyncTask(CacheReservationEvent event, ReservationApi api, LocalService cache) {
            this.event = event;
            this.api = api;
            this.cache = cache;
        }

        private void fetchTickets(final String number, final String contractCode) {
            api.generateTickets(number, contractCode, new ApiCallback<ResponseBody>() {
                
                // Skips null tickets and blank barcodes. The barcode is appended to the web base
                // URL and loaded at original size; get() blocks until Glide finishes or fails, and
                // a failure is logged so the remaining tickets still load.
                private void cacheTicketImage(SingleTicketData ticket) {
                    if (ticket != null) {
                        String barcode = ticket.getBarcode();
                        if (AppUtils.isNotBlank(barcode)) {
                            try {
                                String url = RAApplication.getInstance().getWebBaseUrl()
                                        + barcode;
                                Glide.with(RAApplication.getInstance()).load(url).into(Target.SIZE_ORIGINAL,
                                    Target.SIZE_ORIGINAL).get();
                            } catch (Exception e) {
                                Log.e("Error", "Error:" + e.getMessage());
                            }
                        }
                    }
                }
                
                @Override
                public void onSuccess(ResponseBody response) {
                    try {
                        String content = response.string();
                        // The raw response is saved before parsing, so the cache keeps it even if
                        // the JSON later fails to parse.
                        cache.saveTicketBarcode(number, contractCode, content);

                        Gson gson = new Gson();
                        GeneratedTicketsVO res = gson.fromJson(content, GeneratedTicketsVO.class);
                        if (res != null) {
                            // A generated ticket that holds a list has every ticket in it cached;
                            // one with a null list falls back to its single ticket. For example, a
                            // list of two gives two image loads, and a null list gives one.
                            for (GeneratedTicket item : res.getGeneratedTickets()) {
                                List<SingleTicketData> ticketList = item.getTickets();
                                if (ticketList != null) {
                                    for (SingleTicketData ticket : ticketList) {
                                        cacheTicketImage(ticket);
                                    }
                                } else {
                                    cacheTicketImage(item.getTicket());
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failure while reading, saving or parsing skips the rest of this
                        // response; images already loaded stay cached.
                        Log.e("Error", "Error: " + e.getMessage());
                    }
                }

                // Server errors are dropped, and no ticket data is saved for this request.
                @Override
                public void onError(ServerException e) {
                }
            });
        }

        @Override
        public void run() {
            // A null event does nothing.
            if (event != null) {
                final String number = event.getNumber();
                final String contractCode = event.getContractCode();
                final String type = event.getType();
                api.getReservation(number, type, contractCode, 
                        new ApiCallback<String>() {

                    @Override
                    public void onSuccess(String response) {
                        try {
                            // A failed save is logged but does not stop the ticket check below,
                            // which uses the in-memory response.
                            cache.saveReservationDetail(number, contractCode, response);
                        } catch (Exception e) {
                            Log.e("Error", "Error: " + e.getMessage());
                        }

                        // The comparison ignores case, so "TICKETING" also matches. Every other
                        // type stops after the detail is saved.
                        if ("Ticketing".equalsIgnoreCase(type)) {
                            ReservationItem item = AppUtils.parseReservationItemWithDetails(response);
                            if (item != null) {
                                // For ticketing reservations the details are expected to be a
                                // TourReservation; any other type makes this cast throw.
                                TourReservation reservation = (TourReservation) item.getDetails();
                                if (reservation != null) {
                                    // Tickets are requested only when the reservation reports
                                    // printing as available.
                                    if (reservation.isPrintAvailable()) {
                                        fetchTickets(number, contractCode);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(ServerException e) {
                    }
                });
            }
        }
    }

    class ImageCacheTask implements Runnable {

        List<String> imageUrls;

        public ImageCacheTask(List<String> list) {
            // Copies the urls into the task's own list, so later changes to the caller's list do
            // not affect the queued task.
            imageUrls = new ArrayList<String>();
            imageUrls.clear();
            imageUrls.addAll(list);
        }

        @Override
        public void run() {
            // Caching stops at the first empty image url
            for (String url : imageUrls) {
                try {
                    // Urls that AppUtils.isEmptyImageUrl reports as empty are skipped and the loop
                    // moves on. For example, urls [a, empty, b] load a and b.
                    if (!AppUtils.isEmptyImageUrl(url)) {
                        String cacheUrl = RAApplication.getInstance().getWebBaseUrl()
                                + url;
                        // get() blocks the executor thread until the image is in Glide's cache or
                        // the load fails; a failure is logged and the loop goes on with the next
                        // url.
                        Glide.with(RAApplication.getInstance()).load(cacheUrl).into(Target.SIZE_ORIGINAL,
                            Target.SIZE_ORIGINAL).get();
                    } else {
                        continue;
                    }
                } catch (Exception e) {
                    Log.e("Error", "Error: " + e.getMessage());
                }
            }
        }
    }
}
