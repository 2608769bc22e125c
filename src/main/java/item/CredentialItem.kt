package item

/** One credential row of the credential-selection list (its view model). */
typealias CredentialItem = cn.lorverel.CredentialItemViewModel
