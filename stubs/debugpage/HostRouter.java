// Stand-in for the page engine's request host router: the hosts (with the scheduler their requests
// run on) that page requests are sent to; the last rule added wins.
package debugpage;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Scheduler;

public final class HostRouter {

    /** One host that page requests go to, and the scheduler they run on. */
    public static final class HostRule {
        private final Scheduler scheduler;
        private String host;

        public HostRule(Scheduler scheduler) {
            this.scheduler = scheduler;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getHost() {
            return host;
        }

        public Scheduler getScheduler() {
            return scheduler;
        }
    }

    private static final HostRouter INSTANCE = new HostRouter();

    private final List<HostRule> rules = new ArrayList<>();

    private HostRouter() {
    }

    public static HostRouter getInstance() {
        return INSTANCE;
    }

    public synchronized void addRule(HostRule rule) {
        rules.remove(rule);
        rules.add(rule);
    }

    /** The rule last added, or null when none was. */
    public synchronized HostRule getRule() {
        return rules.isEmpty() ? null : rules.get(rules.size() - 1);
    }
}
