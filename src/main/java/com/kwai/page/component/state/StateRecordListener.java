/*
 * Callback given an action name and a state that returns the state formatted as text.
 */
package com.kwai.page.component.state;

/**
 * 收集State信息, 并格式化state
 */
public interface StateRecordListener<T> {

  String update(String action, T state);

}
