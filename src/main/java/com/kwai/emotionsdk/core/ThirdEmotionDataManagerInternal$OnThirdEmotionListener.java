/*
 * Callback for loading a third-party emotion package: onComplete on success, onError on failure,
 * each given the package.
 */
package com.kwai.emotionsdk.core;

import com.kwai.emotionsdk.bean.EmotionPackage;

public interface ThirdEmotionDataManagerInternal$OnThirdEmotionListener {
    /**
     * 加载成功
     *
     */
    void onComplete(EmotionPackage thirdPackage);

    /**
     * 加载失败
     *
     */
    void onError(EmotionPackage thirdPackage);
}
