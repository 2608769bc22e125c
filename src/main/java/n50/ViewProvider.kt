package n50

/** Supplies the views of a recycler list. */
typealias ViewProvider = app.recycler.ViewProvider
