package measurement;

import java.util.List;

// The remote measurement service, as the client calls it once bound.
public interface MeasurementService {
    void setConditionalProperty(ConditionalProperty property, AppInfo app);

    List<ConditionalProperty> getConditionalProperties(AppInfo app);
}
