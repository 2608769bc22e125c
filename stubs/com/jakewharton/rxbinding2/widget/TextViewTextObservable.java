// Outside code (Rx view-binding): a TextView's text, the current one first, then each change.
package com.jakewharton.rxbinding2.widget;

import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class TextViewTextObservable extends vi.a_2<CharSequence> {
    private final TextView view;

    public TextViewTextObservable(TextView view) {
        this.view = view;
    }

    @Override
    protected void subscribeListener(final Observer<? super CharSequence> observer) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Off the main thread this stub calls onError without calling onSubscribe first, while
            // RxBinding first gives the observer an empty disposable, as Rx's observer protocol
            // requires.
            observer.onError(new IllegalStateException("Expected to be called on the main thread"));
            return;
        }
        Listener listener = new Listener(view, observer);
        observer.onSubscribe(listener);
        view.addTextChangedListener(listener);
    }

    @Override
    protected CharSequence getInitialValue() {
        return view.getText();
    }

    static final class Listener extends MainThreadDisposable implements TextWatcher {
        private final TextView view;
        private final Observer<? super CharSequence> observer;

        Listener(TextView view, Observer<? super CharSequence> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!isDisposed()) {
                observer.onNext(s);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        protected void onDispose() {
            view.removeTextChangedListener(this);
        }
    }
}
