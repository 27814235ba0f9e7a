/*
 * Runs network requests one at a time, in arrival order. addRequest appends to a concurrent
 * pending queue and calls runNext, which starts the head of the queue on a single-thread executor
 * only when currentRequest is null. When that request's run ends, afterExecute clears
 * currentRequest and calls runNext again, so the chain continues until the queue is empty.
 * Cancellation calls Request.cancel on the current and pending requests but leaves pending ones in
 * the queue.
 */
package com.kakao.tv.player.network.request;

import android.text.TextUtils;

import com.kakao.tv.player.network.Request;
import com.kakao.tv.player.network.concurrent.IOThreadFactory;

import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RequestQueue {

    public final ExecutorService executor;
    public final ConcurrentLinkedQueue queue;
    public static RequestQueue instance;
    /**
     * Volatile so the cancel methods, which read it without the lock, see the request the worker
     * is running.
     */
    public volatile Request currentRequest = null;

    public static void addRequest(Request request) {
        RequestQueue requestQueue = getInstance();
        requestQueue.queue.add(request);
        requestQueue.runNext();
    }

    public static void cancelAllRequest() {
        RequestQueue requestQueue = getInstance();
        ConcurrentLinkedQueue queue = requestQueue.queue;

        Request currentRequest = requestQueue.currentRequest;
        if (currentRequest != null) {
            currentRequest.cancel();
        }

        // Canceled requests are not removed; each is still polled and handed to the executor in
        // turn.
        if (!queue.isEmpty()) {
            Iterator iterator = queue.iterator();
            while (iterator.hasNext()) {
                Request request = (Request) iterator.next();
                request.cancel();
            }
        }
    }

    public static void cancelRequest(String tag) {
        RequestQueue requestQueue = getInstance();
        ConcurrentLinkedQueue queue = requestQueue.queue;

        // A null or empty tag cancels nothing, and a request whose own tag is empty never matches.
        if (!TextUtils.isEmpty(tag)) {
            Request currentRequest = requestQueue.currentRequest;
            if (currentRequest != null && !TextUtils.isEmpty(currentRequest.getTag()) &&
                    TextUtils.equals(currentRequest.getTag(), tag)) {
                requestQueue.currentRequest.cancel();
            }

            if (!queue.isEmpty()) {
                Iterator iterator = queue.iterator();
                while (iterator.hasNext()) {
                    Request request = (Request) iterator.next();
                    if (request != null && !TextUtils.isEmpty(request.getTag()) &&
                            TextUtils.equals(request.getTag(), tag)) {
                        request.cancel();
                    }
                }
            }
        }
    }

    public static RequestQueue getInstance() {
        if (instance == null) {
            synchronized (RequestQueue.class) {
                if (instance == null) {
                    instance = new RequestQueue();
                }
            }
        }
        return instance;
    }

    public RequestQueue() {
        executor = new MonetPoolExecutor();
        queue = new ConcurrentLinkedQueue();
    }

    public class MonetPoolExecutor extends ThreadPoolExecutor {
        public MonetPoolExecutor() {
            // One core thread, one maximum thread and an unbounded queue; because runNext submits
            // only while nothing is current, at most one task is ever outstanding.
            super(1, 1, 0L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(), new IOThreadFactory());
        }

        @Override
        public final void beforeExecute(Thread t, Runnable r) {
            super.beforeExecute(t, r);
        }

        @Override
        public final void afterExecute(Runnable r, Throwable t) {
            super.afterExecute(r, t);

            // When the runnable is a completed Future, get() is called and its cancellation,
            // execution or interruption exceptions are discarded, so none of them stops the queue
            // from advancing.
            if (t == null && r instanceof Future) {
                try {
                    Future future = (Future) r;
                    if (future.isDone()) {
                        future.get();
                    }
                } catch (CancellationException ce) {
                }  catch (ExecutionException ee) {
                } catch (InterruptedException ie) {
                }
            }

            // The single worker is free again; start the next queued request.
            synchronized (RequestQueue.this) {
                currentRequest = null;
                runNext();
            }
        }
    }

    /**
     * Synchronized on this RequestQueue, the same lock afterExecute takes, so two callers cannot
     * both see currentRequest as null and start two requests.
     */
    public final synchronized void runNext() {
        if (!queue.isEmpty() && currentRequest == null) {
            currentRequest = (Request) queue.poll();
            if (currentRequest != null) {
                executor.execute(currentRequest);
            }
        }
    }
}
