// Plain stand-in for Play services' GoogleApiClient (the Play services app is absent here): connect()
// connects at once and calls onConnected; disconnect() drops the location updates requested through
// this client, as the fused location stand-in registers them here.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(@NonNull ConnectionResult result);
    }

    private final Context context;
    private final ConnectionCallbacks connectionCallbacks;
    private final List<Runnable> disconnectActions = new ArrayList<>();
    private boolean connected;

    private GoogleApiClient(Builder builder) {
        context = builder.context;
        connectionCallbacks = builder.connectionCallbacks;
    }

    public Context getContext() {
        return context;
    }

    public void connect() {
        if (connected) {
            return;
        }
        connected = true;
        connectionCallbacks.onConnected(null);
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        connected = false;
        List<Runnable> actions = new ArrayList<>(disconnectActions);
        disconnectActions.clear();
        for (Runnable action : actions) {
            action.run();
        }
    }

    /**
     * Stand-in link: the fused location stand-in leaves here the removal of the updates it
     * registered through this client, so that disconnect() stops them.
     */
    public void addDisconnectAction(Runnable action) {
        disconnectActions.add(action);
    }

    public static class Builder {
        private final Context context;
        private ConnectionCallbacks connectionCallbacks;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Every API is served by the stand-ins, so there is nothing to record.
         */
        public Builder addApi(Api api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            connectionCallbacks = callbacks;
            return this;
        }

        /**
         * Connecting never fails here, so the listener is never called.
         */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
