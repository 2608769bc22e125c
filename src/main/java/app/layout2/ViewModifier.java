/*
 * Declares a type string and an apply step run against a ViewGroup.
 */
package app.layout2;

import android.view.ViewGroup;

public interface ViewModifier {
  String getType();

  void setType(String type);

  void apply(ViewGroup viewGroup);
}
