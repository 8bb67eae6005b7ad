/*
 * Remote measurement calls: store a conditional property for an app, or list the stored ones.
 */
package measurement;

import java.util.List;

public interface MeasurementService {
    void setConditionalProperty(ConditionalProperty property, AppInfo app);

    List<ConditionalProperty> getConditionalProperties(AppInfo app);
}
