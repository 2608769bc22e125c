/*
 * Abstract base that adds nothing to NetConfigBase; subclasses inherit its behavior unchanged.
 */
package app.bowl.base;

import netconfig.NetConfigBase;

public abstract class AbstractBowlLog extends NetConfigBase {
}
