// Stand-in for the white-screen detector SDK's card detector hook under this name: the launch-phase hook a card detector hands the detector.
package detector

typealias CardDetector = api.T1T3Provider
