/*
 * Declares an empty annotation type that has no members of its own.
 */
package com.kuaishou.merchant.message.chat.option;

public @interface ReportOpt$ReportType {}
