// Stand-in for the camera engine's debug info source.
package debuginfo;

public interface DebugInfoProvider {
    DebugInfo getDebugInfo();
}
