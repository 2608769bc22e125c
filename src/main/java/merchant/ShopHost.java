package merchant;

import io.reactivex.Observable;

/** The host's view of the current shop. */
public interface ShopHost {

    /** The current shop's name, and its new name whenever it changes. */
    Observable<String> observeShopName();
}
