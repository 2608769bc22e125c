// Stand-in for the white-screen detector SDK's card detector: the card side's launch-phase hook, which keeps no T1/T3 timing of its own.
package solnetec

import detector.CardDetector

class CardDetectorImpl : CardDetector
