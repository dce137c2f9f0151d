package talvetix.g.savolhoi_mantiki2020;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network right now. Needs the ACCESS_NETWORK_STATE
 * permission.
 */
public class ConnectionDetector {
    private Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }

    /**
     * True when the active network is connected; false when there is none or it is not connected.
     */
    public boolean ConnectingToInternet() {
        // If the service is missing, the device counts as offline instead of the call throwing.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        // This is null when no network is active, which also reads as offline.
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
