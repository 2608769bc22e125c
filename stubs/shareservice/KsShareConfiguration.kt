// Stand-in name for the share session configuration: the same class as share3.ShareConfiguration.
package shareservice

typealias KsShareConfiguration = share3.ShareConfiguration
