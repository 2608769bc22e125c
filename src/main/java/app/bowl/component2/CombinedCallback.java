/*
 * Joins BowlCallback and ConfigHolder into one type and adds no members of its own.
 */
package app.bowl.component2;

import callback.BowlCallback;

public interface CombinedCallback extends BowlCallback, ConfigHolder {
}
