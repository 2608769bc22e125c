/*
 * Mutable record pairing a condition item with a value, an enabled flag and a label.
 */
package app.link;

import com.kuaishou.bowl.data.center.data.IConditionItem;

public class ConditionRule {
    public IConditionItem condition;
    public String value;
    public boolean enabled;
    public String label;

}
