// Outside code (the MVPS recycler library's data contract): the items a list shows, by position.
package com.smile.gifmaker.mvps.recycler.data;

/** The items of a list, read by position; the adapter asks it again whenever it rebinds. */
public interface DataSource<T> {

    int getCount();

    T getItem(int position);
}
