// Stand-in for the white-screen detection signal under this name: the detection model's signal.
package detect

typealias DetectSignal = wsdmodel.DetectSignal
