package com.kuaishou.evroza.container.component

/** The dynamic container's name for the page container's nested list component; one class serves both. */
typealias DynamicNestListComponent = com.kuaishou.pagedy.container.component.DynamicNestListComponent
