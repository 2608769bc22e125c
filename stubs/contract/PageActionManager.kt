// Web page action manager as the web view controller names it: the container's page actions (open, back, close).
package contract

typealias PageActionManager = com.kwai.yoda.manager.c_2
