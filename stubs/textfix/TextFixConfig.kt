// Stand-in for the text fix config name: the app's own config model under this name.
package textfix

typealias TextFixConfig = text.TextFixConfig
