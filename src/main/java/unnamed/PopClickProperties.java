/*
 * Tracking bean for a popup click: popup id, title, button element and action, each tagged with
 * its AutoSensorsField key.
 */
package unnamed;

import com.syvetor.business.statistics.AutoSensorsField;
import com.syvetor.business.statistics.SensorsBaseBean;

public class PopClickProperties extends SensorsBaseBean {
    @AutoSensorsField("pop_id")
    public String popId;
    @AutoSensorsField("pop_title")
    public String popTitle;
    @AutoSensorsField("pop_button_element")
    public String popButtonElement;
    @AutoSensorsField("action")
    public String action;
}
