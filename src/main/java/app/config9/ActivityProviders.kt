package app.config9

import android.app.Application
import app.activity.ActivityProvider

/** The application of the provider, read as a property. */
internal val ActivityProvider.application: Application
    get() = getApplication()
