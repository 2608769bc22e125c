/*
 * Receives a DATA object and initialises itself from the values it needs.
 */
package com.kwai.page.component.data;

public interface DataProvider<DATA> {

  /**
   * 从DATA中获取需要的数据进行初始化
   */
  void init(DATA data);


}
