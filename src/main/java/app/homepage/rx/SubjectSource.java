/*
 * Base type for publishers that expose a PublishSubject of one IDataBean type.
 */
package app.homepage.rx;

import com.kuaishou.merchant.core.model.IDataBean;

import io.reactivex.subjects.PublishSubject;

public abstract class SubjectSource<T extends IDataBean> {
    public abstract PublishSubject<T> getSubject();
}
