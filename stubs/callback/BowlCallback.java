// Stand-in for the page container's callback root: the type every container callback extends (its members come from the callbacks that extend it).
package callback;

public interface BowlCallback {
}
