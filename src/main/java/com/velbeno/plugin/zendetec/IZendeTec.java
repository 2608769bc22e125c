/*
 * Declares the contract for a token component: its lifecycle through initialize, start, stop and
 * dismiss; checks on candidate text and on clipboard content; storing and clearing the current
 * token; and dialogs or tips shown through the DialogHost passed in at initialization.
 */
package com.velbeno.plugin.zendetec;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import report.dialog.DialogHost;
import report.dialog.TabLogListener;

/**
 * The ZendeTecConfig passed to initialize is what getConfig is expected to return.
 */
public interface IZendeTec {

  /**
   * 开启
   */
  void start();

  /**
   * 停止
   */
  void stop();

  /**
   * 显示提示框
   */
  void showTokenDialog(@Nullable String title, @NonNull String text, boolean enableTag, boolean enableTips, @Nullable TabLogListener listener);

  /**
   * 初始化Token
   */
  void initialize(@NonNull Context context, @NonNull DialogHost rootView, @NonNull ZendeTecConfig config);

  /**
   * 传入的字符串是否是有效的token
   */
  boolean isValidToken(CharSequence token);

  /**
   * 获取当前的token配置
   */
  ZendeTecConfig getConfig();

  /**
   * 是否是包含token的文本
   */
  boolean isTokenText(CharSequence desp);

  /**
   * 清空token
   */
  void clearToken();

  /**
   * 显示Token提示框
   */
  void showTokenTip(int type, String token, boolean haveClipboard, @Nullable String error);

  /**
   * 是否有有效的剪切板token
   */
  boolean hasClipboardToken();

  /**
   * 设置含有token的分享文案
   */
  void setClipboardToken(String token);

  /**
   * 是否包含指定token
   */
  boolean hasToken(String token);

  /**
   * dismiss token
   */
  void dismiss();

  /**
   * Returns the token currently held, as text.
   */
  CharSequence getToken();

  /**
   * token监听任务类型
   */
  @Retention(RetentionPolicy.SOURCE)
  @interface TaskTypes {
    /**
     * 检测剪切板中是否含有token
     */
    int CLIPBOARD_TASK = 1;
    /**
     * 检测相册中是否含有token
     */
    int ALBUM_TASK = 1 << 1;
    /**
     * 文本中含有token的文字
     */
    int TOKEN_TEXT_TASK = 3;
  }
}
