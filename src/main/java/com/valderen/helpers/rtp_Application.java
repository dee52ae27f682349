/*
 * Stores itself in a static field when created, so code without a Context can reach the app; the
 * request queue is built on first use.
 */
package com.valderen.helpers;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application: it holds the one Volley queue that every screen sends its requests through.
 */
public class rtp_Application extends Application {

    private static rtp_Application instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getInstance returns null.
        instance = this;
    }

    public static synchronized rtp_Application getInstance() {
        return instance;
    }

    public RequestQueue getRequestQueue() {
        // The queue is built from the application context, so it outlives any single activity.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }
}
