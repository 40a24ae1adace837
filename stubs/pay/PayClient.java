// Stand-in for the payment service that sells VIP (no real payment SDK is available here). It
// takes the order and, like a service that cannot be reached, always answers unpaid on the main
// thread, so no purchase ever goes through.
package pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Payment service stand-in: every order comes back unpaid.
 */
public class PayClient {

    public interface PayListener {
        void onResult(boolean paid, String message);
    }

    public static void pay(Activity activity, String subject, final PayListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(false, "payment service unavailable");
            }
        });
    }
}
