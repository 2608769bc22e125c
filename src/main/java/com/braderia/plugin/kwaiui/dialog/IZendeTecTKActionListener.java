/*
 * Receives close-button and target-url clicks forwarded from ZendeTecDialog.
 */
package com.braderia.plugin.kwaiui.dialog;

public interface IZendeTecTKActionListener {
    void onTKCloseBtnClick(String str);

    void onTKTargetUrlClick(String str, String url);
}
