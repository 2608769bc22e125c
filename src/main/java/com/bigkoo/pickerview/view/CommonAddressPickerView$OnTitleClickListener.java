/*
 * Declares a callback that reports a chosen province, city and district, or a cancel.
 */
package com.bigkoo.pickerview.view;

public interface CommonAddressPickerView$OnTitleClickListener {
  void onSelected(String province,String city,String district);
  void onCancel();
}
