/*
 * Declares a subclass of BasePresenter that adds no members of its own.
 */
package compat;

import presenter.BasePresenter;

public class UrlDecoderCompat extends BasePresenter {

}
