/*
 * Turns Retrofit's two callbacks into onSuccess and onError, with cancelled and completed flags
 * that callers and loading dialogs can read. Subclasses must implement onSuccess. onError defaults
 * to onFailure(ServerException), which does nothing, so errors are dropped unless one of them is
 * overridden.
 */
package callback;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback of the app: a 2xx answer goes to onSuccess with the parsed body, any other
 * answer to onError with the HTTP code and the error body as message, a transport failure to
 * onError with code 101. Once cancelled, neither runs.
 */
public abstract class ApiCallback<T> implements Callback<T> {

    /**
     * volatile so a flag written on one thread is seen by the thread that delivers the response.
     */
    private volatile boolean cancelled;
    private volatile boolean completed;

    public abstract void onSuccess(T result);

    public void onError(ServerException error) {
        onFailure(error);
    }

    public void onFailure(ServerException error) {
    }

    public void cancel() {
        cancelled = true;
        onCancel();
    }

    /**
     * Runs when the request is cancelled, e.g. from its loading dialog.
     */
    protected void onCancel() {
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // completed is set before the cancelled check, so a cancelled request still reads as
        // completed once its answer arrives.
        completed = true;
        if (cancelled) return;
        if (response.isSuccessful()) {
            onSuccess(response.body());
            return;
        }
        // If the error body cannot be read, the message stays null but the HTTP code is still
        // reported.
        String body = null;
        ResponseBody errorBody = response.errorBody();
        if (errorBody != null) {
            try {
                body = errorBody.string();
            } catch (IOException ignored) {
            }
        }
        onError(new ServerException(response.code(), body));
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        completed = true;
        if (cancelled) return;
        // A ServerException raised by the call is passed on unchanged; any other throwable is
        // wrapped with its message.
        onError(t instanceof ServerException ? (ServerException) t : new ServerException(101, t.getMessage()));
    }
}
