// Outside code (share kit model): marks share parameters that carry expanded share data.
package app.sharemodel;

public interface ShareExpandModel {
}
