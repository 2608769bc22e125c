package app.page3;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;

/**
 * Report-time settings of the event reporter: the experiment tags attached to each event.
 */
public interface ReportConfig {

    ClientEvent.ExpTagTransList getExpTagTransList();
}
