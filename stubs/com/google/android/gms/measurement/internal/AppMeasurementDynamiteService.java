// Stand-in for the Play services class that holds the app's measurement host: only its field c.
package com.google.android.gms.measurement.internal;

import measurement.MeasurementHost;

public class AppMeasurementDynamiteService {
    public MeasurementHost c;
}
