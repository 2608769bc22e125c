package com.kuaishou.pagedy.report

/** The pre-processing event names of the dynamic pages, under this package's name. */
typealias PreProcessName = com.kuaishou.evroza.report.PreProcessName

/** The timing point names of the dynamic pages, under this package's name. */
typealias TimingName = com.kuaishou.evroza.report.TimingName
