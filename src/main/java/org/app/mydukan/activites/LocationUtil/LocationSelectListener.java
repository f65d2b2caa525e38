/*
 * Callback through which LocationPickerDialog reports the state or city tapped.
 */
package org.app.mydukan.activites.LocationUtil;

import org.app.mydukan.model.pricing.City;
import org.app.mydukan.model.pricing.Region2;

public interface LocationSelectListener {
    void onStateSelected(Region2 state);

    void onCitySelected(City city);
}
