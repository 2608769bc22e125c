// Stand-in for the white-screen config entry under this name: the detection model's config entry.
package detectresult

typealias PdyConfigItem = wsdmodel.PdyConfigItem
