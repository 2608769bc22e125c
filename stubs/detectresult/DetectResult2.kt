// Stand-in for the white-screen detection result under this name: the detection model's result.
package detectresult

typealias DetectResult2 = wsdmodel.DetectResult2
