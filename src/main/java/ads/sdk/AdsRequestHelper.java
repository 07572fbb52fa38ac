/*
 * Static helpers around the Android Privacy Sandbox APIs. They start a Topics request builder, tag
 * it with one of two fixed ads SDK names, and forward a source registration to a
 * MeasurementManager.
 */
package ads.sdk;

import android.adservices.measurement.DeletionRequest;
import android.adservices.measurement.MeasurementManager;
import android.adservices.topics.GetTopicsRequest;
import android.net.Uri;
import android.os.OutcomeReceiver;

import java.util.concurrent.Executor;

public abstract class AdsRequestHelper {
    public static void noOp() {
    }

    public static void doNothing() {
    }

    public static GetTopicsRequest.Builder createTopicsRequest() {
        return new GetTopicsRequest.Builder();
    }

    /**
     * Sets a fixed SDK name on the builder and returns that same builder, so the call can be
     * chained after createTopicsRequest.
     */
    public static GetTopicsRequest.Builder withGoogleAdsSdk(GetTopicsRequest.Builder builder) {
        return builder.setAdsSdkName("com.google.android.gms.ads");
    }

    public static void createDeletionRequest() {
        new DeletionRequest.Builder();
    }

    public static void registerMeasurementSource(MeasurementManager measurementManager,
            Uri uri,
            Executor executor,
            OutcomeReceiver outcomeReceiver) {
        // The input event is null, which the measurement API treats as a view rather than a click;
        // the outcome is delivered to outcomeReceiver on executor.
        measurementManager.registerSource(uri, null, executor, outcomeReceiver);
    }

    public static GetTopicsRequest.Builder withAppLovinSdk(GetTopicsRequest.Builder builder) {
        return builder.setAdsSdkName("AppLovin");
    }
}
