// Stand-in for the remote measurement service that ServiceClient binds: the binder it hands back.
// It keeps the conditional properties that it is sent, under the app's package, and answers
// with them.
package remote;

import android.os.Binder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import measurement.AppInfo;
import measurement.ConditionalProperty;
import measurement.MeasurementService;

public final class RemoteMeasurementService extends Binder implements MeasurementService {
    private final Map<String, List<ConditionalProperty>> kept = new HashMap<>();

    @Override
    public void setConditionalProperty(ConditionalProperty property, AppInfo app) {
        getConditionalProperties(app).add(property);
    }

    @Override
    public List<ConditionalProperty> getConditionalProperties(AppInfo app) {
        return kept.computeIfAbsent(app.packageName, name -> new ArrayList<>());
    }
}
