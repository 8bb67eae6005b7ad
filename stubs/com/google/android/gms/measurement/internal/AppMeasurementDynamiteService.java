// Stand-in for the Play services class that holds the app's measurement host: only its field host.
package com.google.android.gms.measurement.internal;

import measurement.MeasurementHost;

public class AppMeasurementDynamiteService {
    public MeasurementHost host;
}
