/*
 * Runs one HttpRequest as a Runnable. run checks cancellation, adds the subclass headers, sends
 * the request and hands a non-null Response to the subclass's handleResponse. Any exception from
 * sending or handling is posted to the main thread, where the request is finished and errorAction,
 * if set, receives it.
 */
package com.kakao.tv.player.network;

import android.os.Handler;
import android.os.Looper;

import com.kakao.tv.player.network.action.Action1;
import com.kakao.tv.player.network.http.HttpRequest;

import java.util.Collections;
import java.util.Map;

public abstract class Request implements Runnable {

    public final HttpRequest httpRequest;
    /**
     * Bound to the main looper at construction, so error callbacks land on the main thread
     * whichever thread calls run.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Action1 successAction;
    public final Action1 errorAction;

    public Long startTime;

    public Request(final HttpRequest httpRequest, final Action1 successAction) {
        this(httpRequest, successAction, null);
    }


    public Request(final HttpRequest httpRequest, final Action1 successAction, final Action1 errorAction) {
        this.httpRequest = httpRequest;
        this.successAction = successAction;
        this.errorAction = errorAction;
    }


    /**
     * Only sets a flag, which run checks once before sending, so cancelling later does not stop a
     * request already in flight.
     */
    public void cancel() {
        if(httpRequest != null) httpRequest.setCanceled(true);
    }



    @Override
    public void run() {

        startTime = System.currentTimeMillis();

        // Thrown outside the try block, so a missing HttpRequest reaches the caller of run instead
        // of errorAction.
        if (httpRequest == null)
            throw new NullPointerException("HttpRequest must not be null");


        if(httpRequest.isCanceled()) {
            httpRequest.finish("cancel request");
            return;
        }

        if(!getHeaders().isEmpty()) httpRequest.addHeaders(getHeaders());

        try {

            Response response = httpRequest.request();

            if (response == null) throw new NullPointerException("Response 결과가 null 입니다.");

            // handleResponse runs on the thread executing run, not through the handler.
            handleResponse(response);


        } catch (final Exception exception) {

            exception.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    httpRequest.finish("request error");

                    if(errorAction != null)
                        errorAction.call(exception);
                }
            });
        }
    }

    /**
     * Subclasses override this to add headers. The default empty map makes run skip addHeaders.
     */
    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    public String getTag() { return httpRequest.getTag(); }

    public abstract void handleResponse(Response response);
}
