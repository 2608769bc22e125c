package app.material;

import com.kuaishou.link.model.RenderInfo;

import java.io.Serializable;
import java.util.Map;

/**
 * A material configured for a link page: which resource it fills, how it is picked (enabled,
 * weight), when it is triggered and the material itself.
 */
public class DimenRes2 implements Serializable {
    private static final long serialVersionUID = 1L;

    public String materialId;
    public boolean enabled;
    public int weight;
    public String resourceId;
    public int resourceType;
    public Material material;
    public Timing timing;
    public String token;
    public String triggerType;
    public String currentPage;

    /** The configured material: its id, its fields, its rules and how it renders. */
    public static class Material implements Serializable {
        private static final long serialVersionUID = 1L;

        public String id;
        public Map<String, Object> materialMap;
        public Object ruleMatcherInfo;
        public Object triggerTimings;
        public RenderInfo renderInfo;

        public String getId() {
            return id;
        }
    }

    /** When the material is triggered; "delay" in triggerParam is in seconds. */
    public static class Timing implements Serializable {
        private static final long serialVersionUID = 1L;

        public Map<String, String> triggerParam;
        public boolean independentRequest;
    }
}
