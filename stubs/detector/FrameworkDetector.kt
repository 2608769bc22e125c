// Stand-in for the white-screen detector SDK's extra detection config: names what one detection is for and makes its report record.
package detector

import api.ReportDataFactory

interface FrameworkDetector : ReportDataFactory
